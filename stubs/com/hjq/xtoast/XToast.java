// Stand-in for the XToast library (not served): a small toast-like window holding the app's layout, shown through WindowManager.
package com.hjq.xtoast;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * The content view sits in a FrameLayout decor, so its layout params are margin params. An
 * activity toast is a sub-window of that activity and is removed when it is destroyed; an
 * application toast is an overlay window (it needs the overlay permission).
 */
@SuppressWarnings("unchecked")
public class XToast<X extends XToast<?>> {

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private final FrameLayout mDecorView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mCancelRunnable = new Runnable() {
        @Override
        public void run() {
            cancel();
        }
    };
    private Application.ActivityLifecycleCallbacks mActivityCallbacks;
    private OnLifecycle mLifecycle;
    private int mDuration;
    private boolean mShowing;

    public XToast(Context context) {
        mContext = context;
        mDecorView = new FrameLayout(context);
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.format = PixelFormat.TRANSLUCENT;
        mParams.gravity = Gravity.CENTER;
        mParams.windowAnimations = android.R.style.Animation_Toast;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            mWindowManager = activity.getWindowManager();
            mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            registerActivity(activity);
        } else {
            mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
        }
    }

    public X setContentView(int layoutId) {
        View view = LayoutInflater.from(mContext).inflate(layoutId, mDecorView, false);
        return setContentView(view);
    }

    public X setContentView(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        mDecorView.removeAllViews();
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            mDecorView.addView(view);
        } else {
            mDecorView.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        update();
        return (X) this;
    }

    public View getContentView() {
        return mDecorView.getChildCount() > 0 ? mDecorView.getChildAt(0) : null;
    }

    public X setGravity(int gravity) {
        mParams.gravity = gravity;
        update();
        return (X) this;
    }

    public X setXOffset(int x) {
        mParams.x = x;
        update();
        return (X) this;
    }

    public X setYOffset(int y) {
        mParams.y = y;
        update();
        return (X) this;
    }

    public X setHorizontalMargin(float horizontalMargin) {
        mParams.horizontalMargin = horizontalMargin;
        update();
        return (X) this;
    }

    public X setAnimStyle(int animStyle) {
        mParams.windowAnimations = animStyle;
        update();
        return (X) this;
    }

    public X setBackgroundDimAmount(float amount) {
        mParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        mParams.dimAmount = amount;
        update();
        return (X) this;
    }

    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            mParams.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        update();
        return (X) this;
    }

    /**
     * Milliseconds the window stays up after show(); 0 keeps it until cancel().
     */
    public X setDuration(int duration) {
        mDuration = duration;
        if (mShowing && duration > 0) {
            mHandler.removeCallbacks(mCancelRunnable);
            mHandler.postDelayed(mCancelRunnable, duration);
        }
        return (X) this;
    }

    public X setOnToastLifecycle(OnLifecycle lifecycle) {
        mLifecycle = lifecycle;
        return (X) this;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public X show() {
        if (mDecorView.getChildCount() == 0) {
            throw new IllegalArgumentException("set a content view first");
        }
        if (mShowing) {
            update();
        } else {
            if (mContext instanceof Activity && (((Activity) mContext).isFinishing() || ((Activity) mContext).isDestroyed())) {
                return (X) this;
            }
            mWindowManager.addView(mDecorView, mParams);
            mShowing = true;
            if (mLifecycle != null) {
                mLifecycle.onShow(this);
            }
        }
        if (mDuration > 0) {
            mHandler.removeCallbacks(mCancelRunnable);
            mHandler.postDelayed(mCancelRunnable, mDuration);
        }
        return (X) this;
    }

    public void cancel() {
        mHandler.removeCallbacks(mCancelRunnable);
        if (!mShowing) {
            return;
        }
        mShowing = false;
        try {
            mWindowManager.removeViewImmediate(mDecorView);
        } catch (IllegalArgumentException e) {
            // The window went away with its activity.
        }
        if (mLifecycle != null) {
            mLifecycle.onDismiss(this);
        }
    }

    /**
     * Closes the window for good and lets go of the activity it belonged to.
     */
    public void recycle() {
        cancel();
        if (mActivityCallbacks != null && mContext instanceof Activity) {
            ((Activity) mContext).getApplication().unregisterActivityLifecycleCallbacks(mActivityCallbacks);
            mActivityCallbacks = null;
        }
        if (mLifecycle != null) {
            mLifecycle.onRecycler(this);
        }
    }

    private void update() {
        if (mShowing) {
            mWindowManager.updateViewLayout(mDecorView, mParams);
        }
    }

    private void registerActivity(final Activity activity) {
        mActivityCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed != activity) {
                    return;
                }
                recycle();
            }

            @Override
            public void onActivityCreated(Activity a, Bundle b) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle b) {
            }
        };
        activity.getApplication().registerActivityLifecycleCallbacks(mActivityCallbacks);
    }

    /**
     * Window lifecycle events; implement only those needed.
     */
    public interface OnLifecycle {
        default void onShow(XToast<?> toast) {
        }

        default void onDismiss(XToast<?> toast) {
        }

        default void onRecycler(XToast<?> toast) {
        }
    }
}
