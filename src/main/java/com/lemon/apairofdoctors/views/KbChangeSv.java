/*
 * ScrollView that forwards every size change to one optional listener after the normal ScrollView
 * handling has run.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 尺寸变化时回调监听
 */
public class KbChangeSv extends ScrollView {
    private OnSizeChangedListener onSizeChangedListener;

    public KbChangeSv(Context context) {
        super(context);
    }

    public KbChangeSv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KbChangeSv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public KbChangeSv(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener receives the new and old width and height in pixels; with none set the
        // change is handled as a plain ScrollView. A later setOnSizeChangedListener call replaces
        // the earlier listener, and passing null stops the callbacks.
        if (onSizeChangedListener!=null){
            onSizeChangedListener.onSizeChanged(w,h,oldw,oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    public interface OnSizeChangedListener{
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }
}
