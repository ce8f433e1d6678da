/*
 * Rounds the corners of a bitmap for Glide loads while keeping the source's own size. The
 * constructors fix a pixel radius and an optional top-only flag. transform hands each source
 * bitmap to roundCrop, which paints it through a clamped shader into a same-sized ARGB_8888 bitmap
 * as a rounded rectangle. equals, hashCode and updateDiskCacheKey describe these settings so Glide
 * can tell instances apart in its memory and disk caches.
 */
package com.lemon.apairofdoctors.utils.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;
import com.lemon.apairofdoctors.utils.DensityUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public class RoundTransform extends BitmapTransformation {

    /**
     * Converts dp to pixels with the system display density; e.g. density 3.0 and dp 8 give a
     * radius of 24 px.
     */
    public RoundTransform(int dp) {
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
    }

    public RoundTransform(int dp, boolean haveTopRound) {
        this.haveTopRound = haveTopRound;
        radius = DensityUtil.dp2px(dp);
    }

    public RoundTransform(int dp, boolean haveTopRound, ImageView.ScaleType type) {
        this.haveTopRound = haveTopRound;
        radius = Resources.getSystem().getDisplayMetrics().density * dp;
        this.scaleType = type;
    }

    private float radius = 0f;
    private boolean haveTopRound = false;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    /**
     * outWidth and outHeight are ignored, so the result always matches the source size.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return roundCrop(pool, toTransform);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the source size when one is handed back, otherwise allocates a
        // new one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps source pixels one-to-one onto the canvas, so any shape drawn with this
        // paint shows the image at its own position.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // The square-cornered cover starts at the drawn corner radius, capped at half the height.
        if (haveTopRound) {
            // Cover the lower part with square corners so only the top corners stay rounded
            RectF bottom = new RectF(0, Math.min(radius, source.getHeight() / 2f), source.getWidth(), source.getHeight());
            // Because the same shader paint is used, this rectangle repaints source pixels with
            // square corners; e.g. a 24 px radius on a 100 px tall image covers rows 24 to 100.
            canvas.drawRect(bottom, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoundTransform that = (RoundTransform) o;

        return Float.compare(that.radius, radius) == 0 &&
                haveTopRound == that.haveTopRound && scaleType == that.scaleType;
    }

    @Override
    public int hashCode() {
        // Mixes only the flag and the radius with a fixed seed; equal instances share both, so
        // they hash alike.
        return Util.hashCode(462010568,Util.hashCode(Util.hashCode(haveTopRound),Util.hashCode(radius)));
    }

    private static final String ID = "com.lemon.apairofdoctors.utils.glide.RoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The disk cache key is the class name plus radius and the top-round flag.
        messageDigest.update(ID_BYTES);
        // The float takes 4 bytes and the flag 1, hence the 5-byte buffer.
        messageDigest.update(ByteBuffer.allocate(5).putFloat(radius).put((byte) (haveTopRound ? 1 : 0)).array());
    }
}
