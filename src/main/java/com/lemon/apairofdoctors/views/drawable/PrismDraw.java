package com.lemon.apairofdoctors.views.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * describe:提示框的尖角, a triangle filling the bounds with its tip at the top centre, so a popup
 * shown below a view points up at it (or at the bottom centre, pointing down).
 */
public class PrismDraw extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final boolean pointDown;

    public PrismDraw(int color) {
        this(color, false);
    }

    public PrismDraw(int color, boolean pointDown) {
        this.pointDown = pointDown;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        path.reset();
        int base = pointDown ? b.top : b.bottom;
        path.moveTo(b.exactCenterX(), pointDown ? b.bottom : b.top);
        path.lineTo(b.right, base);
        path.lineTo(b.left, base);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
