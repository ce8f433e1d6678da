// Stand-in for the Album library (served only as an old support-library build without the app's changes): sets up and opens the multiple-image picker.
package com.yanzhenjie.album.api;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.ActionCompress;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.album.AlbumActivity;

import java.util.ArrayList;

public final class ImageMultipleWrapper {

    private final Context mContext;
    private boolean mHasCamera = true;
    private int mColumnCount = 2;
    private int mLimitCount = Integer.MAX_VALUE;
    private Widget mWidget;
    private Action<ArrayList<AlbumFile>> mResult;
    private ActionCompress<ArrayList<AlbumFile>> mResultCompress;

    public ImageMultipleWrapper(Context context) {
        mContext = context;
        mWidget = Widget.getDefaultWidget(context);
    }

    public ImageMultipleWrapper camera(boolean hasCamera) {
        mHasCamera = hasCamera;
        return this;
    }

    public ImageMultipleWrapper columnCount(int count) {
        mColumnCount = count;
        return this;
    }

    public ImageMultipleWrapper selectCount(int count) {
        mLimitCount = count;
        return this;
    }

    public ImageMultipleWrapper widget(Widget widget) {
        mWidget = widget;
        return this;
    }

    public ImageMultipleWrapper onResult(Action<ArrayList<AlbumFile>> result) {
        mResult = result;
        mResultCompress = null;
        return this;
    }

    /**
     * The picker then offers a choice between compressed and original images; toCompress is the
     * first choice.
     */
    public ImageMultipleWrapper onResult(ActionCompress<ArrayList<AlbumFile>> result, boolean toCompress) {
        // This stub keeps no copy of toCompress, so the first choice the picker offers comes only
        // from start's argument, and start() passes true.
        mResultCompress = result;
        mResult = null;
        return this;
    }

    public void start() {
        start(true);
    }

    public void start(boolean toCompress) {
        AlbumActivity.sResult = mResult;
        AlbumActivity.sResultCompress = mResultCompress;
        Intent intent = new Intent(mContext, AlbumActivity.class);
        intent.putExtra(AlbumActivity.KEY_WIDGET, mWidget);
        intent.putExtra(AlbumActivity.KEY_COLUMN_COUNT, mColumnCount);
        intent.putExtra(AlbumActivity.KEY_LIMIT_COUNT, mLimitCount);
        intent.putExtra(AlbumActivity.KEY_ALLOW_CAMERA, mHasCamera);
        intent.putExtra(AlbumActivity.KEY_COMPRESS, toCompress);
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }
}
