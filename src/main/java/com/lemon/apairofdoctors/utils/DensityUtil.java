package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.lemon.apairofdoctors.MyApplication;

/**
 * dp and px conversion. dp2px and px2dp use the application's display metrics, which screen
 * adaptation may have changed; dp2px2 always uses the system's own metrics.
 */
public class DensityUtil {

    private static DisplayMetrics appMetrics() {
        Context context = MyApplication.getInstance();
        return context != null ? context.getResources().getDisplayMetrics() : Resources.getSystem().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        return (int) (dp * appMetrics().density + 0.5f);
    }

    public static int dp2px2(float dp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    public static int px2dp(float px) {
        return (int) (px / appMetrics().density + 0.5f);
    }
}
