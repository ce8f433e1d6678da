/*
 * Image span that keeps a drawable vertically centered on its text line. getSize reports the
 * drawable's right bound as its width and, when font metrics are requested, rewrites the line's
 * ascent and descent around the drawable's middle so the line is tall enough for it. draw then
 * places the drawable midway between the top and bottom it is given.
 */
package com.lemon.apairofdoctors.utils.child_text_click;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 文字中间插入的图片
 */
public class CenterImageSpan extends ImageSpan {

    public CenterImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {

            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();

            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;


            // Example: a drawable 40 px tall with a font 20 px tall gives top 15 and bottom 25, so
            // ascent becomes -25 and descent 15, a 40 px line.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;

        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {

        Drawable b = getDrawable();
        canvas.save();

        int transY;

        // Offsets by half the free space, e.g. a line from 0 to 50 with a 40 px drawable gives
        // transY 5.
        transY = ((bottom - top - b.getBounds().bottom) / 2 + top);


        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();

    }
}
