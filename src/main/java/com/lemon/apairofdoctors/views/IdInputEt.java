/*
 * Edit field filled from an in-app keypad instead of the system keyboard. It suppresses soft
 * input, reports focus and touches to an IdInputCallback so the caller can show or hide its own
 * keypad, and offers addChar and onDelete for that keypad to edit at the cursor.
 */
package com.lemon.apairofdoctors.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;

import java.lang.reflect.Method;

public class IdInputEt extends BaseEt {

    private IdInputCallback idInputCallback;

    public IdInputEt(Context context) {
        super(context);
    }

    /**
     * Only this constructor hides the system keyboard, and it casts the context, so the context
     * must be an Activity.
     */
    public IdInputEt(Context context, AttributeSet attrs) {
        super(context, attrs);
        hideInput((Activity) context);
    }

    /**
     * On API 10 and below the input type is cleared; above that the window keeps soft input hidden
     * and setShowSoftInputOnFocus(false) is called by reflection, so focus keeps the cursor
     * without opening the keyboard. A failure there is only printed.
     */
    public void hideInput(Activity activity) {
        if (Build.VERSION.SDK_INT <= 10) {
            this.setInputType(InputType.TYPE_NULL);
        } else {
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> cls = EditText.class;
                Method setShowSoftInputOnFocus;
                setShowSoftInputOnFocus = cls.getMethod("setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(this, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setIdInputCallback(IdInputCallback idInputCallback) {
        this.idInputCallback = idInputCallback;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            if (idInputCallback != null) {
                idInputCallback.show();
            }
            requestFocus();
        } else {
            if (idInputCallback != null) {
                idInputCallback.dismiss();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        if (idInputCallback != null) {
            idInputCallback.show();
        }
        // Collapses any selection to its start so addChar and onDelete act at one cursor position;
        // returning true consumes every touch.
        setSelection(getSelectionStart());
        requestFocus();
        return true;
    }

    /**
     * Deletes the one character before the cursor. Example: text "123" with the cursor at 3
     * deletes 2 to 3, leaving "12"; a cursor at 0 gives start -1 and returns, as does no
     * selection, where getSelectionStart is -1.
     */
    public void onDelete() {
        String inputContent = getText().toString();
        if (TextUtils.isEmpty(inputContent)) {
            return;
        }
        int curPos = getSelectionStart();
        int start = curPos - 1;
        if (curPos < start) {
            return;
        }
        int length = inputContent.length();
        if (start > length || curPos > length) {
            return;
        }
        if (start < 0 || curPos < 0) {
            return;
        }
        getText().delete(start, curPos);
    }

    public void addChar(String numStr) {
        int curPos = getSelectionStart();
        getText().insert(curPos, numStr);
    }

    public interface IdInputCallback {
        void show();
        void dismiss();
    }
}
