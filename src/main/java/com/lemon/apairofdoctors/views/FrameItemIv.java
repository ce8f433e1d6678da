/*
 * Image view that, while selected, draws a thin white rounded-rectangle outline over its image;
 * the outline paint and corner radius are built lazily on the first selected draw and kept for the
 * view's lifetime.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lemon.apairofdoctors.utils.DensityUtil;

public class FrameItemIv extends AppCompatImageView {
    private Paint mPaint;
    private int radius;

    public FrameItemIv(Context context) {
        super(context);
    }

    public FrameItemIv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameItemIv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing after super.onDraw puts the outline on top of the image, and setSelected redraws
        // the view, so the outline follows the selected state.
        if (isSelected()) {
            drawSelected(canvas);
        }
    }

    private void drawSelected(Canvas canvas) {
        initPaint();
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
    }

    /**
     * radius is only set here, so it stays 0 until the first selected draw; the null check keeps
     * one Paint for all later draws.
     */
    private void initPaint() {
        if (mPaint==null){
            mPaint = new Paint();
            mPaint.setAntiAlias(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(DensityUtil.dp2px2(1));
            mPaint.setColor(Color.WHITE);
            radius = DensityUtil.dp2px2(4);
        }
    }
}
