package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the app's window in pixels, and its shape as width divided by height (about 0.46 on a
 * phone held upright, above 0.6 on an unfolded foldable).
 */
public class WindowUtils {

    public static int getWindowWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getWindowAspectRatio(Context context) {
        return ratio(context.getResources().getDisplayMetrics());
    }

    /**
     * The same ratio from the system's metrics, for use before the app's own resources are ready.
     */
    public static float getWindowAspectRatio2() {
        return ratio(Resources.getSystem().getDisplayMetrics());
    }

    private static float ratio(DisplayMetrics metrics) {
        return metrics.heightPixels == 0 ? 0f : (float) metrics.widthPixels / metrics.heightPixels;
    }
}
