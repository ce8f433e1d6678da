package com.lemon.apairofdoctors.ui.dialog.giftdialog;

import android.graphics.Color;

import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.views.drawable.PrismDraw;

/**
 * The small white triangle under the gift count list, pointing down at the count it belongs to.
 * It fills its bounds; its own size is 12 by 6 dp.
 */
public class ArrowDrawable extends PrismDraw {

    public ArrowDrawable() {
        super(Color.WHITE, true);
    }

    @Override
    public int getIntrinsicWidth() {
        return DensityUtil.dp2px2(12);
    }

    @Override
    public int getIntrinsicHeight() {
        return DensityUtil.dp2px2(6);
    }
}
