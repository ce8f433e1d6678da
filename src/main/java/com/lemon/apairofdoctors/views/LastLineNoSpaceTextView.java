/*
 * Text view that, after normal measuring, removes the extra line spacing left below the last line.
 * onMeasure asks getLastLineSpace for that gap, which compares the last line's bounds with where
 * its glyphs end.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView 行行距设置之后，TextView 渲染时会在最后一行的下方也保留行距的空间，
 * 如果没有设置行距就是刚好一行
 */
public class LastLineNoSpaceTextView extends AppCompatTextView {

    private Rect mRect;

    public LastLineNoSpaceTextView(Context context) {
        super(context);
        init();
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mRect = new Rect();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        int lastLineSpace = getLastLineSpace();
        int height = measuredHeight - lastLineSpace;
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public int getLastLineSpace() {
        int lineCount = getLineCount();
        int lastLineNo = lineCount - 1;
        if (lastLineNo < 0) {
            return 0;
        }

        Layout layout = getLayout();
        // getLineBounds returns the line's baseline and fills mRect with its bounds, so
        // lastLineTop holds the baseline; mRect is reused to avoid allocating during measure.
        int lastLineTop = getLineBounds(lastLineNo, mRect);


        int textHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        // Returns 0 when the measured text area differs from the layout's height, so only a height
        // that wraps the whole layout is trimmed.
        if (textHeight != layout.getHeight()) {
            return 0;
        }

        // Example: mRect.bottom 120, baseline 100 and descent 8 give 120 - 108 = 12 pixels removed
        // from the measured height.
        int lastLineBottom = lastLineTop + layout.getPaint().getFontMetricsInt().descent;

        return mRect.bottom - lastLineBottom;
    }
}
