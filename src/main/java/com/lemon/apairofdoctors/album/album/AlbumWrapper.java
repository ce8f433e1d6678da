/*
 * Collects options for a media album picker, then opens the AlbumAct screen with them. Each setter
 * stores one option and returns the same wrapper, so calls can be chained. start() passes the
 * filters and the result and cancel callbacks to AlbumAct through its static fields. It passes
 * every other option as an intent extra. The two static openAlbumAct helpers use a fixed setup of
 * three columns and at most nine items.
 */
package com.lemon.apairofdoctors.album.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.Filter;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;

public class AlbumWrapper {
    private Context mContext;
    private Widget mWidget;
    private Action<ArrayList<AlbumFile>> mResult;
    private Action<String> mCancel;
    private Filter<Long> mSizeFilter;
    private Filter<String> mMimeTypeFilter;
    private Filter<Long> mDurationFilter;
    /**
     * Stays null unless setChecked is called, and start() passes it into the intent unchanged.
     */
    private ArrayList<AlbumFile> mChecked;
    /**
     * These defaults apply when no setter is called: two columns, no camera, the filter shown, and
     * quality 1.
     */
    private int mColumnCount = 2;
    private boolean mHasCamera = false;
    /**
     * Integer.MAX_VALUE puts no practical cap on the count until setLimitCount lowers it.
     */
    private int mLimitCount = Integer.MAX_VALUE;
    private boolean mFilterVisibility = true;
    private int mQuality = 1;
    /**
     * These long fields start at Integer.MAX_VALUE, which is 2147483647, not Long.MAX_VALUE.
     */
    private long mLimitDuration = Integer.MAX_VALUE;
    private long mLimitBytes = Integer.MAX_VALUE;

    public AlbumWrapper(Context context) {
        this.mContext = context;
        // The widget is built from the same context, so a later setWidget call replaces it
        // completely.
        this.mWidget = Widget.getDefaultWidget(context);
    }

    /**
     * None of the setters checks its argument, so null filters or callbacks are stored as given.
     */
    public AlbumWrapper setSizeFilter(Filter<Long> mSizeFilter) {
        this.mSizeFilter = mSizeFilter;
        return this;
    }

    public AlbumWrapper setMimeTypeFilter(Filter<String> mMimeTypeFilter) {
        this.mMimeTypeFilter = mMimeTypeFilter;
        return this;
    }

    public AlbumWrapper setDurationFilter(Filter<Long> mDurationFilter) {
        this.mDurationFilter = mDurationFilter;
        return this;
    }

    public AlbumWrapper setResult(Action<ArrayList<AlbumFile>> mResult) {
        this.mResult = mResult;
        return this;
    }

    public AlbumWrapper setCancel(Action<String> mCancel) {
        this.mCancel = mCancel;
        return this;
    }

    public AlbumWrapper setWidget(Widget mWidget) {
        this.mWidget = mWidget;
        return this;
    }

    public AlbumWrapper setChecked(ArrayList<AlbumFile> mChecked) {
        this.mChecked = mChecked;
        return this;
    }

    public AlbumWrapper setColumnCount(int mColumnCount) {
        this.mColumnCount = mColumnCount;
        return this;
    }

    public AlbumWrapper setHasCamera(boolean mHasCamera) {
        this.mHasCamera = mHasCamera;
        return this;
    }

    public AlbumWrapper setLimitCount(int mLimitCount) {
        this.mLimitCount = mLimitCount;
        return this;
    }

    public AlbumWrapper setFilterVisibility(boolean mFilterVisibility) {
        this.mFilterVisibility = mFilterVisibility;
        return this;
    }

    public AlbumWrapper setQuality(int mQuality) {
        this.mQuality = mQuality;
        return this;
    }

    public AlbumWrapper setLimitDuration(long mLimitDuration) {
        this.mLimitDuration = mLimitDuration;
        return this;
    }

    public AlbumWrapper setLimitBytes(long mLimitBytes) {
        this.mLimitBytes = mLimitBytes;
        return this;
    }

    /**
     * Filters and callbacks are handed to AlbumAct through its static fields,
     * the remaining options through intent extras.
     */
    public void start() {
        // The static fields must be set before startActivity. Because they are static, each
        // start() overwrites the values from any earlier call, and any option left unset here is
        // written as null.
        AlbumAct.sSizeFilter = mSizeFilter;
        AlbumAct.sMimeFilter = mMimeTypeFilter;
        AlbumAct.sDurationFilter = mDurationFilter;
        AlbumAct.sResult = mResult;
        AlbumAct.sCancel = mCancel;

        // Function and choice mode are fixed constants, so no setter can change them.
        Intent intent = new Intent(mContext, AlbumAct.class);
        intent.putExtra("KEY_INPUT_WIDGET", mWidget);
        intent.putParcelableArrayListExtra("KEY_INPUT_CHECKED_LIST", mChecked);
        intent.putExtra("KEY_INPUT_FUNCTION", 2);
        intent.putExtra("KEY_INPUT_CHOICE_MODE", 1);
        intent.putExtra("KEY_INPUT_COLUMN_COUNT", mColumnCount);
        intent.putExtra("KEY_INPUT_ALLOW_CAMERA", mHasCamera);
        intent.putExtra("KEY_INPUT_LIMIT_COUNT", mLimitCount);
        intent.putExtra("KEY_INPUT_FILTER_VISIBILITY", mFilterVisibility);
        intent.putExtra("KEY_INPUT_CAMERA_QUALITY", mQuality);
        intent.putExtra("KEY_INPUT_CAMERA_DURATION", mLimitDuration);
        intent.putExtra("KEY_INPUT_CAMERA_BYTES", mLimitBytes);
        // This call returns right after the launch. The result and cancel callbacks run later,
        // from AlbumAct.
        mContext.startActivity(intent);
    }

    /**
     * <p>其他可变参数说明：可以从 AlbumWrapper 里面找到所有，例如mWidget是可以设置主题色的</p>
     */
    public static void openAlbumAct(Activity contex, Action<ArrayList<AlbumFile>> resultAction) {
        // For example, this call gives three columns and a limit of nine. It sets no cancel
        // callback, so start() writes null into AlbumAct.sCancel.
        new AlbumWrapper(contex)
                .setColumnCount(3)
                .setLimitCount(9)
                .setResult(resultAction)
                .start();
    }

    /**
     * <p>其他可变参数说明：可以从 AlbumWrapper 里面找到所有，例如mWidget是可以设置主题色的</p>
     */
    public static void openAlbumAct(Activity contex, Action<ArrayList<AlbumFile>> resultAction, Action<String> cancelAction) {
        // Same as the two-argument overload, except that cancelAction is also handed to
        // AlbumAct.sCancel.
        new AlbumWrapper(contex)
                .setColumnCount(3)
                .setLimitCount(9)
                .setResult(resultAction)
                .setCancel(cancelAction)
                .start();
    }
}
