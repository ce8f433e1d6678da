/*
 * Builds a two-column row in code: a single-line title sized to its text and a value view that
 * takes the remaining width after a 30 dp gap. Both use 15 dp text until setTextSizeDP changes
 * them together. Screens write the value with setContentText and read it back with getContentText
 * or isEmpty.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * A form row like {@link InputTextLayout}, but the value is a text the screen fills in (a region,
 * a title picked from a list) rather than typed: title on the left, value filling the rest.
 * Attributes: titleText, etHint (default "请选择" plus the title).
 */
public class TextItemLayout extends LinearLayout {
    private BaseTv titleTv;
    private BaseTv contentTv;

    public TextItemLayout(Context context) {
        this(context, null);
    }

    public TextItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleTv = new BaseTv(context);
        titleTv.setTextColorRes(R.color.black_333);
        titleTv.setSingleLine(true);
        addView(titleTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        contentTv = new BaseTv(context);
        contentTv.setTextColorRes(R.color.black_333);
        contentTv.setHintTextColor(getResources().getColor(R.color.gray_999));
        contentTv.setPadding(DensityUtil.dp2px(30), 0, 0, 0);
        // Zero width with weight 1 makes the value fill whatever width the title leaves.
        addView(contentTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setTextSizeDP(15);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TextItemLayout);
            CharSequence title = ta.getText(R.styleable.TextItemLayout_titleText);
            CharSequence hint = ta.getText(R.styleable.TextItemLayout_etHint);
            titleTv.setText(title);
            // The default hint applies only when etHint is missing or empty and a title exists. A
            // title of "地区" with no etHint gives the hint "请选择地区"; with neither attribute, the
            // hint stays unset.
            contentTv.setHint(TextUtils.isEmpty(hint) && title != null ? "请选择" + title : hint);
            ta.recycle();
        }
    }

    public void setTextSizeDP(int size) {
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public BaseTv getContentTv() {
        return contentTv;
    }

    public void setContentText(String text) {
        contentTv.setText(text);
    }

    public String getContentText() {
        return contentTv.getText().toString();
    }

    /**
     * Checks only the value text, so a row showing just its hint counts as empty.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(contentTv.getText());
    }
}
