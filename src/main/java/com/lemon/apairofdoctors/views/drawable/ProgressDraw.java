/*
 * Draws the ColorDrawable color, then a bar in the constructor's color from x 0 across progress
 * times the bounds width, so progress 0.5 on 200 px wide bounds covers 100 px.
 */
package com.lemon.apairofdoctors.views.drawable;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

/**
 * describe:进度扩展类
 */
public class ProgressDraw extends ColorDrawable {
    private float progress;//进度
    private Paint paint = new Paint();
    public ProgressDraw(int color) {
        paint.setColor(color);
    }
    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        Rect bounds = getBounds();
        int width = bounds.width();
        canvas.drawRect(0, 0, width * progress, bounds.bottom, paint);
    }
}
