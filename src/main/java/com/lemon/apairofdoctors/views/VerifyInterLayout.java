/*
 * Stacks a row of textCount bordered boxes and, over it, an EditText of the same height with
 * transparent text and a hidden cursor, so taps land on the EditText and keyboard input goes into
 * it. Two paths keep the boxes and the EditText equal. The watcher copies typed text into the
 * boxes, while addText and deleteText edit the boxes and then rewrite the EditText through
 * codeChanged. The syncing flag stops the two paths from feeding each other.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Code input shown as a row of boxes, one character each (textCount boxes, 6 by default). Typing
 * goes through a transparent EditText laid over the boxes; keypads call addText/deleteText
 * instead. The boxes hold the code: {@link #getVerifyCode()} joins their texts. Every change
 * made here calls the OnCodeChangeListener. Attributes: textCount, android:inputType (number by
 * default).
 */
public class VerifyInterLayout extends FrameLayout {
    private final LinearLayout tvGroup;
    private final EditText et;
    /**
     * Number of boxes from textCount, also the EditText's maximum length.
     */
    private final int textCount;
    private OnCodeChangeListener onCodeChangeListener;
    /**
     * Set while the EditText is rewritten from the boxes, so its watcher ignores that change.
     */
    private boolean syncing;

    public VerifyInterLayout(Context context) {
        this(context, null);
    }

    public VerifyInterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Defaults used when the view is created without attributes, or when an attribute is
        // absent.
        int count = 6;
        int inputType = InputType.TYPE_CLASS_NUMBER;
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.VerifyInterLayout);
            count = ta.getInt(R.styleable.VerifyInterLayout_textCount, 6);
            inputType = ta.getInt(R.styleable.VerifyInterLayout_android_inputType, inputType);
            ta.recycle();
        }
        textCount = count;

        tvGroup = new LinearLayout(context);
        tvGroup.setOrientation(LinearLayout.HORIZONTAL);
        int size = DensityUtil.dp2px(44);
        int gap = DensityUtil.dp2px(6);
        for (int i = 0; i < textCount; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tv.setTextColor(getResources().getColor(R.color.black_333));
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setCornerRadius(DensityUtil.dp2px(4));
            box.setStroke(DensityUtil.dp2px(1), getResources().getColor(R.color.gray_ccc));
            tv.setBackground(box);
            // Equal widths from weight 1; the 6 dp margin on each side leaves a 12 dp gap between
            // neighbouring boxes.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, size, 1);
            lp.leftMargin = gap;
            lp.rightMargin = gap;
            tvGroup.addView(tv, lp);
        }
        addView(tvGroup, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        et = new EditText(context);
        et.setBackground(null);
        et.setTextColor(Color.TRANSPARENT);
        et.setCursorVisible(false);
        et.setLongClickable(false);
        et.setInputType(inputType);
        // Caps typed text at one character per box, which the watcher relies on when it maps
        // character i to box i.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textCount)});
        et.addTextChangedListener(new EtWatcher());
        addView(et, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
    }

    public EditText getEt() {
        return et;
    }

    public ViewGroup getTvGroup() {
        return tvGroup;
    }

    public int getTextCount() {
        return textCount;
    }

    public String getVerifyCode() {
        StringBuilder sb = new StringBuilder();
        // Joins the boxes in order. Empty boxes add nothing, so with four of six filled, the code
        // has four characters.
        for (int i = 0; i < tvGroup.getChildCount(); i++) {
            sb.append(((TextView) tvGroup.getChildAt(i)).getText());
        }
        return sb.toString();
    }

    /**
     * Puts the text into the first empty box; ignored when all boxes are full.
     */
    public void addText(String text) {
        for (int i = 0; i < tvGroup.getChildCount(); i++) {
            TextView tv = (TextView) tvGroup.getChildAt(i);
            // These methods and the watcher fill boxes from the left without gaps, so the first
            // empty box is the one right after the last filled one.
            if (tv.getText().length() == 0) {
                tv.setText(text);
                codeChanged();
                return;
            }
        }
    }

    /**
     * Clears the last filled box; ignored when all boxes are empty.
     */
    public void deleteText() {
        for (int i = tvGroup.getChildCount() - 1; i >= 0; i--) {
            TextView tv = (TextView) tvGroup.getChildAt(i);
            if (tv.getText().length() > 0) {
                tv.setText("");
                codeChanged();
                return;
            }
        }
    }

    private void codeChanged() {
        syncing = true;
        // Without syncing, the watcher would redraw the boxes from this same text and call the
        // listener a second time.
        et.setText(getVerifyCode());
        // Moves the cursor to the end, so later typing appends and Backspace removes the last
        // character.
        et.setSelection(et.getText().length());
        // Cleared before the listener runs, so any change the listener makes to the EditText is
        // copied to the boxes again.
        syncing = false;
        if (onCodeChangeListener != null) {
            onCodeChangeListener.onCodeChanged();
        }
    }

    public void setOnCodeChangeListener(OnCodeChangeListener onCodeChangeListener) {
        this.onCodeChangeListener = onCodeChangeListener;
    }

    public interface OnCodeChangeListener {
        void onCodeChanged();
    }

    private class EtWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (syncing) {
                return;
            }
            // Box i gets character i, and boxes past the text length are emptied. Example: typing
            // "123" into six boxes shows 1, 2 and 3 and leaves three boxes blank.
            for (int i = 0; i < tvGroup.getChildCount(); i++) {
                TextView tv = (TextView) tvGroup.getChildAt(i);
                tv.setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
            }
            if (onCodeChangeListener != null) {
                onCodeChangeListener.onCodeChanged();
            }
        }
    }
}
