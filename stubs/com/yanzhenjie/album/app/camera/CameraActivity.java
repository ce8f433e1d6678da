// Stand-in for the Album library (served only as an old support-library build without the app's changes): has the device's camera app take one picture or video and saves it at the requested path.
package com.yanzhenjie.album.app.camera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.yanzhenjie.album.Action;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The camera app writes into a new media store entry, which is then copied to the requested path
 * and removed. A camera app that ignores the output entry still hands back its own picture or
 * video, which is saved instead.
 */
public class CameraActivity extends Activity {

    public static final String KEY_VIDEO = "KEY_VIDEO";
    public static final String KEY_FILE_PATH = "KEY_FILE_PATH";
    private static final int REQUEST_CAPTURE = 1;

    public static Action<String> sResult;

    private String mFilePath;
    private Uri mOutputUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilePath = getIntent().getStringExtra(KEY_FILE_PATH);
        if (savedInstanceState != null) {
            mOutputUri = savedInstanceState.getParcelable("output");
            return;
        }
        boolean video = getIntent().getBooleanExtra(KEY_VIDEO, false);
        // The camera app is pointed at a new media store entry, which is copied to the target and
        // deleted afterwards. The library instead hands the camera app a FileProvider uri for the
        // target file itself.
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, new File(mFilePath).getName());
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        try {
            mOutputUri = getContentResolver().insert(video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            mOutputUri = null;
        }
        if (mOutputUri != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutputUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        try {
            // No camera permission is requested before the capture starts, whereas the library's
            // camera screen asks for it first.
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            removeOutput();
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("output", mOutputUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        boolean saved = false;
        if (resultCode == RESULT_OK) {
            saved = save(data);
        }
        removeOutput();
        Action<String> result = sResult;
        sResult = null;
        // A cancelled capture or a failed save ends silently. Unlike the library, this stub has no
        // cancel callback to tell the caller.
        if (saved && result != null) {
            result.onAction(mFilePath);
        }
        finish();
    }

    private boolean save(Intent data) {
        File target = new File(mFilePath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (mOutputUri != null && copy(mOutputUri, target)) {
            return true;
        }
        if (data != null && data.getData() != null && copy(data.getData(), target)) {
            return true;
        }
        Bitmap thumbnail = data != null ? (Bitmap) data.getParcelableExtra("data") : null;
        if (thumbnail != null) {
            try (OutputStream out = new FileOutputStream(target)) {
                return thumbnail.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                return false;
            }
        }
        return false;
    }

    private boolean copy(Uri uri, File target) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            long total = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                total += n;
            }
            return total > 0;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private void removeOutput() {
        if (mOutputUri != null) {
            try {
                getContentResolver().delete(mOutputUri, null, null);
            } catch (RuntimeException ignored) {
                // The entry was never made or is already gone.
            }
            mOutputUri = null;
        }
    }
}
