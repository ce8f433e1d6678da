/*
 * A custom page indicator for a ViewPager2, drawn as a rounded slider inside a dark block. The
 * view's width is set from the page count when it is bound. Each scroll callback stores the
 * position and offset and redraws, moving the block by half the slider width per page.
 */
package com.lemon.apairofdoctors.ui.dialog.giftdialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;

public class VpLineTitle extends View {

    private int checkedWidth;//选中宽度
    private int betweenWidth;//中间间隔宽度
    private int uncheckedWidth;//未选中宽度
    private Paint linePaint;
    private int checkColor=Color.WHITE;
    private int betweenColor;
    private int startPosition;
    private float positionOffset;
    private int totalWidth;

    public VpLineTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidth();
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(checkColor);
        betweenColor=getResources().getColor(R.color.black_222);
    }

    private void initWidth() {
        checkedWidth = DensityUtil.dp2px2(10);
        betweenWidth = DensityUtil.dp2px2(2);
        // Each page step is half the slider width; with 10dp that is 5dp, using integer division
        // on pixels.
        uncheckedWidth = checkedWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The block's left edge moves continuously; position 1 at offset 0.5 gives 1.5 × unchecked
        // width, rounded to the nearest pixel.
        int startX = (int) ((startPosition+positionOffset)*uncheckedWidth+0.5f);
        //绘制底线
        linePaint.setColor(betweenColor);
        // The black_222 block spans the slider plus betweenWidth on each side; at the last page
        // its right edge meets totalWidth exactly.
        canvas.drawRect(startX, 0, startX + checkedWidth + betweenWidth*2, getHeight(), linePaint);
        //选中滑块
        linePaint.setColor(checkColor);
        // The white slider is inset by betweenWidth on both sides, with corner radius betweenWidth
        // / 2.
        canvas.drawRoundRect(startX + betweenWidth, 0, startX + checkedWidth + betweenWidth, getHeight(), betweenWidth / 2f, betweenWidth / 2f, linePaint);
    }

    /**
     * Width is applied only if the pager already has an adapter with items and this view already
     * has layout params, so call this after both exist.
     */
    public void bindViewPager2(ViewPager2 vp) {
        //设置长度
        resetWidth(vp);
        //添加监听
        vp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                VpLineTitle.this.onPageScrolled(position, positionOffset,positionOffsetPixels);
            }
        });
    }

    private void resetWidth(ViewPager2 vp) {
        RecyclerView.Adapter adapter = vp.getAdapter();
        if (adapter==null){
            return;
        }
        int itemCount = adapter.getItemCount();
        if (itemCount==0){
            return;
        }
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams!=null){
            // For 3 pages: 10dp + 5dp × 2 + 2dp × 2 = 24dp.
            totalWidth=checkedWidth+uncheckedWidth*(itemCount-1)+betweenWidth*2;
            layoutParams.width=totalWidth;
            requestLayout();
        }

    }

    /**
     * Called for every scroll frame; onDraw reads both stored values.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //目标点
        startPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    void onPageSelected(int position) {

    }

    void onPageScrollStateChanged(int state) {

    }

}
