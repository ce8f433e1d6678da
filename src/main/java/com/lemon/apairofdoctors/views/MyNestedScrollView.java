package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.widget.NestedScrollView;

/**
 * NestedScrollView that leaves mostly horizontal drags to its children (label rows, horizontal
 * lists) and only takes over vertical ones.
 */
public class MyNestedScrollView extends NestedScrollView {
    private final SidewaysDrag drags;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        drags = new SidewaysDrag(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !drags.isSideways(ev) && super.onInterceptTouchEvent(ev);
    }
}
