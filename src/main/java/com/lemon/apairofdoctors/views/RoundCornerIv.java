/*
 * An image view that makes its top corners look rounded by painting over them after the image is
 * drawn. Each top corner gets a filled light-gray piece, bounded by the two edges and an 8 dp arc,
 * which covers the image outside the curve; the bottom corners stay square. Paint, path and radius
 * are created lazily on the first draw, and a single Path is reset and reused for both corners.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

/**
 * 上面两个圆角，下面两个直角的图片view
 */
public class RoundCornerIv extends AppCompatImageView {
    private Paint mPaint;
    private Path cornerPath;
    private int radius;

    public RoundCornerIv(Context context) {
        super(context);
    }

    public RoundCornerIv(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundCornerIv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The image is drawn first, so the corner pieces land on top of it and mask it.
        super.onDraw(canvas);
        drawCorners(canvas);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
    }

    private void drawCorners(Canvas canvas) {
        // radius and cornerPath are also created in initPaint, so this one null check guards all
        // three.
        if (mPaint == null) {
            initPaint();
        }
        // 左上角上原点是确定的：(0,0) 圆弧由矩形决定 所以也要按指定的形状画
        setLeftTopPath();
        canvas.drawPath(cornerPath, mPaint);

        // 右上角
        setRightTopPath();
        canvas.drawPath(cornerPath, mPaint);
    }

    /**
     * 画右上角
     */
    private void setRightTopPath() {
        // Builds the top-right piece on an oval filling the 2r square at the top-right. The arc
        // runs from 270° (top) through 90° to the right edge, and lineTo back to (width, 0) closes
        // the filled piece. For example, width 300 with radius 24 gives an oval spanning x
        // 252..300 and y 0..48.
        cornerPath.reset();
        float xPos = getWidth();
        int yPos = 0;
        cornerPath.moveTo(xPos, yPos);
        cornerPath.lineTo(xPos - radius, yPos);
        cornerPath.addArc(xPos - radius * 2, yPos,
                xPos, radius * 2,
                270, 90);
        cornerPath.lineTo(xPos, yPos);
    }

    /**
     * 画左上角 (一个小矩形 + 一个小扇形)
     */
    private void setLeftTopPath() {
        // addArc starts a new contour at the arc's start (0, r) and sweeps 90° to (r, 0); the
        // closing lineTo to (0, 0) turns it into the filled piece outside the curve.
        cornerPath.reset();
        int xPos = 0;
        int yPos = 0;
        // 必须左上角的原点是确定的（0，0） 所以要先围绕一遍
        cornerPath.moveTo(xPos, yPos);
        cornerPath.lineTo(xPos, yPos + radius);
        cornerPath.addArc(xPos, yPos,
                xPos + radius * 2, yPos + radius * 2,
                180, 90);
        cornerPath.lineTo(xPos, yPos);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // The radius is 8 dp converted to pixels once; later size changes do not affect it.
        radius = DensityUtil.dp2px(8);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(getResources().getColor(R.color.gray_f2f3f7));
        cornerPath = new Path();
    }

}
