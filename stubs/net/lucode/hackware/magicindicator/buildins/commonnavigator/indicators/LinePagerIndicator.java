// Stand-in for the MagicIndicator library (not served): a line under the selected tab that slides with the pager.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** As wide as the whole tab. */
    public static final int MODE_MATCH_EDGE = 0;
    /** As wide as the tab's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** A fixed width set by setLineWidth, centred under the tab. */
    public static final int MODE_EXACTLY = 2;

    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private List<PositionData> mPositions = new ArrayList<>();

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mLineHeight = 3 * density;
        mLineWidth = 10 * density;
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    /**
     * The first colour is used for the line.
     */
    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) {
            // Only the first colour is used; the library blends the line colour between the
            // colours of neighbouring positions while swiping.
            mPaint.setColor(colors[0]);
            invalidate();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositions.isEmpty()) {
            return;
        }
        // Positions past either end are clamped to the first or last tab here, whereas the library
        // imitates tabs beyond the ends.
        int current = Math.max(0, Math.min(position, mPositions.size() - 1));
        int next = Math.max(0, Math.min(position + 1, mPositions.size() - 1));
        float[] a = lineOf(mPositions.get(current));
        float[] b = lineOf(mPositions.get(next));
        mRect.left = a[0] + (b[0] - a[0]) * positionOffset;
        mRect.right = a[1] + (b[1] - a[1]) * positionOffset;
        mRect.bottom = getHeight();
        mRect.top = getHeight() - mLineHeight;
        invalidate();
    }

    private float[] lineOf(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return new float[]{data.mContentLeft, data.mContentRight};
            case MODE_EXACTLY:
                float center = data.horizontalCenter();
                return new float[]{center - mLineWidth / 2, center + mLineWidth / 2};
            default:
                return new float[]{data.mLeft, data.mRight};
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositions = dataList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mRect.width() > 0) {
            // The corner radius is always half the line height here; the library draws square
            // corners unless a round radius is set.
            canvas.drawRoundRect(mRect, mLineHeight / 2, mLineHeight / 2, mPaint);
        }
    }
}
