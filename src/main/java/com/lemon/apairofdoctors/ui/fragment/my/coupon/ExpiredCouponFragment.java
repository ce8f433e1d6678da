/*
 * Shows one page-by-page list of the user's coupons, requested from CouponsPresenter with 2 as the
 * last argument. Page 1 comes from the first load, pull-to-refresh or LoadLayout retry, and later
 * pages come from the adapter's load-more footer using pageNo. The presenter reports back through
 * getApiUserCouponListSucc or getApiUserCouponListErr. These set mList, the footer status, the
 * spinner and the state view. Refresh and load-more each turn the other off until a callback
 * arrives.
 */
package com.lemon.apairofdoctors.ui.fragment.my.coupon;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ExpiredCouponAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.coupon.CouponsPresenter;
import com.lemon.apairofdoctors.ui.view.my.coupon.CouponsView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.CouponListVO;

import java.util.ArrayList;
import java.util.List;

public class ExpiredCouponFragment extends BaseMvpFragment<CouponsView, CouponsPresenter> implements CouponsView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    private ExpiredCouponAdapter mAdapter;
    /**
     * Shared with the adapter from construction; it is filled in place and handed back through
     * setNewInstance.
     */
    private List<CouponListVO.RecordsDTO> mList;
    /**
     * Next page for load-more; set from the success callback and then incremented, so it is 2
     * after the first page.
     */
    private int pageNo = 1;

    @Override
    protected void initData(Context context) {
        // Posted so the loading view, spinner and first request happen after the layout is
        // attached.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void initView(View view) {
        mList = new ArrayList<>();
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new ExpiredCouponAdapter(mList);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mAdapter.getLoadMoreModule();
        // Tapping the end-of-list footer does nothing.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mRecycleview.setLayoutManager(manager);
        mRecycleview.setAdapter(mAdapter);


        // Pull-to-refresh is off during a load-more so a page-1 reload cannot clear the list
        // mid-append.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getList();
                mSwipeRefreshLayout.setEnabled(false);
            }
        });

        // The retry action on the state view restarts the first-load sequence.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public CouponsPresenter createPresenter() {
        return new CouponsPresenter();
    }

    private void getList() {
        // Does not change pageNo; only success advances it, so a failed page is requested again
        // next time.
        presenter.getApiUserCouponList(pageNo, 10, 2);
    }

    @Override
    public void onNetChange(boolean netAvailable) {
        super.onNetChange(netAvailable);
        // pageNo other than 1 means a page has already loaded, so reconnection resumes load-more
        // by switching the footer to loading.
        if (netAvailable && pageNo != 1) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreToLoading();
        }
    }

    @Override
    public void getApiUserCouponListSucc(BaseHttpResponse<CouponListVO> response, int pageNo) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        // Example: the first success reports page 1, so the list is cleared and filled, and pageNo
        // finishes at 2.
        this.pageNo = pageNo;
        if (response.getData() != null) {
            CouponListVO data = response.getData();
            if (this.pageNo == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mList.addAll(data.getRecords());
            } else {
                mList.addAll(data.getRecords());
            }
            if (mList.size() != 0) {
                mLoadLayout.showLoadSuccess();
            } else {
                mLoadLayout.showNullData(R.string.no_data);
            }
            // Passes the same list back to the adapter before redrawing.
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
            // Only load-more sets isLoading. Zero records mean the end of the list; otherwise the
            // footer can load again.
            if (mAdapter.getLoadMoreModule().isLoading()) {
                if (data.getRecords().size() == 0) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            // Without data, the empty state replaces whatever was listed and load-more is ended.
            mLoadLayout.showNullData(R.string.no_data);
            if (mAdapter.getLoadMoreModule().isLoading()) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        // Incremented on both branches.
        this.pageNo++;
    }

    @Override
    public void getApiUserCouponListErr(int code, String message) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(message);
    }

    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With no rows, the full-page failure view offers retry; otherwise the footer shows the
        // failure and the rows stay.
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void showVIew(String message) {

    }

    @Override
    public CouponsView createView() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_coupon;
    }

    @Override
    public void onRefresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Always requests page 1 with page size 10, with load-more off until a callback.
        presenter.getApiUserCouponList(1, 10, 2);
    }
}
