/*
 * Layout that makes itself square once, using the larger of its first measured width and height,
 * and can be reset to wrap its content and square up again.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LoadingDialogLayout extends LinearLayout {

    private boolean needCompute = true;


    public LoadingDialogLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (needCompute) {
            // Example: 200 x 120 sets both layout params to 200. Equal sides or a zero width
            // change nothing, yet still clear needCompute, so the size change caused by
            // requestLayout does not trigger another computation.
            if (w != h && w != 0) {
                w = w > h ? w : h;
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.width = w;
                layoutParams.height = w;
                requestLayout();
            }
            needCompute = false;
        }
    }


    /**
     * Needs layout params to exist, so the view must already have been added to a parent.
     */
    public void resetSize() {
        needCompute = true;
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }
}
