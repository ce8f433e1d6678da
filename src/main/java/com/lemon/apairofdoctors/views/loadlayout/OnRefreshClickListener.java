package com.lemon.apairofdoctors.views.loadlayout;

/**
 * {@link LoadLayout}点击刷新的监听器
 */
public interface OnRefreshClickListener {
    /**
     * 点击刷新监听器
     */
    void onRefreshClick();
}
