package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * RadioButton whose toggle can be vetoed: when a listener is set, a click checks the button only
 * if the listener returns false (the main tabs use it to ask for login first).
 */
public class ToggleRb extends AppCompatRadioButton {
    private OnToggleTriggerListener onToggleTriggerListener;

    public ToggleRb(Context context) {
        super(context);
    }

    public ToggleRb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToggleRb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        if (!isChecked() && onToggleTriggerListener != null
                && onToggleTriggerListener.onToggleTrigger(this)) {
            return;
        }
        super.toggle();
    }

    public void setOnToggleTriggerListener(OnToggleTriggerListener onToggleTriggerListener) {
        this.onToggleTriggerListener = onToggleTriggerListener;
    }

    public interface OnToggleTriggerListener {
        /**
         * @return true to keep the button from becoming checked
         */
        boolean onToggleTrigger(ToggleRb rb);
    }
}
