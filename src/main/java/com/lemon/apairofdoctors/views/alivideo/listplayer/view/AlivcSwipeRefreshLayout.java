package com.lemon.apairofdoctors.views.alivideo.listplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lemon.apairofdoctors.views.SidewaysDrag;

/**
 * SwipeRefreshLayout for the video list that lets horizontal drags pass to its children and only
 * intercepts mostly vertical ones.
 */
public class AlivcSwipeRefreshLayout extends SwipeRefreshLayout {
    private final SidewaysDrag drags;

    public AlivcSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public AlivcSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        drags = new SidewaysDrag(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !drags.isSideways(ev) && super.onInterceptTouchEvent(ev);
    }
}
