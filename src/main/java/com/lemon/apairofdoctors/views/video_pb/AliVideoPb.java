/*
 * Draws a horizontal video progress bar and lets the user drag its head to seek an AliPlayer. The
 * player pushes its position in through setProgress(progress, bufferedProgress), which stores it
 * as pointX only between startProgress and stopProgress and never during a drag. onDraw then
 * paints a full-width background line and a white line from the left edge to pointX. A touch
 * either becomes a tap passed to a view that OnGetTouchPointViewListener reports under the finger,
 * or a drag that moves pointX, reports the target time through Callback and, on release, seeks the
 * player to the matching fraction. Line thickness and the round head depend on whether the user is
 * dragging and whether the player is playing.
 */
package com.lemon.apairofdoctors.views.video_pb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.lemon.apairofdoctors.views.video.AliPlayer;

public class AliVideoPb extends View {
    private Callback mCallback;

    public interface Callback {
        /**
         * Receives the text built in movePoint: the target time and the total duration joined by a
         * slash.
         */
        void onTargetTimeChange(String formatTime);

        void updatePauseView(boolean isVisible);

        /**
         * Fires once per gesture, when a touch turns into a seek drag rather than a tap on another
         * view.
         */
        default void onTouchDown() {
        }

        /**
         * Fires on release or cancel of a drag, but not after a tap.
         */
        default void onTouchUp() {

        }
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    public AliVideoPb(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Touch slop and the down position decide when a pending tap becomes a drag.
     */
    private int touchSlop;
    private float downX = -1, downY = -1;

    private int bgColor;
    private int pointColor;
    private static final int PAUSE_LINE_HEIGHT_DP = 2;//暂停时进度条高度
    private int pauseLineHeight;
    private static final int LINE_HEIGHT_DP = 1;//浅色条高度
    private int normalLightHeight;
    private static final float NORMAL_POINT_RADIUS_DP = 2.5f;
    private int normalPointRadius;

    private static final float DRAGGING_POINT_RADIUS_DP = 4.5f;
    private int draggingPointRadius;
    private static final int DRAGGING_POINT_LEFT_LINE_HEIGHT_DP = 3;
    private int draggingLineHeight;

    /**
     * Converts the touch slop and every dp size to pixels once, so drawing and touch math use only
     * pixel values.
     */
    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        draggingPointRadius = DensityUtil.dp2px2(DRAGGING_POINT_RADIUS_DP);
        normalPointRadius = DensityUtil.dp2px2(NORMAL_POINT_RADIUS_DP);
        normalLightHeight = DensityUtil.dp2px2(LINE_HEIGHT_DP);
        draggingLineHeight = DensityUtil.dp2px2(DRAGGING_POINT_LEFT_LINE_HEIGHT_DP);
        pauseLineHeight = DensityUtil.dp2px2(PAUSE_LINE_HEIGHT_DP);
        initPaint();
    }

    private Paint mPaint;

    private void initPaint() {
        mPaint = new Paint();
        bgColor = MyApplication.getInstance().getResources().getColor(R.color.tran_f2f3f7);
        pointColor = 0xffffffff;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawableLine(canvas);
        drawableProgress(canvas);
    }

    private void drawableProgress(Canvas canvas) {
        int endW = getWidth();
        int curX;
        int lineHeight;
        int pointRadius = 0;
        // While dragging, the head uses its larger radius and is kept a full radius inside both
        // edges, matching the clamp in movePoint.
        if (mDragging) {
            curX = pointX;
            lineHeight = draggingLineHeight;
            pointRadius = draggingPointRadius;
            if (curX < pointRadius) {
                curX = pointRadius;
            }
            if (curX > endW - pointRadius) {
                curX = endW - pointRadius;
            }
        } else {
            // Without a player, only the background line is drawn when no drag is in progress.
            if (mPlayer == null) {
                return;
            }
            curX = pointX;
            // Playing shows a thin line with no head. Paused shows a thicker line with a small
            // head at pointX.
            if (mPlayer.isPlaying()) {
                lineHeight = normalLightHeight;
            } else {
                lineHeight = pauseLineHeight;
                pointRadius = normalPointRadius;
            }
        }
        int cy = getHeight() / 2;
        mPaint.setColor(pointColor);
        mPaint.setStrokeWidth(lineHeight);
        canvas.drawLine(0, cy, curX, cy, mPaint);
        // pointRadius stays 0 only while playing, which hides the head.
        if (pointRadius != 0) {
            canvas.drawCircle(curX, cy, pointRadius, mPaint);
        }
    }

    private void drawableLine(Canvas canvas) {
        int w = getWidth();
        int cy = getHeight();
        int lineHeight = normalLightHeight;
        if (mDragging) {
            lineHeight = draggingLineHeight;
        }
        // The pause check runs last, so a drag over a paused player draws the background at pause
        // height while the progress line uses the drag height.
        if (mPlayer != null && !mPlayer.isPlaying()) {//暂停时
            lineHeight = pauseLineHeight;
        }
        mPaint.setColor(bgColor);
        mPaint.setStrokeWidth(lineHeight);
        canvas.drawLine(0, cy / 2, w, cy / 2, mPaint);
    }

