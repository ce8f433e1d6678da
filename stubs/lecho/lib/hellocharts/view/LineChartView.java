// Stand-in for the hellocharts library (served only as a support-library build without the app's changes): a line chart drawn plainly on a Canvas, with single-tap point picking.
package lecho.lib.hellocharts.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.OnSingleClickListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

import java.util.List;

/**
 * Values map into the current viewport: left/right to the content's left and right edge,
 * bottom/top to its bottom and top. The maximum viewport is worked out from the data unless
 * viewport calculation is turned off. Zooming is not offered; taps are.
 */
public class LineChartView extends View {

    private LineChartData mData = new LineChartData();
    private final Viewport mCurrent = new Viewport();
    private final Viewport mMaximum = new Viewport();
    private boolean mViewportCalculation = true;
    private boolean mInteractive = true;
    private OnSingleClickListener mSingleClickListener;
    private ValueAnimator mDataAnimator;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mContent = new RectF();
    private final Path mPath = new Path();
    private final GestureDetector mGestureDetector;

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return onTap(e.getX(), e.getY());
            }
        });
    }

    public void setLineChartData(LineChartData data) {
        mData = data != null ? data : new LineChartData();
        if (mViewportCalculation) {
            calculateMaximumViewport();
            mCurrent.set(mMaximum);
        }
        invalidate();
    }

    public LineChartData getLineChartData() {
        return mData;
    }

    public void setViewportCalculationEnabled(boolean enabled) {
        mViewportCalculation = enabled;
    }

    public Viewport getMaximumViewport() {
        return mMaximum;
    }

    public void setMaximumViewport(Viewport viewport) {
        mMaximum.set(viewport);
        invalidate();
    }

    public void setCurrentViewport(Viewport viewport) {
        // The viewport is taken exactly as given, whereas hellocharts clamps the current viewport
        // to the maximum viewport.
        mCurrent.set(viewport);
        invalidate();
    }

    public void setCurrentViewportWithAnimation(Viewport viewport) {
        // The viewport changes at once with no animation, whereas hellocharts moves to it in an
        // animation.
        setCurrentViewport(viewport);
    }

    public void setInteractive(boolean interactive) {
        mInteractive = interactive;
    }

    /** Zooming is not offered. */
    public void setZoomType(ZoomType zoomType) {
    }

    /** Zooming is not offered. */
    public void setMaxZoom(float maxZoom) {
    }

    public void setOnSingleClickListener(OnSingleClickListener listener) {
        mSingleClickListener = listener;
    }

    /**
     * Moves every point to the target set with PointValue.setTarget, over the given milliseconds.
     */
    public void startDataAnimation(long duration) {
        if (mDataAnimator != null) {
            mDataAnimator.cancel();
        }
        if (duration <= 0) {
            finishPoints();
            return;
        }
        mDataAnimator = ValueAnimator.ofFloat(0f, 1f);
        mDataAnimator.setDuration(duration);
        mDataAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float scale = (Float) animation.getAnimatedValue();
                for (Line line : mData.getLines()) {
                    for (PointValue value : line.getValues()) {
                        value.update(scale);
                    }
                }
                invalidate();
            }
        });
        mDataAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishPoints();
            }
        });
        mDataAnimator.start();
    }

    private void finishPoints() {
        for (Line line : mData.getLines()) {
            for (PointValue value : line.getValues()) {
                value.finish();
            }
        }
        if (mViewportCalculation) {
            calculateMaximumViewport();
            mCurrent.set(mMaximum);
        }
        invalidate();
    }

    private void calculateMaximumViewport() {
        boolean first = true;
        for (Line line : mData.getLines()) {
            for (PointValue value : line.getValues()) {
                if (first) {
                    mMaximum.left = mMaximum.right = value.getX();
                    mMaximum.bottom = mMaximum.top = value.getY();
                    first = false;
                } else {
                    mMaximum.left = Math.min(mMaximum.left, value.getX());
                    mMaximum.right = Math.max(mMaximum.right, value.getX());
                    mMaximum.bottom = Math.min(mMaximum.bottom, value.getY());
                    mMaximum.top = Math.max(mMaximum.top, value.getY());
                }
            }
        }
    }

    private float px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private float toPxX(float x) {
        float width = mCurrent.width() == 0 ? 1 : mCurrent.width();
        return mContent.left + (x - mCurrent.left) / width * mContent.width();
    }

    private float toPxY(float y) {
        float height = mCurrent.height() == 0 ? 1 : mCurrent.height();
        return mContent.bottom - (y - mCurrent.bottom) / height * mContent.height();
    }

    private String label(Axis axis, AxisValue value) {
        String text = value.getLabel() != null ? value.getLabel() : String.valueOf(value.getValue());
        return text.length() > axis.getMaxLabelChars() ? text.substring(0, axis.getMaxLabelChars()) : text;
    }

    private float axisWidth(Axis axis) {
        if (axis == null) {
            return 0;
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        float width = 0;
        for (AxisValue value : axis.getValues()) {
            width = Math.max(width, mTextPaint.measureText(label(axis, value)));
        }
        return width + px(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = px(4);
        Axis bottom = mData.getAxisXBottom();
        float bottomHeight = 0;
        if (bottom != null) {
            mTextPaint.setTextSize(sp(bottom.getTextSize()));
            bottomHeight = mTextPaint.getFontSpacing() + margin;
        }
        mContent.set(getPaddingLeft() + axisWidth(mData.getAxisYLeft()) + margin,
                getPaddingTop() + margin,
                getWidth() - getPaddingRight() - axisWidth(mData.getAxisYRight()) - margin,
                getHeight() - getPaddingBottom() - bottomHeight - margin);
        if (mContent.width() <= 0 || mContent.height() <= 0) {
            return;
        }
        drawXAxis(canvas, bottom);
        drawYAxis(canvas, mData.getAxisYLeft(), true);
        drawYAxis(canvas, mData.getAxisYRight(), false);
        for (Line line : mData.getLines()) {
            drawLine(canvas, line);
        }
    }

    private void drawXAxis(Canvas canvas, Axis axis) {
        if (axis == null) {
            return;
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float baseline = mContent.bottom + px(4) - mTextPaint.ascent();
        for (AxisValue value : axis.getValues()) {
            float x = toPxX(value.getValue());
            if (x < mContent.left - 1 || x > mContent.right + 1) {
                continue;
            }
            canvas.drawText(label(axis, value), x, baseline, mTextPaint);
            if (axis.hasLines()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(1);
                mPaint.setColor(0x22000000);
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
        }
    }

    private void drawYAxis(Canvas canvas, Axis axis, boolean left) {
        if (axis == null) {
            return;
        }
        mTextPaint.setTextSize(sp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = left ? mContent.left - px(4) : mContent.right + px(4);
        for (AxisValue value : axis.getValues()) {
            float y = toPxY(value.getValue());
            if (y < mContent.top - 1 || y > mContent.bottom + 1) {
                continue;
            }
            canvas.drawText(label(axis, value), x, y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            if (axis.hasLines()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(1);
                mPaint.setColor(0x22000000);
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
        }
    }

    private void drawLine(Canvas canvas, Line line) {
        List<PointValue> values = line.getValues();
        if (values.isEmpty()) {
            return;
        }
        mPath.reset();
        for (int i = 0; i < values.size(); i++) {
            float x = toPxX(values.get(i).getX());
            float y = toPxY(values.get(i).getY());
            if (i == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        if (line.isFilled()) {
            Path fill = new Path(mPath);
            fill.lineTo(toPxX(values.get(values.size() - 1).getX()), mContent.bottom);
            fill.lineTo(toPxX(values.get(0).getX()), mContent.bottom);
            fill.close();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor((line.getColor() & 0x00FFFFFF) | 0x40000000);
            canvas.drawPath(fill, mPaint);
        }
        if (line.hasLines()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(px(line.getStrokeWidth()));
            mPaint.setColor(line.getColor());
            canvas.drawPath(mPath, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(sp(mData.getValueLabelTextSize()));
        for (PointValue value : values) {
            float x = toPxX(value.getX());
            float y = toPxY(value.getY());
            if (line.hasPoints()) {
                mPaint.setColor(line.getColor());
                canvas.drawCircle(x, y, px(line.getPointRadius()), mPaint);
            }
            if (line.hasLabels()) {
                mTextPaint.setColor(mData.getValueLabelTextColor());
                String text = value.getLabel() != null ? value.getLabel() : String.valueOf(value.getY());
                // The label is plain text above the point with no background box, whereas
                // hellocharts draws value labels on a background box by default.
                canvas.drawText(text, x, y - px(line.getPointRadius() + 4), mTextPaint);
            }
        }
    }

    /**
     * Reports the nearest point within reach of the tap, if any.
     */
    private boolean onTap(float tapX, float tapY) {
        if (!mInteractive || mSingleClickListener == null) {
            return false;
        }
        float reach = px(24);
        int bestLine = -1;
        int bestPoint = -1;
        float bestDistance = Float.MAX_VALUE;
        List<Line> lines = mData.getLines();
        for (int l = 0; l < lines.size(); l++) {
            List<PointValue> values = lines.get(l).getValues();
            for (int p = 0; p < values.size(); p++) {
                float dx = toPxX(values.get(p).getX()) - tapX;
                float dy = toPxY(values.get(p).getY()) - tapY;
                float distance = (float) Math.sqrt(dx * dx + dy * dy);
                if (distance <= reach + px(lines.get(l).getPointRadius()) && distance < bestDistance) {
                    bestDistance = distance;
                    bestLine = l;
                    bestPoint = p;
                }
            }
        }
        if (bestLine < 0) {
            return false;
        }
        mSingleClickListener.onSingleClick(bestLine, bestPoint, lines.get(bestLine).getValues().get(bestPoint), tapX, tapY);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInteractive) {
            return super.onTouchEvent(event);
        }
        // Only single taps on points are handled, with no scrolling, zooming or value selection by
        // touch as in hellocharts.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
