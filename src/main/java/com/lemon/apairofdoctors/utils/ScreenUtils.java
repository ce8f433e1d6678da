/*
 * Reads the full display size from the window manager's real metrics, and the status bar and
 * navigation bar heights from the platform's dimension resources, with fixed dp fallbacks;
 * StatusBarUtils reuses systemDimen.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

/**
 * Sizes of the physical screen and of the system bars, in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        // Real metrics include the area the system bars cover, so this is the whole panel width,
        // not the width the app may use.
        return realMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return realMetrics(context).heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        // 24 dp is used only when the platform has no status_bar_height dimension.
        return systemDimen(context, "status_bar_height", 24);
    }

    public static int getNavigationBarusHeight(Context context) {
        // Returns the resource height even when no bar is shown; checkNavigationBarShow tells
        // whether one is.
        return systemDimen(context, "navigation_bar_height", 48);
    }

    /**
     * Whether a navigation bar takes screen space: the screen is taller (or wider) than the part
     * the app may use.
     */
    public static boolean checkNavigationBarShow(Context context, Window window) {
        Display display = window.getWindowManager().getDefaultDisplay();
        Point real = new Point();
        Point usable = new Point();
        display.getRealSize(real);
        display.getSize(usable);
        return real.y > usable.y || real.x > usable.x;
    }

    private static DisplayMetrics realMetrics(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(metrics);
            return metrics;
        }
        return context.getResources().getDisplayMetrics();
    }

    static int systemDimen(Context context, String name, int defaultDp) {
        Resources res = context.getResources();
        int id = res.getIdentifier(name, "dimen", "android");
        // getIdentifier gives 0 when no resource has that name, and that falls through to the dp
        // fallback.
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        // The added 0.5 rounds instead of truncating: at density 1.33, 24 dp is 31.92 pixels,
        // which becomes 32 rather than 31.
        return (int) (defaultDp * res.getDisplayMetrics().density + 0.5f);
    }
}
