/*
 * A text view that reads styled attributes for fake bold, a rounded background with optional fill
 * and stroke, padding and drawables. It also offers helpers for text size, color, trimmed text and
 * size-change callbacks. The two-argument constructor is the inflation path; the three-argument
 * one only calls the base class and applies none of this setup.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

public class BaseTv extends AppCompatTextView {

    private OnSizeChangeListener onSizeChangeListener;

    public BaseTv(Context context) {
        super(context);
        initTypeface();
        setIncludeFontPadding(false);
    }

    public BaseTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTypeface();
        init(attrs);
        setIncludeFontPadding(false);
    }

    public BaseTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BaseTv);
            boolean fakeBold = typedArray.getBoolean(8, false);
            setFakeBoldText(fakeBold);
            ColorStateList backgroundColor = typedArray.getColorStateList(1);
            float cornerRadius = typedArray.getDimension(0, 0);
            ColorStateList strokeColor = typedArray.getColorStateList(2);
            int strokeWidth = typedArray.getDimensionPixelSize(3, 0);
            // A background is built when any of fill, stroke width, corner radius or stroke color
            // is set, so a radius alone still replaces the default background with an unfilled
            // rounded shape.
            if (backgroundColor != null || strokeWidth != 0 || cornerRadius != 0 || strokeColor != null) {
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setColor(backgroundColor);
                gradientDrawable.setStroke(strokeWidth, strokeColor);
                setBackground(gradientDrawable);
            }

            ViewHelper.initAttrPadding(this, typedArray, 6, 7);
            ViewHelper.initTvDrawable(typedArray, this);
            typedArray.recycle();
        }
    }

    private void initTypeface() {

    }

    public void setFakeBoldText(boolean fakeBoldText) {
        getPaint().setFakeBoldText(fakeBoldText);
    }

    public void setTextSizeRes(int dimenRes) {
        // The pixel size from the resource is passed with the PX unit so it is not scaled a second
        // time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(dimenRes));
    }

    public void setTextSizeDp(int dimenRes) {
        // The argument is used directly as a size in dp, not as a resource id.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, dimenRes);
    }

    public void setTextColorRes(int colorRes) {
        setTextColor(getResources().getColorStateList(colorRes));
    }

    public String getTrimText() {
        // Trims leading and trailing whitespace from a copy; the shown text is unchanged.
        return getText().toString().trim();
    }

    /**
     * 宽高变幻监听
     */
    public interface OnSizeChangeListener {
        void onSizeChanged(int w, int h, int oldw, int oldh);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener runs after the base update and receives the new and previous sizes. Only
        // one listener is held, each setter call replaces it, and null turns it off.
        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChanged(w, h, oldw, oldh);
        }
    }

    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }
}
