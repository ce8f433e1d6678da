/*
 * Rounded blue badge drawable that paints a fixed label in white. The constructor measures the
 * text, derives the paddings and a baseline, and sizes the shape to the text plus padding.
 * setBounds keeps only the given top-left corner, and draw paints the shape and label only while
 * enabled.
 */
package com.lemon.apairofdoctors.utils.rvutils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;

import com.lemon.apairofdoctors.utils.DensityUtil;

public class TextDrawable extends GradientDrawable {
    private Paint paint = new Paint();
    private boolean enable = true;

    private static final String TEXT = "封面";
    /**
     * 文本大小
     */
    private final int textSize = DensityUtil.dp2px2(12);

    /**
     * 文本长度
     */
    private final float textWidth;
    /**
     * X轴方向的padding
     */
    private final int paddingLR;
    /**
     * Y轴方向的padding
     */
    private final int paddingTB;
    /**
     * 文本基线相对顶部的Y坐标
     */
    private final float baseLineY;

    public TextDrawable() {
        super();
        paint.setTextSize(textSize);
        paint.setColor(Color.WHITE);
        textWidth = paint.measureText(TEXT);
        paddingLR = DensityUtil.dp2px2(8.5f);
        paddingTB = DensityUtil.dp2px2(4f);
        // ascent is negative, so abs(ascent + descent) / 2 moves the baseline below the box's
        // vertical center to center the glyphs. For example, ascent -11, descent 3 and height 32
        // give 4 + 16 = 20. paddingTB and textSize are already set, so getHeight is valid here.
        baseLineY = Math.abs(paint.ascent() + paint.descent()) / 2 + (getHeight() / 2);

        setShape(RECTANGLE);
        setColor(Color.parseColor("#5c9eff"));
        int r = DensityUtil.dp2px2(8);
        // The radii come as x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top-left corner is rounded.
        setCornerRadii(new float[]{r, r, 0, 0, 0, 0, 0, 0});

        // 设置封面宽、高
        setSize((int) (paddingLR + textWidth + paddingLR), paddingTB + textSize + paddingTB);
    }

    public int getWidth() {
        return (int) (paddingLR + textWidth + paddingLR);
    }

    public int getHeight() {
        return paddingTB + textSize + paddingTB;
    }

    @Override
    public void setBounds(Rect bounds) {
        // Right and bottom come from the badge size, so a larger rect such as an item's bounds
        // supplies only its corner.
        setBounds(bounds.left, bounds.top, bounds.left + getWidth(), bounds.top + getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        if (enable) {
            super.draw(canvas);
            // The text x is the left edge plus the horizontal padding, and the y is the
            // precomputed baseline below the top.
            canvas.drawText(TEXT, paddingLR + getBounds().left, getBounds().top + baseLineY, paint);
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        // invalidateSelf asks the drawable's callback, if one is set, to redraw so the change
        // shows.
        invalidateSelf();
    }
}
