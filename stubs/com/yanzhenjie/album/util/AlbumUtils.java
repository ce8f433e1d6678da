// Stand-in for the Album library (served only as an old support-library build without the app's changes): file and text helpers of the album.
package com.yanzhenjie.album.util;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AlbumUtils {

    private AlbumUtils() {
    }

    /**
     * Milliseconds as "mm:ss", or "h:mm:ss" from an hour on; e.g. 75000 gives "01:15".
     */
    public static String convertDuration(long duration) {
        long seconds = duration / 1000;
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, secs);
    }

    /**
     * A new file path in the app's pictures folder, named by the current time.
     */
    public static String randomJPGPath(Context context) {
        return randomPath(context, "IMG_", ".jpg");
    }

    /**
     * A new video file path in the same folder, named the same way.
     */
    public static String randomMP4Path(Context context) {
        return randomPath(context, "VID_", ".mp4");
    }

    private static String randomPath(Context context, String prefix, String extension) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "AlbumCache");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date()) + extension;
        return new File(dir, name).getAbsolutePath();
    }

    /**
     * The MIME type from the file's extension, or "" when it is unknown.
     */
    public static String getMimeType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0) {
            return "";
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(path.substring(dot + 1).toLowerCase(Locale.US));
        return type != null ? type : "";
    }
}
