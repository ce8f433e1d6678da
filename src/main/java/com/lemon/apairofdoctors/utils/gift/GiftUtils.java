/*
 * Shows one stand-alone gift toast per call, with no slot tracking, queueing or merging of repeat
 * gifts.
 */
package com.lemon.apairofdoctors.utils.gift;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hjq.xtoast.XToast;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.views.helper.ViewHelper;

/**
 * @Description: 礼物工具类
 */
public class GiftUtils {

    /**
     * Builds a fresh toast from the same layout the manager uses, fills in sender, gift and both
     * icons, and shows it for 1.5 seconds. It is anchored at the bottom-left, 15 dp in and height
     * pixels up. The gift name is shown as given and the count gets an x prefix, so num 3 reads
     * x3.
     */
    public static void showGiftToast(Activity act, String userIcon,String userName, String giftName, String giftIcon, int num,int height) {
        XToast xToast = new XToast<>(act);
        View contentView = xToast.setContentView(R.layout.toast_give_gift)
                .getContentView();
        ViewHelper.setText(R.id.tv_userName, contentView, userName);
        ViewHelper.setText(R.id.tv_giftName, contentView, giftName);
        ImageView ivUserIcon = contentView.findViewById(R.id.iv_userIcon);
        ImageUtils.loadImg(userIcon, ivUserIcon);
        ImageView ivGiftIcon = contentView.findViewById(R.id.iv_gift);
        ImageUtils.loadImg(giftIcon, ivGiftIcon);
        ViewHelper.setText(R.id.tv_giftCount, contentView, "x" + num);
        xToast.setXOffset(DensityUtil.dp2px2(15))
                .setYOffset(height)
                .setAnimStyle(R.style.IOSAnimStyle)
                .setGravity(Gravity.START | Gravity.BOTTOM)
                .setDuration(1500).show();
    }
}
