/*
 * Passes bitmaps through unchanged as a Glide transformation, so its cache key is just the class
 * name. All instances are equal and share one hash code, matching a key that carries no settings.
 */
package com.lemon.apairofdoctors.utils.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class SizeTransform extends BitmapTransformation {


    public SizeTransform() {

    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    private static final String ID = "com.lemon.apairofdoctors.utils.glide.SizeTransform";

    private static final byte[] ID_BYTES = ID.getBytes(CHARSET);

    @Override
    public boolean equals(Object o) {
        if (o instanceof SizeTransform) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    /**
     * Returns the input bitmap itself; no pooled bitmap is taken or drawn.
     */
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return toTransform;
    }
}
