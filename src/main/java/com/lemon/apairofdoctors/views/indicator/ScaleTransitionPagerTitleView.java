/*
 * A pager tab title that adds size scaling to the inherited colour transition: it grows to full
 * size as it enters and shrinks to mMinScale as it leaves.
 */
package com.lemon.apairofdoctors.views.indicator;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 文字大小渐变的tab
 */

public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float mMinScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {   // 入场，将文字逐渐放大
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale rises linearly from mMinScale at 0 to 1.0 at 1; with 0.75 and an enterPercent
        // of 0.5, the scale is 0.875.
        setScaleX(mMinScale + (1.0f - mMinScale) * enterPercent);
        setScaleY(mMinScale + (1.0f - mMinScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {   // 离开

        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // This mirrors onEnter, falling from 1.0 to mMinScale; the pivot is set to the centre so
        // the title shrinks in place.
        setScaleX(1.0f + (mMinScale - 1.0f) * leavePercent);
        setScaleY(1.0f + (mMinScale - 1.0f) * leavePercent);
        setPivotX(getWidth() * 0.5f);
        setPivotY(getHeight() * 0.5f);
    }

    public float getMinScale() {
        return mMinScale;
    }

    public void setMinScale(float minScale) {
        mMinScale = minScale;
    }
}
