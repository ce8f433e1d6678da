package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.utils.image_zip.ImageZipBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;

public class FileUtils {

    /**
     * A file name fit for a multipart header: OkHttp accepts only printable ASCII there, so the
     * name is URL-encoded ("头像.jpg" becomes "%E5%A4%B4%E5%83%8F.jpg", "a.jpg" stays as it is).
     */
    public static String parseFileName(String name) {
        if (name == null) {
            return "";
        }
        try {
            return URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return name;
        }
    }

    /**
     * Adds the image at path as a compressed file part called partName. An empty path or a
     * missing file adds nothing.
     */
    public static void parseFileToRequestBody(MultipartBody.Builder builder, String path, String partName) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return;
        }
        builder.addFormDataPart(partName, parseFileName(file.getName()),
                ImageZipBody.createBody(file, MediaType.parse("multipart/form-data")));
    }

    /**
     * Tells the media scanner about a new or changed file.
     */
    public static void updateMedia(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    /**
     * Saves the bitmap as a JPEG in the app's picture folder and returns its full path.
     */
    public static String saveBitmap(Bitmap bitmap) throws IOException {
        File dir = appDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("图片保存失败");
            }
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }

    /**
     * The extension of an image path with its dot, such as ".png"; ".jpg" when it has none.
     */
    public static String getLastImgType(String path) {
        if (!TextUtils.isEmpty(path)) {
            String name = new File(path).getName();
            int dot = name.lastIndexOf('.');
            if (dot > 0 && dot < name.length() - 1) {
                return name.substring(dot).toLowerCase();
            }
        }
        return ".jpg";
    }

    /**
     * A new file in the crop folder for a cropped image of the given type (".jpg", ".png").
     */
    public static File getCropFilePath(String type) {
        File dir = new File(appDir(null), "crop");
        dir.mkdirs();
        return new File(dir, "crop_" + System.currentTimeMillis() + type);
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * Deletes everything inside dir, sub-folders included, and keeps dir itself.
     */
    public static void cleanDir(File dir) {
        if (dir == null) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                cleanDir(file);
            }
            file.delete();
        }
    }

    private static File appDir(String type) {
        Context context = MyApplication.getInstance();
        File dir = type == null ? context.getExternalCacheDir() : context.getExternalFilesDir(type);
        if (dir == null) {
            dir = type == null ? context.getCacheDir() : new File(context.getFilesDir(), type);
        }
        dir.mkdirs();
        return dir;
    }
}
