// Stand-in for the Album library (served only as an old support-library build without the app's changes): entry points for picking images, taking pictures and viewing images.
package com.yanzhenjie.album;

import android.content.Context;

import com.yanzhenjie.album.api.CameraWrapper;
import com.yanzhenjie.album.api.GalleryWrapper;
import com.yanzhenjie.album.api.ImageMultipleWrapper;

public final class Album {

    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;

    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        if (sAlbumConfig == null) {
            sAlbumConfig = AlbumConfig.newBuilder(null).build();
        }
        return sAlbumConfig;
    }

    /**
     * Picks images from the device's media store.
     */
    public static ImageChoice image(Context context) {
        return new ImageChoice(context);
    }

    /**
     * Takes a picture or a video with the device's camera app.
     */
    public static CameraChoice camera(Context context) {
        return new CameraChoice(context);
    }

    /**
     * Shows images full screen, one per page.
     */
    public static GalleryWrapper gallery(Context context) {
        return new GalleryWrapper(context);
    }

    public static final class ImageChoice {
        private final Context mContext;

        ImageChoice(Context context) {
            mContext = context;
        }

        public ImageMultipleWrapper multipleChoice() {
            return new ImageMultipleWrapper(mContext);
        }
    }

    public static final class CameraChoice {
        private final Context mContext;

        CameraChoice(Context context) {
            mContext = context;
        }

        public CameraWrapper image() {
            return new CameraWrapper(mContext, false);
        }

        public CameraWrapper video() {
            return new CameraWrapper(mContext, true);
        }
    }
}
