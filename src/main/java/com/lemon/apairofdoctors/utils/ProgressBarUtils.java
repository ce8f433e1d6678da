package com.lemon.apairofdoctors.utils;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

public class ProgressBarUtils {

    /**
     * Tints the spinner (and the bar, if it has one) in color.
     */
    public static void setColor(ProgressBar progressBar, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        progressBar.setIndeterminateTintList(tint);
        progressBar.setProgressTintList(tint);
    }
}
