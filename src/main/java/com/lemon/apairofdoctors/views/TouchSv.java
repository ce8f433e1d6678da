/*
 * Watches touches in dispatchTouchEvent, which sees each event before the children do. On a finger
 * down, it compares the raw screen point with the focused descendant's on-screen rectangle. A down
 * outside that rectangle calls the callback first; the event is then dispatched as usual, so the
 * touch still reaches its target.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that tells its callback when a touch goes down outside the view that has focus, so
 * the screen can close its own keypad.
 */
public class TouchSv extends ScrollView {
    private TouchCallback touchCallback;

    public TouchSv(Context context) {
        super(context);
    }

    public TouchSv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchCallback != null
                && !isOnFocusedView(ev.getRawX(), ev.getRawY())) {
            touchCallback.onDisTouchDown();
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isOnFocusedView(float rawX, float rawY) {
        View focused = findFocus();
        // With nothing focused, every down counts as outside, so the callback fires on each touch.
        if (focused == null) {
            return false;
        }
        int[] location = new int[2];
        // Screen coordinates, to match getRawX and getRawY of the event.
        focused.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + focused.getWidth(), location[1] + focused.getHeight());
        return rect.contains((int) rawX, (int) rawY);
    }

    public void setTouchCallback(TouchCallback touchCallback) {
        this.touchCallback = touchCallback;
    }

    public interface TouchCallback {
        void onDisTouchDown();
    }
}
