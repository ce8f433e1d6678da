/*
 * Text view that draws its text twice to get outlined lettering: a bold white pass widened by a
 * stroke, then a normal-weight pass in a fixed resource colour on top. Both passes use the view's
 * own TextPaint from getPaint, so the paint changes made in onDraw are what super.onDraw draws
 * with.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lemon.apairofdoctors.R;

public class HollowTv extends AppCompatTextView {
    private TextPaint m_TextPaint;
    private int innerColor;

    public HollowTv(Context context) {
        super(context);
        init();
    }

    private void init() {
        m_TextPaint = getPaint();
        innerColor = getResources().getColor(R.color.yellow_fca22e);
    }

    public HollowTv(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HollowTv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int yPos = getHeight() / 2;

        Paint.FontMetrics fontMetrics;
        fontMetrics = m_TextPaint.getFontMetrics();
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        yPos = (int) ((textHeight / 2) - fontMetrics.descent);
        // 先用白色粗描边绘制外圈，再用内部颜色绘制文字
        setTextColor(Color.WHITE);
        // Stroke width is in pixels; with FILL_AND_STROKE the 4 px stroke widens each glyph by
        // about 2 px on every side, and that band is what shows around the inner pass.
        m_TextPaint.setStrokeWidth(4);
        m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        m_TextPaint.setFakeBoldText(true);//设置是否为粗体文字
        super.onDraw(canvas);

        setTextColor(innerColor);
        // Resetting stroke width and bold keeps the inner pass at the normal glyph size, so the
        // white edge from the first pass stays visible around it.
        m_TextPaint.setStrokeWidth(0);
        m_TextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        m_TextPaint.setFakeBoldText(false);
        super.onDraw(canvas);

    }

}
