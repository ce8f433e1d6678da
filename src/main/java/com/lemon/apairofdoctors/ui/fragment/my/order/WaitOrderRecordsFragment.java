/*
 * Shows a paged, pull-to-refresh list of the current user's orders in a RecyclerView. It asks the
 * presenter for ten records per page and renders the answer through the OrderRecordsView
 * callbacks. initView builds the adapter over mList and wires item, load-more, retry and
 * row-action clicks. initData subscribes to EventBus and RxBus and then starts the first load once
 * the fragment is visible. The refresh path always requests page 1, the load-more path requests
 * pageNo, and setOrderListSuccess stores the returned page and advances it; a RxBus message
 * switches user type and name and reloads.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.home.DescribeActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;

public class WaitOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter> implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Assigned and cleared by WaitOrderRecordsFragment_ViewBinding, which is why these fields are
     * package-visible and not final.
     */
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;


    /**
     * Page the load-more path asks for next; setOrderListSuccess stores the page it was given and
     * adds one after a non-null result, so a page-1 response leaves it at 2.
     */
    private int pageNo = 1;
    private OrderRecordsAdapter mAdapter;
    private List<OrderListVO.RecordsDTO> mList;
    /**
     * Value handed to the presenter and the adapter: 1 when the argument type_user is 2 or a RxBus
     * message carries user type 2, 0 for message type 1 or any other argument.
     */
    private int userType = 0;
    /**
     * Latest request subscription, handed over through Subscribe; a user switch disposes it so the
     * old user's request is ended.
     */
    private Disposable rxdisposable;
    private String userName;


    @Override
    protected int initLayout() {
        return R.layout.fragment_order_records;
    }


    /**
     * Keeps setUserVisibleHint from touching the views or presenter before initData has run; set
     * true at the end of initData.
     */
    private boolean isPrepared = false;

    @SuppressLint("CheckResult")
    @Override
    protected void initData(Context mContext) {
        // Guarded because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {//加上判断
            EventBus.getDefault().register(this);
        }
        getMsgWithRxBus();
        isPrepared = true;
        // Re-applies the current hint now that isPrepared is true, so a fragment that is already
        // visible starts loading at once.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        if (isPrepared && isVisibleToUser) {
            // Posted to the view's queue so the loading state, spinner and request start after the
            // pending layout work.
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

    /**
     * 初始化
     */
    @Override
    protected void initView(View rootView) {
        Bundle arguments = getArguments();
        // A missing key reads as 0, so only a value of 2 selects userType 1.
        int type = arguments.getInt("type_user");
        userName = arguments.getString("userName");
        if (type == 2) {
            userType = 1;
        }
        mList = new ArrayList<>();
        mAdapter = new OrderRecordsAdapter(mList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        mAdapter.setType(userType);
        mRecycleview.setAdapter(mAdapter);
        //点击事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                //点击跳转订单详情
                OrderListVO.RecordsDTO recordsDTO = mList.get(position);
                // 13006 comes back in onActivityResult, where RESULT_OK reloads page 1.
                OrderDetailsActivity.getIntoDetails(getActivity(), recordsDTO.getId(), userType, 13006);
            }
        });
        // Pull-to-refresh is disabled while a page loads so the two requests don't overlap;
        // setOrderListSuccess and onOrderListError enable it again.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                //加载更多
                mSwipeRefreshLayout.setEnabled(false);
                getListData();
            }
        });
        // Retry from the failed or empty layout runs the same page-1 path as a pull.
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        mAdapter.setOnCancelClickListener(new OrderRecordsAdapter.OnCancelClickListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onItemRefundClick(int position, int type) {
                OrderListVO.RecordsDTO mDto = mList.get(position);
                // 13007 also reloads page 1 on RESULT_OK.
                RefundActivity.intentRefund(getActivity(), mDto.getPaidMoney(), mDto.getId(), type, 13007);
            }

            @Override
            public void onItemFillInClick(int position, String info) {
                OrderListVO.RecordsDTO mDto = mList.get(position);
                // 13019 comes back in onActivityResult, which marks only the matching row locally
                // instead of refetching.
                DescribeActivity.intoDescribe(getActivity(), mDto.getId(), mDto.getDoctorUserId(), mDto.getDoctorName(), mDto.getDoctorPhoneUrl(), info,mDto.getOrderTime(), 13019);
            }

            @Override
            public void onItemEvaluateClick(int position) {

            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Being sticky, a PLACE_ORDERS event posted before registration is still delivered; it reloads
     * page 1 and all other events are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case PLACE_ORDERS:
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
            default:
                break;
        }
    }


    private void getMsgWithRxBus() {
        // Delivered on the main thread; the disposable is saved under this fragment and released
        // by RxBus.dispose(this) in onDestroy.
        Disposable disposable1 = RxBus.getInstance().doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(), new Consumer<OrderRecordsBean>() {
            @Override
            public void accept(OrderRecordsBean orderRecordsBean) throws Exception {
                if (orderRecordsBean == null) {
                    return;
                }
                // Ends the previous user's request so its result does not land in the list being
                // switched.
                if (rxdisposable != null && !rxdisposable.isDisposed()) {
                    rxdisposable.dispose();
                }
                //切换用户
                if (orderRecordsBean.getUserType() == 1) {
                    if (userType != 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    userType = 0;
                } else if (orderRecordsBean.getUserType() == 2) {
                    if (userType != 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    userType = 1;
                }
                userName = orderRecordsBean.getUserName();
                mAdapter.setType(userType);
                mAdapter.notifyDataSetChanged();
                mEmptyLayout.showLoading(null);
                if (rxdisposable != null && rxdisposable.isDisposed()) {
                    rxdisposable.dispose();
                }
                // Only a visible fragment reloads now; a hidden one reloads when
                // setUserVisibleHint reports it visible.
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

        RxBus.getInstance().saveDisposable(this, disposable1);
    }

    private void getListData() {
        // Same request as onRefresh except that the page comes from pageNo; page size is 10.
        presenter.getApiUser(pageNo, 10, userType, 1, userName);
    }

    /**
     * 创建Presenter
     */
    @Override
    public OrderRecordsPresenter createPresenter() {
        return new OrderRecordsPresenter();
    }

    /**
     * 创建View
     */
    @Override
    public OrderRecordsView createView() {
        return this;
    }

    @Override
    public void showVIew(String message) {

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // After reconnecting, only a list already past page 1 re-enables load-more and puts its
        // footer back into loading.
        if (netWorkState) {
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    /**
     * 成功后的回调
     */
    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> baseResponse, int page) {
        // Both spinners are re-enabled whatever the response code, ending the lock set by
        // load-more or onRefresh.
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Stored before the code check, so a non-200 answer still records the requested page.
        pageNo = page;
        if (baseResponse.getResponseCode() == 200) {
            // Stops the spinners and returns before the increment. pageNo keeps the
            // returned page.
            if (baseResponse.getData() == null || baseResponse.getData().getRecords() == null) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mAdapter.getLoadMoreModule().loadMoreEnd();
                mEmptyLayout.showNullData("您还没有相关的订单");
                return;
            }
            // Page 1 replaces the rows, later pages append; e.g. refresh returns 10 rows (list 10,
            // pageNo 2), then page 2 returns 4 (list 14, pageNo 3).
            if (pageNo == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mList.addAll(baseResponse.getData().getRecords());
            } else {
                mList.addAll(baseResponse.getData().getRecords());
            }
            mAdapter.notifyDataSetChanged();
            // Any non-empty page marks load-more complete, so the end is only detected after a
            // page comes back empty.
            if (baseResponse.getData().getRecords().size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }

            if (mSwipeRefreshLayout.isRefreshing()) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            // Decided by the total row count, not by this page, so an empty later page keeps the
            // list showing.
            if (mList != null && mList.size() > 0) {
                mEmptyLayout.showLoadSuccess();
            } else {
                mEmptyLayout.showNullData("您还没有相关的订单");
            }
            pageNo++;
        } else {
            onErr(baseResponse.getResponseCode());
        }
    }

    @Override
    public void onOrderListError(int code, String err) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(err);
    }

    /**
     * With no rows the whole area shows the failure layout with its retry; with rows they stay and
     * only the load-more footer shows failure.
     */
    private void onErr(int code) {

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void Subscribe(Disposable d) {
        // Called by the presenter with each request's subscription; only the latest is kept.
        rxdisposable = d;
    }

    @Override
    public void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> baseHttpListResponse, int cancelType) {
    }

    @Override
    public void OrderCancelError(int code, String err) {
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRefresh() {
        // Load-more is off during a refresh; page 1 is requested directly, so pageNo stays
        // unchanged until the response sets it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getApiUser(1, 10, userType, 1, userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the details and refund screens reload page 1 on RESULT_OK.
        if (requestCode == 13006 || requestCode == 13007) {
            if (resultCode == Activity.RESULT_OK) {
                //刷新列表
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }

        }
        if (requestCode == 13019) {
            if (resultCode == Activity.RESULT_OK) {
                String orderId = data.getStringExtra("orderId");
                // Linear search by id; only the first matching row is changed.
                for (int i = 0; i < mList.size(); i++) {
                    if (orderId.equals(mList.get(i).getId())) {
                        mList.get(i).setDiseaseInfoId("1");
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> baseHttpResponse) {

    }

    @Override
    public void onDetailsError(int code, String err) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors initData: drops the EventBus registration and the RxBus subscription saved in
        // getMsgWithRxBus.
        EventBus.getDefault().unregister(WaitOrderRecordsFragment.this);
        RxBus.getInstance().dispose(this);
    }
}
