/*
 * Shows a network-error footer at the bottom of a BaseQuickAdapter list and turns off load-more,
 * so no further pages are requested. The first overload returns the footer's tv_net view for the
 * caller to change, and the second attaches a click listener to a newly added footer.
 */
package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;

/**
 * Des：适配器加载失败显示
 */
public class AdapterAddFooterErrUtils {

    public static View addFooter(Context mcontext, BaseQuickAdapter mAdapter) {
        View emptyView = View.inflate(mcontext, R.layout.layout_net_not_service, null);
        View textView = emptyView.findViewById(R.id.tv_net);
        // Only one footer is ever added by this code. When the adapter already has a footer, its
        // tv_net is returned instead of the new one.
        if (!mAdapter.hasFooterLayout()) {
            //添加底部空列表控件
            mAdapter.addFooterView(emptyView);
        } else {
            // If the existing footer has no tv_net, the method returns the view from the freshly
            // inflated layout, which is never attached.
            View existing = mAdapter.getFooterLayout().findViewById(R.id.tv_net);
            if (existing != null) {
                textView = existing;
            }
        }
        //关闭加载更多监听，避免数据错乱
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().loadMoreComplete();
        return textView;
    }

    /**
     * When a footer already exists, nothing is added and the listener is not set.
     */
    public static void addFooter(Context context, BaseQuickAdapter mAdapter, View.OnClickListener listener) {
        //closeLoadMore
        mAdapter.getLoadMoreModule().loadMoreComplete();
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (!mAdapter.hasFooterLayout()) {
            View emptyView = View.inflate(context, R.layout.layout_net_not_service, null);
            TextView tvNet = emptyView.findViewById(R.id.tv_net);
            emptyView.setOnClickListener(listener);
            mAdapter.addFooterView(emptyView);
        }
    }
}
