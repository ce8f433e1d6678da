// Stand-in for the BGASwipeBackLayout library (not served): swipe right to close an activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Right after the activity is set up, its window content is moved into a layout that follows a
 * horizontal drag to the right. Released past the threshold it reports
 * onSwipeBackLayoutExecuted, otherwise it slides back and reports onSwipeBackLayoutCancel.
 */
public class BGASwipeBackHelper {

    private final Activity mActivity;
    private final Delegate mDelegate;
    private SwipeBackLayout mLayout;
    private boolean mSwipeBackEnable = true;
    private boolean mOnlyTrackingLeftEdge = true;
    private boolean mNeedShowShadow = true;
    private boolean mShadowAlphaGradient = true;
    private int mShadowResId;
    private float mThreshold = 0.3f;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        // The helper is made before the activity's onCreate sets up the window content; attach
        // once that has run, without creating the window's decor early.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                attach();
            }
        });
    }

    /**
     * Kept for the app's start-up call; views listed as problems for nested scrolling are not
     * treated specially here.
     */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
    }

    private void attach() {
        if (mLayout != null || !mDelegate.isSupportSwipeBack() || mActivity.isFinishing()) {
            return;
        }
        View decorView = mActivity.getWindow().peekDecorView();
        if (!(decorView instanceof ViewGroup) || ((ViewGroup) decorView).getChildCount() == 0) {
            return;
        }
        ViewGroup decor = (ViewGroup) decorView;
        if (decor.getChildAt(0) instanceof SwipeBackLayout) {
            return;
        }
        View child = decor.getChildAt(0);
        decor.removeView(child);
        mLayout = new SwipeBackLayout(mActivity, this);
        mLayout.addView(child);
        decor.addView(mLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mLayout.setShadowResId(mShadowResId);
    }

    public BGASwipeBackHelper setSwipeBackEnable(boolean enable) {
        mSwipeBackEnable = enable;
        return this;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean onlyTrackingLeftEdge) {
        mOnlyTrackingLeftEdge = onlyTrackingLeftEdge;
        return this;
    }

    /**
     * The chat-app style (previous page moving along) is not drawn; the page alone slides.
     */
    public BGASwipeBackHelper setIsWeChatStyle(boolean weChatStyle) {
        return this;
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
        if (mLayout != null) {
            mLayout.setShadowResId(shadowResId);
        }
        return this;
    }

    public BGASwipeBackHelper setIsNeedShowShadow(boolean needShowShadow) {
        mNeedShowShadow = needShowShadow;
        return this;
    }

    public BGASwipeBackHelper setIsShadowAlphaGradient(boolean shadowAlphaGradient) {
        mShadowAlphaGradient = shadowAlphaGradient;
        return this;
    }

    public BGASwipeBackHelper setSwipeBackThreshold(float threshold) {
        if (threshold > 0 && threshold < 1) {
            mThreshold = threshold;
        }
        return this;
    }

    /**
     * The content is laid out inside the window's decor as given, so the navigation bar setting
     * needs no work here.
     */
    public BGASwipeBackHelper setIsNavigationBarOverlap(boolean overlap) {
        return this;
    }

    public boolean isSliding() {
        return mLayout != null && mLayout.isSliding();
    }

    /**
     * Closes the activity as the back key does.
     */
    public void backward() {
        mActivity.finish();
    }

    /**
     * Closes the activity after a completed swipe, without a second exit animation.
     */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    boolean canSwipe() {
        return mSwipeBackEnable && mDelegate.isSupportSwipeBack();
    }

    boolean onlyLeftEdge() {
        return mOnlyTrackingLeftEdge;
    }

    boolean showShadow() {
        return mNeedShowShadow;
    }

    boolean shadowAlphaGradient() {
        return mShadowAlphaGradient;
    }

    float threshold() {
        return mThreshold;
    }

    Delegate delegate() {
        return mDelegate;
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
