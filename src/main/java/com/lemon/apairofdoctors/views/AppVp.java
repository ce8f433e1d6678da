/*
 * A ViewPager subclass that only forwards the two standard constructors to the base class and adds
 * no behavior.
 */
package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class AppVp extends ViewPager {

    public AppVp(Context context) {
        super(context);
    }

    public AppVp(Context context, AttributeSet attrs) {
        super(context,attrs);
    }
}
