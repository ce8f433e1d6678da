/*
 * Draws any number of like icons at once, each started by startAnim at a tap point and animated
 * for one second from its own start time. draw walks the queue with a single timestamp, lets
 * resetRectF recompute each icon's bottom-anchored rectangle, fades it with getAlphaByTime and
 * drops icons past the duration. While any remain it calls invalidateSelf again, so the drawable
 * keeps redrawing itself until the queue empties. When bgHide is false, a translucent black layer
 * covers the bounds first.
 */
package com.lemon.apairofdoctors.views.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lemon.apairofdoctors.MyApplication;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * describe:绘制点赞动画的绘制器
 */
public class LikeAnimDraw extends Drawable {
    private static final long ANIM_DURATION = 1000;//动画时长
    private static final long TRANSLATE_Y = 300;//第一阶段时长，及第二阶段y轴移动距离
    /**
     * Filled by startAnim and emptied only by draw, which removes each bean once it is older than
     * ANIM_DURATION.
     */
    private LinkedList<AnimBean> animBeans = new LinkedList<>();//待绘制的点赞动画
    private Bitmap bm;//点赞的图标
    private final int bmWidth;
    private final int bmHeight;
    private RectF rect;//单个动画的目标矩形
    private Rect mSrcRect;//源图rect
    private boolean bgHide = true;//是否隐藏背景
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LikeAnimDraw(@DrawableRes int idres) {
        bm = BitmapFactory.decodeResource(MyApplication.getInstance().getResources(), idres);
        bmWidth = bm.getWidth();
        bmHeight = bm.getHeight();
        rect = new RectF(0, 0, bmWidth, bmHeight);
        mSrcRect = new Rect(0, 0, bmWidth, bmHeight);
    }

    /**
     * 开始点赞动画
     * @param x 中心点x坐标
     * @param y 底部y坐标
     */
    public void startAnim(float x, float y) {
        // The start time is taken inside the AnimBean constructor, so each tap's animation is
        // timed from this call.
        AnimBean bean = new AnimBean(x, y);
        animBeans.add(bean);
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!bgHide) {
            //非透明背景
            mPaint.setColor(Color.BLACK);
            mPaint.setAlpha(0xb3);//70%不透明度
            canvas.drawRect(getBounds(), mPaint);
            mPaint.setAlpha(0xff);//恢复不透明
        }
        // Returning here without invalidateSelf is what stops the self-driven redraw loop once
        // every icon has expired.
        if (animBeans.size() == 0) {
            return;
        }
        long system = System.currentTimeMillis();
        Iterator<AnimBean> iterator = animBeans.iterator();
        while (iterator.hasNext()) {
            AnimBean bean = iterator.next();
            //1、为此次绘制求出矩形
            rect.offsetTo(bean.startX - bmWidth / 2, bean.startY - bmHeight);
            long useTime = resetRectF(rect, bean, system);
            if (useTime > ANIM_DURATION) {
                //已经超出时长，移除
                iterator.remove();
                continue;
            }
            //2、计算透明度
            mPaint.setAlpha(getAlphaByTime(useTime));
            //3、绘制
            canvas.drawBitmap(bm, mSrcRect, rect, mPaint);
        }
        invalidateSelf();
    }

    /**
     * Sets all four sides of rect from the elapsed time and returns that time; past ANIM_DURATION
     * it returns early with rect untouched, and draw then removes the bean.
     */
    private long resetRectF(RectF rect,AnimBean bean, long system) {
        long useTime = system - bean.startTime;
        if (useTime > ANIM_DURATION) {
            return useTime;//已超过动画时长
        }
        float wFrac, curWidth, curHeight, prgs;

        if (useTime < TRANSLATE_Y) {
            //第一阶段变换的缩放大小
            prgs = useTime / (float) TRANSLATE_Y;
            // Phase one shrinks the icon from full size toward half: at 150 ms prgs is 0.5 and
            // wFrac 0.75.
            wFrac = 0.5f + (1 - prgs) * 0.5f;
            curWidth = bmWidth * wFrac;
            curHeight = bmHeight * wFrac;
        } else {
            // Phase two grows it from half size to 1.5 times while lifting it: at 650 ms prgs is
            // 0.5, the icon is full size and 150 px up; at 1000 ms it is 1.5 times and 300 px up.
            prgs = (useTime - TRANSLATE_Y) / (float) (ANIM_DURATION - TRANSLATE_Y);
            curWidth = bmWidth * (0.5f + prgs);
            curHeight = bmHeight * (0.5f + prgs);
        }
        rect.left = bean.startX - curWidth / 2;
        rect.top = bean.startY - curHeight;
        rect.right = bean.startX + curWidth / 2;
        rect.bottom = bean.startY;
        //处理移动
        if (useTime > TRANSLATE_Y) {
            rect.top -= TRANSLATE_Y * prgs;
            rect.bottom -= TRANSLATE_Y * prgs;
        }
        return useTime;
    }

    @Override
    public void setAlpha(int i) {
        mPaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public void setBgHide(boolean bgHide) {
        this.bgHide = bgHide;
        invalidateSelf();
    }

    public boolean isBgHide() {
        return bgHide;
    }

    private int getAlphaByTime(long useTime) {
        int a = 255;
        if (useTime > ANIM_DURATION * 0.8) {
            //后20%开始渐变消失
            a = (int) (a * (ANIM_DURATION - useTime) / (ANIM_DURATION * 0.2f));
        }
        return a;
    }

    public static class AnimBean {
        long startTime;
        float startX;
        float startY;

        public AnimBean(float x, float y) {
            this.startTime = System.currentTimeMillis();
            this.startX = x;
            this.startY = y;
        }
    }

}
