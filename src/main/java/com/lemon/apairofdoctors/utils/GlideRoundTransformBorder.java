/*
 * Glide calls transform on each load: the bitmap is centre-cropped to the target size and painted
 * through a clamped shader inside a rounded rectangle on a pooled bitmap, and a stroke is drawn on
 * top only when the border width is above zero. equals, hashCode and updateDiskCacheKey all use
 * the same three pixel values, so instances with equal radius, width and colour share Glide's
 * cached results.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

/**
 * Centre-crops and rounds all four corners by radius dp, optionally drawing a border of
 * borderWidth dp in borderColor ("#RRGGBB") along the rounded edge.
 */
public class GlideRoundTransformBorder extends BitmapTransformation {

    /**
     * Prefixed to the hash and disk cache key so this transformation's keys differ from those of
     * other transformations with similar numbers.
     */
    private static final String ID = "com.lemon.apairofdoctors.utils.GlideRoundTransformBorder";

    private final float radius;
    private final float borderWidth;
    private final int borderColor;

    public GlideRoundTransformBorder(Context context, int radius) {
        // Border width 0 makes transform skip the stroke entirely.
        this(context, radius, null, 0);
    }

    public GlideRoundTransformBorder(Context context, int radius, String borderColor, float borderWidth) {
        float density = context.getResources().getDisplayMetrics().density;
        // The dp values are turned into pixels once here, so radius 8 at density 3 becomes 24 px.
        this.radius = radius * density;
        this.borderWidth = borderWidth * density;
        // A null colour gives transparent; a non-null string that Color.parseColor cannot read
        // throws IllegalArgumentException.
        this.borderColor = borderColor == null ? Color.TRANSPARENT : Color.parseColor(borderColor);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // A pooled bitmap may come back marked opaque, so alpha is switched on to keep the cut-off
        // corners transparent.
        result.setHasAlpha(true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        RectF rect = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (borderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setStyle(Paint.Style.STROKE);
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centred on its path, so the rect is inset by half the width to keep the
            // whole border inside the bitmap; a 6 px border is inset by 3 px.
            float half = borderWidth / 2f;
            rect.inset(half, half);
            // The corner radius shrinks by the same half width, clamped at 0, so the border
            // follows the image's curve.
            canvas.drawRoundRect(rect, Math.max(0, radius - half), Math.max(0, radius - half), borderPaint);
        }
        // Detaches the canvas so only the returned bitmap holds the pixels.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideRoundTransformBorder)) {
            return false;
        }
        GlideRoundTransformBorder other = (GlideRoundTransformBorder) o;
        return other.radius == radius && other.borderWidth == borderWidth && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + 31 * Float.floatToIntBits(radius) + 17 * Float.floatToIntBits(borderWidth) + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius + "_" + borderWidth + "_" + borderColor).getBytes(CHARSET));
    }
}
