// Stand-in for the BGASwipeBackLayout library (not served): the layout that follows the swipe and slides the page away.
package cn.bingoogolapple.swipebacklayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

class SwipeBackLayout extends FrameLayout {

    private final BGASwipeBackHelper mHelper;
    private final int mTouchSlop;
    private final int mEdgeSize;
    private Drawable mShadow;
    private float mDownX;
    private float mDownY;
    private boolean mDragging;
    private boolean mSliding;
    private VelocityTracker mVelocityTracker;

    SwipeBackLayout(Context context, BGASwipeBackHelper helper) {
        super(context);
        mHelper = helper;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (24 * context.getResources().getDisplayMetrics().density);
        setWillNotDraw(false);
    }

    void setShadowResId(int resId) {
        mShadow = null;
        if (resId != 0) {
            try {
                mShadow = getContext().getResources().getDrawable(resId, getContext().getTheme());
            } catch (RuntimeException e) {
                mShadow = null;
            }
        }
    }

    boolean isSliding() {
        return mSliding;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mHelper.canSwipe() || content() == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = Math.abs(ev.getY() - mDownY);
                boolean fromEdge = !mHelper.onlyLeftEdge() || mDownX <= mEdgeSize;
                if (fromEdge && dx > mTouchSlop && dx > dy * 2) {
                    mDragging = true;
                    mSliding = true;
                    mDownX = ev.getX();
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View content = content();
        if (!mDragging || content == null) {
            return super.onTouchEvent(event);
        }
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float x = Math.max(0, event.getX() - mDownX);
                content.setTranslationX(x);
                invalidate();
                mHelper.delegate().onSwipeBackLayoutSlide(getWidth() > 0 ? x / getWidth() : 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                float velocity = mVelocityTracker.getXVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                mDragging = false;
                boolean close = content.getTranslationX() > getWidth() * mHelper.threshold() || velocity > 2000;
                settle(content, close);
                break;
            default:
                break;
        }
        return true;
    }

    private void settle(final View content, final boolean close) {
        ValueAnimator animator = ValueAnimator.ofFloat(content.getTranslationX(), close ? getWidth() : 0);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float x = (Float) animation.getAnimatedValue();
                content.setTranslationX(x);
                invalidate();
                mHelper.delegate().onSwipeBackLayoutSlide(getWidth() > 0 ? x / getWidth() : 0);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSliding = false;
                if (close) {
                    mHelper.delegate().onSwipeBackLayoutExecuted();
                } else {
                    mHelper.delegate().onSwipeBackLayoutCancel();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View content = content();
        if (mShadow == null || content == null || !mHelper.showShadow() || content.getTranslationX() <= 0) {
            return;
        }
        int left = (int) content.getTranslationX();
        int width = mShadow.getIntrinsicWidth() > 0 ? mShadow.getIntrinsicWidth() : mEdgeSize / 2;
        mShadow.setBounds(left - width, 0, left, getHeight());
        if (mHelper.shadowAlphaGradient() && getWidth() > 0) {
            mShadow.setAlpha((int) (255 * (1f - (float) left / getWidth())));
        } else {
            mShadow.setAlpha(255);
        }
        mShadow.draw(canvas);
    }
}
