/*
 * saveAlbum names the file by format and time, then takes one of two paths by Android version: a
 * MediaStore insert and stream from Android 10 on, or a direct file in the public Pictures folder
 * followed by a media scan. Both paths set one flag that decides the toast and the return value.
 */
package com.lemon.apairofdoctors.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves pictures to the phone's album.
 */
public class ImageSaveUtil {

    /**
     * Writes bitmap into the public Pictures folder (through MediaStore from Android 10 on), tells
     * the user the outcome with a toast and recycles the bitmap when recycle is set. Returns
     * whether it was saved.
     */
    public static boolean saveAlbum(Context context, Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        // A null or recycled bitmap cannot be compressed, so this fails at once without recycling.
        if (bitmap == null || bitmap.isRecycled()) {
            ToastUtil.showShortToast("保存失败");
            return false;
        }
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        String mime = format == Bitmap.CompressFormat.PNG ? "image/png" : "image/jpeg";
        // A millisecond timestamp keeps names distinct, such as IMG_1700000000000.jpg.
        String name = "IMG_" + System.currentTimeMillis() + ext;
        boolean saved = false;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
                values.put(MediaStore.Images.Media.MIME_TYPE, mime);
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                // A null uri means the insert was refused, and saved stays false.
                Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                        // A null stream counts as a failure.
                        saved = out != null && bitmap.compress(format, quality, out);
                    }
                }
            } else {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File file = new File(dir, name);
                try (OutputStream out = new FileOutputStream(file)) {
                    saved = bitmap.compress(format, quality, out);
                }
                if (saved) {
                    // Only a written file is scanned, so the album shows it.
                    FileUtils.updateMedia(context, file.getAbsolutePath());
                }
            }
        } catch (IOException | RuntimeException e) {
            // Errors are printed and not rethrown; saved stays false and the failure toast
            // follows.
            e.printStackTrace();
        }
        // Recycling happens whether or not the save worked, so the caller must not use the bitmap
        // afterwards when recycle is set.
        if (recycle) {
            bitmap.recycle();
        }
        ToastUtil.showShortToast(saved ? "已保存到相册" : "保存失败");
        return saved;
    }
}
