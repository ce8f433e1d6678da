package com.lemon.apairofdoctors.views.alivideo.listplayer.listener;

/**
 * describe:RecyclerView下拉刷新 及 加载更多
 */
public interface OnRefreshDataListener {
    /**
     * 加载更多
     */
    void onLoadMore();

    /**
     * 下拉刷新
     */
    void onRefresh();
}
