/*
 * Passes the layout's onSizeChanged on to one optional listener, together with the layout itself
 * as the view.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * LinearLayout that reports each size change to a listener.
 */
public class SizeChangedLly extends LinearLayout {
    private OnSizeChangedListener onSizeChangedListener;

    public SizeChangedLly(Context context) {
        super(context);
    }

    public SizeChangedLly(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Called after a layout that changes the size. On the first layout the old width and
        // height are 0, so a listener can tell the initial size from later changes.
        super.onSizeChanged(w, h, oldw, oldh);
        if (onSizeChangedListener != null) {
            onSizeChangedListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangedListener(OnSizeChangedListener onSizeChangedListener) {
        this.onSizeChangedListener = onSizeChangedListener;
    }

    public interface OnSizeChangedListener {
        void onSizeChanged(View view, int w, int h, int oldW, int oldH);
    }
}
