/*
 * Builds a vertical, centred LinearLayout with two single-line BaseTv children: the content first
 * (17dip, bold, dark) and then the title (12dip, grey, 4dp below). Both are filled from XML
 * attributes when the view is inflated. The getters hand out the children so callers can restyle
 * them, while setContentText and getContentText touch only the content line.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * Two centred lines: a bold value on top (content) and its caption below (title), as in the
 * doctor's status bar. Attributes: titleText, contentText.
 */
public class DoubleLineTv extends LinearLayout {
    private BaseTv contentTv;
    private BaseTv titleTv;

    public DoubleLineTv(Context context) {
        this(context, null);
    }

    public DoubleLineTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        contentTv = new BaseTv(context);
        contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        contentTv.setTextColorRes(R.color.black_333);
        contentTv.setFakeBoldText(true);
        contentTv.setSingleLine(true);
        // The content is added first so it sits above the title in the vertical layout.
        addView(contentTv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleTv = new BaseTv(context);
        titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleTv.setTextColorRes(R.color.gray_999);
        titleTv.setSingleLine(true);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = DensityUtil.dp2px(4);
        addView(titleTv, lp);
        // Instances built in code have null attrs, so both lines start empty.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DoubleLineTv);
            titleTv.setText(ta.getText(R.styleable.DoubleLineTv_titleText));
            contentTv.setText(ta.getText(R.styleable.DoubleLineTv_contentText));
            ta.recycle();
        }
    }

    public BaseTv getTitleTv() {
        return titleTv;
    }

    public BaseTv getContentTv() {
        return contentTv;
    }

    public void setContentText(String text) {
        contentTv.setText(text);
    }

    public String getContentText() {
        // toString drops any styling spans from the content text.
        return contentTv.getText().toString();
    }
}
