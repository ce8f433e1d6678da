/*
 * Lists the user's shopping orders in a vertical list, loaded ten per page through
 * ShoppingOrderRecordPresenter and filtered by an optional product name. Loading starts when the
 * fragment is both prepared and visible, on pull-to-refresh, on the LoadLayout retry button, or
 * from refresh(). Each of these fetches page 1, while load-more fetches the stored pageNo. The
 * presenter answers through getGoodsOrderAllListSucc or getGoodsOrderAllListErr, which turn the
 * swipe and load-more controls back on and switch the LoadLayout between loading, content, empty
 * and failed states. Tapping an order opens its details, and a state returned from there is
 * written back into the matching row.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingOrderRecordAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingOrderDetailsAct;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingOrderRecordPresenter;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingOrderRecordView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;

import java.util.ArrayList;
import java.util.List;

public class NotSendShoppingOrderFragment extends BaseMvpFragment<ShoppingOrderRecordView, ShoppingOrderRecordPresenter> implements ShoppingOrderRecordView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    private ShoppingOrderRecordAdapter adapter;
    /**
     * Backing list shared with the adapter: rows are cleared and added here and then the adapter
     * is notified, so it must stay the one instance created in initView.
     */
    private List<GoodsOrderAllListVO.RecordsDTO> recordsList;
    /**
     * Product-name filter sent with every request; null until refresh() sets it.
     */
    private String productName;
    /**
     * Next page to request on load-more: taken from the page the presenter reports, then advanced
     * by one after a page that had records.
     */
    private int pageNo;
    /**
     * Stays false until initData runs, so visibility changes before that start no load.
     */
    private boolean isPrepared = false;

    @Override
    protected void initData(Context mContext) {
        isPrepared = true;
        // Replays the current visibility hint so that a fragment already visible when its data
        // setup runs starts loading at once.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the fragment becomes visible after setup, the list reloads from page 1.
        if (isPrepared && isVisibleToUser) {
            // Posting defers the spinner and the request to the UI thread's queue, after the
            // current layout work.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mLoadLayout.showLoading(null);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    public ShoppingOrderRecordPresenter createPresenter() {
        return new ShoppingOrderRecordPresenter();
    }

    @Override
    public ShoppingOrderRecordView createView() {
        return this;
    }

    @Override
    public void showVIew(String result) {

    }

    @Override
    public void getGoodsOrderAllListSucc(BaseHttpResponse<GoodsOrderAllListVO> response, int pageNo) {
        // The swipe gesture and load-more are switched off while a request runs, so each result
        // turns them back on.
        mSwipeRefreshLayout.setEnabled(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The presenter echoes the requested page. For example, a refresh answers with 1, and
        // after ten records pageNo becomes 2, which the next load-more requests.
        this.pageNo = pageNo;
        if (response.getData() != null && response.getData().records != null) {
            GoodsOrderAllListVO data = response.getData();
            // Page 1 replaces the list; later pages append to it.
            if (pageNo > 1) {
                recordsList.addAll(data.records);
                adapter.notifyDataSetChanged();
            } else {
                recordsList.clear();
                adapter.notifyDataSetChanged();
                recordsList.addAll(data.records);
            }

            // A page shorter than the page size of 10 means no more data, so the footer shows its
            // end state; a full page lets load-more fire again.
            if (data.records.size() < 10) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            if (recordsList != null && recordsList.size() > 0) {
                mLoadLayout.showLoadSuccess();
            }
            if (recordsList != null && recordsList.size() < 1) {
                mLoadLayout.showNullData("您还没有相关的订单");
            }
            // Advanced only when records arrived, so the next load-more asks for the following
            // page.
            this.pageNo++;
        } else {
            // A missing body or record list ends load-more when rows are already shown, otherwise
            // it shows the empty view.
            if (pageNo > 1 && recordsList.size() > 0) {
                adapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mLoadLayout.showNullData("您还没有相关的订单");
            }
        }
    }

    @Override
    public void getGoodsOrderAllListErr(int code, String msg) {
        mSwipeRefreshLayout.setEnabled(true);
        ToastUtil.showShortToast(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // With nothing shown, the whole page turns into the failed view with its retry button;
        // otherwise only the load-more footer reports the failure and the rows stay.
        if (recordsList == null || recordsList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected void initView(View view) {
        recordsList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        adapter = new ShoppingOrderRecordAdapter(recordsList);
        // Only the view with id tv_other in each row reports child clicks, which open the order's
        // web page.
        adapter.addChildClickViewIds(R.id.tv_other);
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ChildClick(adapter, view1, position);
        });
        adapter.setOnItemClickListener((adapter, view1, position) -> {
            ItemClick(adapter, view1, position);
        });
        // Wires the adapter's own item callback to the same details handler as a row tap.
        adapter.setItemClick((adapter, view1, position) -> {
            ItemClick(adapter, view1, position);
        });
        mRecycleView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // A pull cannot start a page-1 request while the next page is loading; either
                // callback enables the gesture again.
                mSwipeRefreshLayout.setEnabled(false);
                presenter.getGoodsOrderAllList(pageNo, 10, 1, productName);
            }
        });
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mSwipeRefreshLayout.setRefreshing(true);
                mLoadLayout.showLoading(null);
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void ItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Opens order details with request code 13258, the code onActivityResult matches to update
        // this row's state.
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(), recordsList.get(position).appUserOrder.orderId, 13258);
    }

    private void ChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a web page for this order, passing the order id of the tapped row.
        WebActivity.intoWeb(getContext(), "", "https://h5.shop.example/postDetails/#/", recordsList.get(position).appUserOrder.orderId);
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a reset so the footer cannot ask for a stale page meanwhile; the
        // success or error callback enables it again.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getGoodsOrderAllList(1, 10, 1, productName);
    }

    /**
     * Stores the new filter. Only when b is true does it show the loading state and reload page 1;
     * otherwise the filter applies from the next refresh or load-more.
     */
    public void refresh(String productName, boolean b) {
        this.productName = productName;
        if (b) {
            mLoadLayout.showLoading(null);
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shopping_order;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Expects the details screen to return the order "id" and its new "state" (0 if absent);
        // only the first row with that id is updated and redrawn.
        if (requestCode == 13258 && resultCode == Activity.RESULT_OK) {
            String id = data.getStringExtra("id");
            int state = data.getIntExtra("state", 0);
            for (int i = 0; i < recordsList.size(); i++) {
                if (TextUtils.equals(recordsList.get(i).appUserOrder.orderId, id)) {
                    recordsList.get(i).appUserOrder.state = state;
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