    /**
     * mDragging is true from ACTION_DOWN until release or cancel, even for a touch that ends as a
     * tap. isPress marks a touch that still counts as a tap on another view.
     */
    private boolean mDragging, isPress = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // This request is made on every event so a scrolling parent cannot take over a horizontal
        // drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mDragging = true;
                downX = x;
                downY = y;
                // If a view lies under the raw screen point, the touch becomes a pending tap.
                // Otherwise the drag starts at once.
                if (getTouchPointView(event.getRawX(), event.getRawY()) != null) {
                    isPress = true;
                } else {
                    isPress = false;
                    if (mCallback != null) {
                        mCallback.onTouchDown();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The distance from the down point is compared with touch slop. For example, a
                // move of 3 px across and 4 px down is 5 px. Only the first crossing fires
                // onTouchDown.
                if (getLength(downX, downY, x, event.getY()) > touchSlop && isPress) {
                    isPress = false;
                    if (mCallback != null) {
                        mCallback.onTouchDown();
                    }
                }
                // A pending tap never moves the head. After the slop is crossed, every move does.
                if (!isPress) {
                    movePoint(x);
                }
                break;
            // Cancel only resets state and redraws. It never seeks or clicks.
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (!isPress && mCallback != null) {
                    mCallback.onTouchUp();
                }
                downX = -1;
                downY = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                mDragging = false;
                // The tap goes to the view under the release point, which may differ from the one
                // found on down.
                if (isPress) {
                    clickOtherView(event);
                } else {
                    downX = -1;
                    downY = -1;
                    if(mCallback != null){
                        mCallback.onTouchUp();
                    }
                    if (mPlayer != null) {
                        // Seeks with the head position left by the last move. A drag with no move
                        // uses whatever pointX setProgress last stored.
                        float targetProgress = getProgress();
                        mPlayer.setProgress(targetProgress);
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Passes raw screen coordinates, truncated to int, to the listener. With no listener, every
     * touch is treated as a drag.
     */
    public View getTouchPointView(float ex, float ey) {
        if (onGetTouchPointViewListener == null) {
            return null;
        }
        return onGetTouchPointViewListener.getTouchPointView((int) ex, (int) ey);
    }

    public void setOnGetTouchPointViewListener(OnGetTouchPointViewListener onGetTouchPointViewListener) {
        this.onGetTouchPointViewListener = onGetTouchPointViewListener;
    }

    private OnGetTouchPointViewListener onGetTouchPointViewListener;

    public interface OnGetTouchPointViewListener {
        View getTouchPointView(int ex, int ey);
    }

    private void clickOtherView(MotionEvent event) {
        View view = getTouchPointView(event.getRawX(), event.getRawY());
        if (view != null) {
            view.performClick();
        }
    }

    private float getLength(float x1, float y1, float x2, float y2) {
        float offsetX = x2 - x1;
        float offsetY = y2 - y1;
        return (float) Math.sqrt(offsetX * offsetX + offsetY * offsetY);
    }

    /**
     * X of the progress head in pixels. It is written by movePoint during drags and by setProgress
     * from the player, and read by onDraw and getProgress.
     */
    private int pointX;

    /**
     * Clamps x to [draggingPointRadius, width - draggingPointRadius] so the enlarged head stays
     * inside the view, then redraws.
     */
    private void movePoint(float downx) {
        int w = getWidth();
        if (downx < draggingPointRadius) {
            downx = draggingPointRadius;
        }
        if (downx > w - draggingPointRadius) {
            downx = w - draggingPointRadius;
        }
        pointX = (int) downx;
        invalidate();
        if (mCallback != null && mPlayer != null) {
            long duration = mPlayer.getVideoDuration();
            float progress = getProgress();
            // The time at the head is the duration scaled by the fraction. A duration of 120000 at
            // 0.25 gives 30000, which is formatted and placed before the formatted total.
            String curTime = TimeUtils.generateTime((long) (duration * progress));
            String endTime = TimeUtils.generateTime(duration);
            String time = curTime + "/" + endTime;
            mCallback.onTargetTimeChange(time);
        }
    }

    /**
     * Returns the fraction of the clamped drag track. With width 520 and draggingPointRadius 10,
     * pointX 260 gives (260 - 10) / 500 = 0.5, and the clamp limits give 0 and 1. The view must be
     * wider than twice the radius, or the divisor is zero or negative.
     */
    private float getProgress() {
        float progress = (pointX - draggingPointRadius);
        int cw = getWidth() - draggingPointRadius * 2;
        progress = progress / cw;
        return progress;
    }

    /**
     * Maps a player fraction back to pointX. When paused, the track is inset by normalPointRadius
     * so the small head fits; when playing, the full width is used. With width 500 and radius 5
     * while paused, 0.5 gives 0.5 * 490 + 5 = 250.
     */
    private void setProgress(float progress) {
        int pause = normalPointRadius;
        if (mPlayer != null && mPlayer.isPlaying()) {
            pause = 0;//播放中
        }
        int cw = getWidth() - pause * 2;
        int cx = (int) (progress * cw + pause);
        pointX = cx;
        invalidate();
    }

    /**
     * bufferedProgress is not used. Updates are dropped during a drag so player ticks do not pull
     * the head away from the finger. They are also dropped before startProgress and after
     * stopProgress.
     */
    public void setProgress(float progress, float bufferedProgress) {
        if (mDragging || !activityShowing) {
            return;
        }
        setProgress(progress);
    }

    /**
     * Optional. When null, release does not seek and no progress line is drawn outside drags.
     */
    private AliPlayer mPlayer;

    public void setMediaPlayer(AliPlayer mMediaPlayer) {
        this.mPlayer = mMediaPlayer;
    }


    /**
     * Starts false, so no player updates reach the bar until startProgress is called.
     */
    private boolean activityShowing;

    public void startProgress() {
        activityShowing = true;
    }

    public void stopProgress() {
        activityShowing = false;
    }


}
