/*
 * Shows the paged list of in-progress orders in a pull-to-refresh RecyclerView and starts loading
 * each time the fragment becomes visible after initData. Pull-to-refresh, the empty-layout retry
 * button and some activity results call onRefresh for page 1. The adapter's load-more footer calls
 * getListData with the stored pageNo. Both requests go through the presenter, whose results come
 * back to setOrderListSuccess or onOrderListError. An RxBus OrderRecordsBean event can switch
 * userType and userName, clear the list, and reload if the fragment is visible. Taps on orders,
 * refund and evaluate open other activities with request codes that onActivityResult matches
 * later.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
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
import com.lemon.apairofdoctors.ui.activity.my.order.EvaluateActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
import com.lemon.apairofdoctors.ui.activity.my.order.RefundActivity;
import com.lemon.apairofdoctors.ui.presenter.my.order.OrderRecordsPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.OrderRecordsView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;
import com.lemon.apairofdoctors.vo.OrderListVO;
import com.lemon.apairofdoctors.vo.ReasonsForRefundVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 进行中
 */
public class InProgressOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter> implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;

    /**
     * Next page to request on load-more. setOrderListSuccess sets it to the page reported back and
     * then adds one, so after page 1 loads it holds 2.
     */
    private int pageNo = 1;
    /**
     * Sent to both the presenter and the adapter. It is 1 when the 'type_user' argument is 2 or an
     * RxBus event carries 2, and 0 when an event carries 1.
     */
    private int userType = 0;
    private OrderRecordsAdapter mAdapter;
    private List<OrderListVO.RecordsDTO> mList;
    /**
     * Set true in initData so setUserVisibleHint does not touch views or start requests before
     * they are ready.
     */
    private boolean isPrepared = false;
    /**
     * Sent with every list request and replaced by each RxBus event.
     */
    private String userName;

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_records;
    }

    @Override
    protected void initData(Context context) {
        getMsgWithRxBus();
        isPrepared = true;
        // Replays the current visibility, so a fragment that is already visible when initData runs
        // still starts its first load.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser) {
            // Posting delays the loading state and refresh until the view's queue runs, so the
            // spinner can show. This runs on every switch to visible, not only the first.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyLayout.showLoading(null);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    protected void initView(View view) {
        Bundle arguments = getArguments();
        int user_type = arguments.getInt("type_user");
        userName = arguments.getString("userName");
        // Only a type_user of 2 changes userType from its default 0 to 1.
        if (user_type == 2) {
            userType = 1;
        }
        mList = new ArrayList<>();
        mAdapter = new OrderRecordsAdapter(mList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        mAdapter.setType(userType);
        mRecycleview.setAdapter(mAdapter);
        //点击
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Request code 13010 makes onActivityResult reload page 1 when the details page
                // returns RESULT_OK.
                OrderDetailsActivity.getIntoDetails(getActivity(), mList.get(position).getId(), userType, 13010);
            }
        });
        //加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swipe refresh is disabled while a next page loads, so a page-1 request cannot
                // run alongside it. setOrderListSuccess and onOrderListError turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                getListData();
            }
        });
        //去退款，去评价
        mAdapter.setOnCancelClickListener(new OrderRecordsAdapter.OnCancelClickListener() {
            @Override
            public void onItemRefundClick(int position, int status) {
                OrderListVO.RecordsDTO orderRecordsBean = mList.get(position);
                // 13009 triggers the same page-1 reload as the details page on a RESULT_OK return.
                RefundActivity.intentRefund(getActivity(), orderRecordsBean.getPaidMoney(), orderRecordsBean.getId(), status, 13009);
            }

            //填写回单
            @Override
            public void onItemFillInClick(int position, String doctorUserId) {

            }

            //立即点评
            @Override
            public void onItemEvaluateClick(int position) {
                OrderListVO.RecordsDTO orderRecordsBean = mList.get(position);
                // 13008 makes onActivityResult mark the evaluated order in place instead of
                // reloading.
                EvaluateActivity.intoEvaluate(getActivity(), orderRecordsBean.getPaidMoney(), orderRecordsBean.getId(), orderRecordsBean.getDoctorUserId(), 13008);
            }

            @Override
            public void onItemClick(int position) {

            }
        });
        //空布局点击事件
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //定义一个rxdisposable，用来释放
    private Disposable rxdisposable;

    //订阅
    private void getMsgWithRxBus() {
        RxBus instance = RxBus.getInstance();
        // Listens for OrderRecordsBean events on the main thread. The disposable is registered
        // with RxBus under this fragment.
        Disposable disposable = instance.doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(), new Consumer<OrderRecordsBean>() {
            @Override
            public void accept(OrderRecordsBean orderEvaluateBean) throws Exception {
                if (null == orderEvaluateBean) {
                    return;
                }
                // Cancels the subscription last handed in through Subscribe, so a pending response
                // for the old user type cannot fill the list.
                if (rxdisposable != null && !rxdisposable.isDisposed()) {
                    rxdisposable.dispose();
                }
                // Event type 1 gives userType 0 and event type 2 gives userType 1. The list is
                // cleared only when the value actually changes, and any other event value keeps
                // the current userType.
                if (orderEvaluateBean.getUserType() == 1) {
                    if (userType != 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    userType = 0;
                } else if (orderEvaluateBean.getUserType() == 2) {
                    if (userType != 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    userType = 1;
                }
                userName = orderEvaluateBean.getUserName();
                mAdapter.setType(userType);
                mAdapter.notifyDataSetChanged();
                mEmptyLayout.showLoading(null);
                if (rxdisposable != null && !rxdisposable.isDisposed()) {
                    rxdisposable.dispose();
                }
                // When hidden, only the loading state is shown. The reload then happens through
                // setUserVisibleHint once the fragment becomes visible.
                if (getUserVisibleHint()) {
                    mRecycleview.scrollToPosition(0);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        instance.saveDisposable(this, disposable);
    }

    private void getListData() {
        // Uses the stored pageNo, unlike onRefresh, which always asks for page 1.
        presenter.getApiUser(pageNo, 10, userType, 2, userName);
    }

    @Override
    public OrderRecordsView createView() {
        return this;
    }

    @Override
    public OrderRecordsPresenter createPresenter() {
        return new OrderRecordsPresenter();
    }

    @Override
    public void onNetChange(boolean isNetConnected) {
        super.onNetChange(isNetConnected);
        // After reconnecting, a list already past its first page retries the next page through the
        // load-more footer. At pageNo 1 nothing is retried here.
        if (isNetConnected && pageNo != 1) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreToLoading();
        }
    }

    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> response, int pageno) {
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);//再次加载更多
        // Takes the page number reported back, so a page-1 result after a refresh resets paging
        // even if later pages were loaded.
        pageNo = pageno;
        if (response.getResponseCode() == 200) {
            OrderListVO data = response.getData();
            // A missing body ends paging without incrementing pageNo. The empty or content view is
            // then chosen by what the list already holds.
            if (data == null || data.getRecords() == null) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mAdapter.getLoadMoreModule().loadMoreEnd();
                if (mList.size() == 0) {
                    mEmptyLayout.showNullData("您还没有相关的订单");
                } else {
                    mEmptyLayout.showLoadSuccess();
                }
                return;
            }
            // Page 1 replaces the list and later pages append. Example: a refresh returns 10
            // records, so the list holds 10 and pageNo becomes 2. A load-more that then returns 0
            // records ends the footer and still moves pageNo to 3.
            if (pageNo == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mList.addAll(response.getData().getRecords());
            } else {
                mList.addAll(response.getData().getRecords());
            }
            mAdapter.notifyDataSetChanged();
            // Only an empty page marks the end of data. Any non-empty page, even a short one,
            // allows another load-more.
            if (response.getData().getRecords().size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mList != null && mList.size() > 0) {
                mEmptyLayout.showLoadSuccess();
            } else {
                mEmptyLayout.showNullData("您还没有相关的订单");
            }
            pageNo++;
        } else {
            // A non-200 code is handled like a failed request.
            onErr(response.getResponseCode());
        }
    }

    @Override
    public void onOrderListError(int code, String msg) {
        // Re-enables the swipe refresh that load-more disabled, then shows the failure state and
        // the message.
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(msg);
    }

    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With nothing shown, the whole layout switches to the failed state and its retry button.
        // Otherwise only the footer shows the failure, so the loaded orders stay visible.
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadFailed(null);
            return;
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    //订阅
    @Override
    public void Subscribe(Disposable rxdisposable) {
        // Stored so the RxBus handler can cancel this request when the user type changes.
        this.rxdisposable = rxdisposable;
    }

    //退款、详情、评价页面返回回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 13009 || requestCode == 13010) && resultCode == Activity.RESULT_OK) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        if (requestCode == 13008 && resultCode == Activity.RESULT_OK) {
            // Finds the order with the returned id and sets its evaluation id to "1", stopping at
            // the first match. Nothing is reloaded from the server.
            String evaluate_id = data.getStringExtra("id");
            //改变item
            for (int i = 0; i < mList.size(); i++) {
                if (evaluate_id.equals(mList.get(i).getId())) {
                    mList.get(i).setEvaluationId("1");
                    break;
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more stays off during a refresh; setOrderListSuccess or onErr turns it back on.
        // Page 1 is requested directly, and pageNo is left as it is.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getApiUser(1, 10, userType, 2, userName);
    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response) {

    }

    @Override
    public void onDetailsError(int code, String msg) {

    }

    @Override
    public void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> response, int pageno) {

    }

    @Override
    public void OrderCancelError(int code, String msg) {

    }

    @Override
    public void showVIew(String info) {

    }

}
