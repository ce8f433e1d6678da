package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Tells a vertically scrolling parent which drags are mostly sideways, so that it leaves them to its
 * children (label rows, horizontal lists) and only takes over vertical ones.
 */
public class SidewaysDrag {
    private final int touchSlop;
    private float downX, downY;

    public SidewaysDrag(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** True while the gesture that this event belongs to is a sideways drag. */
    public boolean isSideways(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                return dx > touchSlop && dx > dy;
        }
        return false;
    }
}
