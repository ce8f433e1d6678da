package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * ImageView whose size is set from code in dp once the picture's proportions are known, so a
 * loaded bitmap is shown at its own aspect ratio.
 */
public class ScaleImageView extends AppCompatImageView {
    private int initWidth;
    private int initHeight;

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both values are in dp. Zero for either keeps the measured size from the layout.
     */
    public void setInitSize(int widthDp, int heightDp) {
        initWidth = DensityUtil.dp2px(widthDp);
        initHeight = DensityUtil.dp2px(heightDp);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (initWidth > 0 && initHeight > 0) {
            setMeasuredDimension(initWidth, initHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
