/*
 * A ScrollView that, once given a maximum, sizes its height to its content capped at that maximum.
 * It also keeps its parent from intercepting touches, so it can scroll inside another scrolling
 * container.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ScrollView;

public class WrapSv extends ScrollView {

    private int maxHeight;

    public WrapSv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a child at index 0 and reads that child's height after an unconstrained measure pass.
     */
    private int getContentHeight() {
        measure(MeasureSpec.UNSPECIFIED,MeasureSpec.UNSPECIFIED+1);
        return getChildAt(0).getMeasuredHeight();
    }

    public void resetHeight() {
        // A zero maximum, the default, leaves the height unchanged; with a max of 500, content of
        // 800 gives 500 and content of 300 gives 300.
        if (maxHeight == 0) {
            return;
        }
        int measuredHeight = getContentHeight();
        ViewGroup.LayoutParams params = getLayoutParams();
        if (measuredHeight > maxHeight) {
            params.height = maxHeight;
        } else {
            params.height = measuredHeight;
        }
        requestLayout();
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Asked on every event, so the parent keeps passing the whole gesture to this view.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
