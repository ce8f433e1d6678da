// Stand-in for the Album library (served only as an old support-library build without the app's changes): sets up and opens the camera for one picture or video.
package com.yanzhenjie.album.api;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.app.camera.CameraActivity;
import com.yanzhenjie.album.util.AlbumUtils;

public final class CameraWrapper {

    private final Context mContext;
    private final boolean mVideo;
    private String mFilePath;
    private Action<String> mResult;

    public CameraWrapper(Context context, boolean video) {
        mContext = context;
        mVideo = video;
    }

    /**
     * Where the picture or video is saved.
     */
    public CameraWrapper filePath(String filePath) {
        mFilePath = filePath;
        return this;
    }

    /**
     * Receives the saved file's path.
     */
    public CameraWrapper onResult(Action<String> result) {
        mResult = result;
        return this;
    }

    public void start() {
        CameraActivity.sResult = mResult;
        Intent intent = new Intent(mContext, CameraActivity.class);
        intent.putExtra(CameraActivity.KEY_VIDEO, mVideo);
        intent.putExtra(CameraActivity.KEY_FILE_PATH, mFilePath != null ? mFilePath : AlbumUtils.randomJPGPath(mContext));
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
