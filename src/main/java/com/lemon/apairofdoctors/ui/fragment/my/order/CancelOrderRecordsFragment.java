/*
 * Shows a paged order list requested with 4 as the extra getApiUser argument, with
 * pull-to-refresh, load-more and a details screen on tap. onRefresh resets pageNo to 1 and
 * load-more increments it; both call getListData. setOrderListSuccess and onOrderListError then
 * settle the list, footer and spinner. Two RxBus subscriptions reload the list: one when an
 * OrderRecordsBean switches the user, one when any non-null String is posted. Unlike
 * AllOrderRecordsFragment, the first load starts in initData without waiting for visibility.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.OrderRecordsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.OrderRecordsBean;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
import com.lemon.apairofdoctors.ui.presenter.my.order.OrderRecordsPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.OrderRecordsView;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderListVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class CancelOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter> implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    private OrderRecordsAdapter mAdapter;
    private List<OrderListVO.RecordsDTO> mList;
    /**
     * Page currently requested; load-more raises it before the call and onOrderListError steps it
     * back on failure.
     */
    private int pageNo = 1;
    private int userType = 0;
    private String userName;

    @Override
    public void showVIew(String tag) {

    }

    @Override
    protected void initData(Context context) {
        getMsgWithRxBus();
        getCancelRxBus();
        // Posted so the request and spinner run once the layout is attached; this load starts
        // whether or not the fragment is visible.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initView(View view) {
        Bundle bundle = getArguments();
        int type = bundle.getInt("type_user");
        userName = bundle.getString("userName");
        if (type == 2) {
            userType = 1;
        }
        mList = new ArrayList<>();
        mAdapter = new OrderRecordsAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mAdapter.setType(userType);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opened without a request code, so returning from details does not refresh this
                // list.
                OrderDetailsActivity.getIntoDetails(getActivity(), mList.get(position).getId());
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The increment comes before the request, so a failure must undo it for the retry
                // to ask for the same page.
                pageNo++;
                getListData();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    private void getMsgWithRxBus() {
        Disposable disposable = RxBus.getInstance().doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(), new Consumer<OrderRecordsBean>() {
            @Override
            public void accept(OrderRecordsBean orderRecordsBean) throws Exception {
                if (orderRecordsBean == null) {
                    return;
                }
                // userType is mapped as in AllOrderRecordsFragment, which maps 1
                // to 0 and 2 to 1.
                userType = orderRecordsBean.getUserType() == 2 ? 1 : 0;
                userName = orderRecordsBean.getUserName();
                mAdapter.setType(userType);
                // A user switch always reloads from page 1, even while the fragment is hidden.
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    private void getCancelRxBus() {
        Disposable disposable = RxBus.getInstance().doDisposable(String.class, AndroidSchedulers.mainThread(), new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                // Any String posted on RxBus, whatever its content, triggers a reload here.
                if (s == null) {
                    return;
                }
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    private void getListData() {
        // Passes 4 where AllOrderRecordsFragment passes null.
        presenter.getApiUser(pageNo, 10, userType, 4,userName);
    }

    @Override
    public OrderRecordsPresenter createPresenter() {
        return new OrderRecordsPresenter();
    }

    @Override
    public OrderRecordsView createView() {
        return this;
    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response) {

    }

    @Override
    public void onDetailsError(int errorCode, String errorMsg) {

    }

    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> response, int pageNo) {
        // The pageNo parameter is not used; the field decides between replacing and appending.
        // Only a 200 response with records changes anything here.
        if (response.getResponseCode() == 200) {
            OrderListVO  data = response.getData();
            if (data != null && data.getRecords()!= null) {
                if (this.pageNo == 1) {
                    // Page 1 adopts the response's own list as mList. setNewInstance then gives
                    // the adapter that same list, so later pages appended with addAll reach it.
                    mList = response.getData().getRecords();
                } else {
                    mList.addAll(response.getData().getRecords());
                }
                // Paging ends only on an empty page, e.g. page 3 returning 0 rows calls
                // loadMoreEnd; any rows at all, even fewer than 10, call loadMoreComplete and
                // allow another request.
                if (mAdapter.getLoadMoreModule().isLoading()) {
                    if (response.getData().getRecords().size() == 0) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mAdapter.setNewInstance(mList);
            }
        }
    }

    @Override
    public void onOrderListError(int errorCode, String errorMsg) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // For example, if page 2 fails, pageNo goes from 2 back to 1, and the failed footer's
        // retry raises it to 2 again. Outside a load-more the rollback is skipped, so a failed
        // refresh keeps pageNo at 1.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            if (pageNo > 1) {
                pageNo--;
            }
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> response, int position) {

    }

    @Override
    public void OrderCancelError(int errorCode, String errorMsg) {

    }

    @Override
    public void Subscribe(Disposable disposable) {

    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_records;
    }

    @Override
    public void onRefresh() {
        // Resetting before getListData makes setOrderListSuccess treat the response as page 1 and
        // replace the list.
        pageNo = 1;
        getListData();
    }
}
