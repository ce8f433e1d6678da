/*
 * Both constructors run init. It centres white text without font padding, sets a 16dp minimum
 * width and height with 4dp side padding, and adds a red background whose corner radius is half
 * that height. One digit therefore gives a circle, and wider text stretches it into a pill.
 * setCount turns the number into the label.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Unread-count badge: white number on a red pill that is at least as wide as it is high. Counts
 * above 99 show "99+".
 */
public class CountTv extends AppCompatTextView {

    public CountTv(Context context) {
        super(context);
        init();
    }

    public CountTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setIncludeFontPadding(false);
        int size = DensityUtil.dp2px(16);
        setMinWidth(size);
        setMinHeight(size);
        int padding = DensityUtil.dp2px(4);
        setPadding(padding, 0, padding, 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FFFC576B"));
        bg.setCornerRadius(size / 2f);
        setBackground(bg);
    }

    public void setCount(int count) {
        // Example: 5 shows "5" and 100 shows "99+"; zero and negative counts are shown as they
        // are, not hidden.
        setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
