// Stand-in for the Album library (served only as an old support-library build without the app's changes): sets up and opens the full-screen image gallery.
package com.yanzhenjie.album.api;

import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.ItemAction;
import com.yanzhenjie.album.api.widget.Widget;
import com.yanzhenjie.album.app.gallery.GalleryActivity;

import java.util.ArrayList;

public final class GalleryWrapper {

    private final Context mContext;
    private ArrayList<String> mPaths = new ArrayList<>();
    private int mCurrentPosition;
    private boolean mDeletable;
    private boolean mCheckable;
    private DeleteCallback mDeleteCallback;
    private ItemAction<String> mItemClick;
    private Widget mWidget;

    public GalleryWrapper(Context context) {
        mContext = context;
        mWidget = Widget.getDefaultWidget(context);
    }

    /**
     * The images' paths or URLs.
     */
    public GalleryWrapper checkedList(ArrayList<String> paths) {
        mPaths = paths;
        return this;
    }

    public GalleryWrapper currentPosition(int position) {
        mCurrentPosition = position;
        return this;
    }

    /**
     * Shows a delete button that takes the current image out of the list.
     */
    public GalleryWrapper deletable(boolean deletable) {
        mDeletable = deletable;
        return this;
    }

    public GalleryWrapper setDeleteCallback(DeleteCallback callback) {
        mDeleteCallback = callback;
        return this;
    }

    /**
     * Accepted for the app's call; the gallery shows no check boxes.
     */
    public GalleryWrapper checkable(boolean checkable) {
        mCheckable = checkable;
        return this;
    }

    public GalleryWrapper itemClick(ItemAction<String> action) {
        mItemClick = action;
        return this;
    }

    public GalleryWrapper widget(Widget widget) {
        mWidget = widget;
        return this;
    }

    public void start() {
        GalleryActivity.sDeleteCallback = mDeleteCallback;
        GalleryActivity.sItemClick = mItemClick;
        Intent intent = new Intent(mContext, GalleryActivity.class);
        intent.putStringArrayListExtra(GalleryActivity.KEY_PATHS, mPaths != null ? mPaths : new ArrayList<String>());
        intent.putExtra(GalleryActivity.KEY_POSITION, mCurrentPosition);
        intent.putExtra(GalleryActivity.KEY_DELETABLE, mDeletable);
        intent.putExtra(GalleryActivity.KEY_WIDGET, mWidget);
        if (!(mContext instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        mContext.startActivity(intent);
    }

    /**
     * Told when the user deletes an image in the gallery.
     */
    public interface DeleteCallback {
        void onDelete(int position);
    }
}
