package com.lemon.apairofdoctors.views.alivideo.listplayer.listener;

import android.view.View;

/**
 * describe:ViewPager2时，视频列表的监听器
 */

public interface OnViewPagerListener {
    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放视频
     *
     * @param isNext     是否是下一项
     * @param index      数据池对应的索引
     * @param rootView
     */
    void onPageRelease(boolean isNext, int index, View rootView);

    /**
     * 选中视频
     *
     * @param position 位置
     * @param isBottom 是否是底部
     * @param rootView
     */
    void onPageSelected(int position, boolean isBottom, View rootView);
}
