// Stand-in for the uCrop library (served only as a support-library build): centre-crops the input image to the requested aspect ratio, writes it to the output Uri and returns RESULT_OK with that Uri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Large images are decoded at a reduced size (at most about 2048 px on the long side). The output
 * is PNG when the output path ends in .png, otherwise JPEG.
 */
public class UCropActivity extends Activity {

    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(this));
        if (getIntent().hasExtra(UCrop.EXTRA_STATUS_BAR_COLOR)) {
            getWindow().setStatusBarColor(getIntent().getIntExtra(UCrop.EXTRA_STATUS_BAR_COLOR, 0));
        }
        final Uri input = getIntent().getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        final Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        final float ratioX = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0);
        final float ratioY = getIntent().getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0);
        // No crop screen is shown here: the centred crop starts at once on a background thread,
        // unlike uCrop, whose activity lets the user move, scale and rotate the image before
        // saving it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = input != null && output != null && crop(input, output, ratioX, ratioY);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
                        } else {
                            // Any failure gives RESULT_CANCELED with no error extra, unlike uCrop,
                            // which returns UCrop.RESULT_ERROR and puts the Throwable in the
                            // result intent.
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private boolean crop(Uri input, Uri output, float ratioX, float ratioY) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap source;
            try (InputStream in = getContentResolver().openInputStream(input)) {
                source = BitmapFactory.decodeStream(in, null, options);
            }
            if (source == null) {
                return false;
            }
            int width = source.getWidth();
            int height = source.getHeight();
            int cropWidth = width;
            int cropHeight = height;
            if (ratioX > 0 && ratioY > 0) {
                // The largest centred rectangle with the ratio, e.g. 1:1 of 400x300 is 300x300 at x 50.
                if ((float) width / height > ratioX / ratioY) {
                    cropWidth = Math.max(1, Math.round(height * ratioX / ratioY));
                } else {
                    cropHeight = Math.max(1, Math.round(width * ratioY / ratioX));
                }
            }
            Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                    cropWidth, cropHeight);
            String path = output.getPath() != null ? output.getPath().toLowerCase(Locale.US) : "";
            // The format follows the output path's extension here, while uCrop takes it from
            // Options.setCompressionFormat and uses JPEG by default.
            Bitmap.CompressFormat format = path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            if ("file".equals(output.getScheme()) && output.getPath() != null) {
                File parent = new File(output.getPath()).getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
            }
            try (OutputStream out = getContentResolver().openOutputStream(output)) {
                return out != null && cropped.compress(format, 90, out);
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }
}
