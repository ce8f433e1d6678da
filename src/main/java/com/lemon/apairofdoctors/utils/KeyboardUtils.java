package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Opening and closing the soft keyboard.
 */
public class KeyboardUtils {

    /**
     * Focuses view and opens the keyboard for it.
     */
    public static void showSoftInput(Context context, View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideSoftInput(IBinder token, Context context) {
        if (token == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * True when the focused view is an EditText and the touch falls outside it, so a tap on the
     * rest of the screen closes the keyboard.
     */
    public static boolean isShouldHideInput(View focused, MotionEvent event) {
        return focused instanceof EditText && isOutside(focused, event);
    }

    /**
     * The same test for the chat input field, whatever kind of view it is.
     */
    public static boolean isShouldHideIMInput(View input, MotionEvent event) {
        return input != null && isOutside(input, event);
    }

    private static boolean isOutside(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        float x = event.getX();
        float y = event.getY();
        return x < left || x > left + view.getWidth() || y < top || y > top + view.getHeight();
    }
}
