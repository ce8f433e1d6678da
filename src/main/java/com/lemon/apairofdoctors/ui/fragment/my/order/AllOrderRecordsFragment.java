/*
 * Shows a paged list of a user's orders. From each row the user can open the details, cancel,
 * refund, fill in, or evaluate that order. Requests start from onRefresh or the load-more listener
 * and go to the presenter's getApiUser. Results come back through setOrderListSuccess or
 * onOrderListError, which update mList, the adapter's load-more footer and the LoadLayout. Loading
 * waits until initData sets isPrepared and the fragment is visible; after that, EventBus events,
 * RxBus user switches and activity results each trigger a reload or a local row update. pageNo,
 * userType and userName are shared by every request path.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.home.DescribeActivity;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter> implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    private OrderRecordsAdapter mAdapter;
    private List<OrderListVO.RecordsDTO> mList;
    /**
     * Next page for load-more to request. It is set from the page number the presenter hands back,
     * then advanced by one after each successful load, so after page 1 loads it is 2.
     */
    private int pageNo = 1;
    /**
     * Sent to both the server and the adapter. It is 0 by default, and 1 when the "type_user"
     * argument is 2 or an RxBus bean carries user type 2.
     */
    private int userType = 0;
    private String userName;
    /**
     * Set only in initData, once the views are bound, so setUserVisibleHint calls that arrive
     * earlier never touch null views.
     */
    private boolean isPrepared = false;
    /**
     * Latest list-request subscription, handed over through Subscribe; it is disposed on a user
     * switch so the older response cannot fill the list for the new user.
     */
    private Disposable rxdisposable;

    @Override
    public void showVIew(String tag) {

    }

    @Override
    protected void initData(Context context) {
        // Guarded because EventBus throws when the same subscriber registers twice, and initData
        // can run again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getMsgWithRxBus();
        isPrepared = true;
        // Replays the current visibility so a fragment that was already visible before it was
        // prepared gets its first load here.
        setUserVisibleHint(getUserVisibleHint());
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser) {
            // Posted to the view's message queue so showing the loading state, the spinner and the
            // refresh run after the current layout pass on the main thread.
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
        // Requires a non-null argument bundle holding "type_user" and "userName"; any type other
        // than 2 leaves userType at 0.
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
                // Request code 13001 is matched in onActivityResult, where an OK result reloads
                // the whole list.
                OrderDetailsActivity.getIntoDetails(getActivity(), mList.get(position).getId(), userType, 13001);
            }
        });
        mAdapter.setOnCancelClickListener(new OrderRecordsAdapter.OnCancelClickListener() {
            @Override
            public void onItemClick(int position) {
                getBaseActivity().showLoading("请求中...");
                // The row position travels with the request so OrderCancelSuccess can update just
                // that row; both cancel callbacks hide the loading dialog shown here.
                presenter.putOrderCancel(Long.valueOf(mList.get(position).getId()), position);
            }

            @Override
            public void onItemRefundClick(int position, int state) {
                OrderListVO.RecordsDTO recordsDTO = mList.get(position);
                // Returns under 13003, which reloads the list on an OK result.
                RefundActivity.intentRefund(getActivity(), recordsDTO.getPaidMoney(), recordsDTO.getId(), state, 13003);
            }

            @Override
            public void onItemFillInClick(int position, String doctorId) {
                OrderListVO.RecordsDTO recordsDTO = mList.get(position);
                // Returns under 13002, which updates the matching row locally instead of
                // reloading.
                DescribeActivity.intoDescribe(getActivity(), recordsDTO.getId(), recordsDTO.getDoctorUserId(), recordsDTO.getDoctorName(), recordsDTO.getDoctorPhoneUrl(), doctorId, recordsDTO.getOrderTime(), 13002);
            }

            @Override
            public void onItemEvaluateClick(int position) {
                OrderListVO.RecordsDTO recordsDTO = mList.get(position);
                // Returns under 13013, which updates the matching row's evaluation id locally.
                EvaluateActivity.intoEvaluate(getActivity(), recordsDTO.getPaidMoney(), recordsDTO.getId(), recordsDTO.getDoctorUserId(), 13013);
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page loads so a page-1 request cannot run
                // alongside it; both list callbacks enable it again.
                mSwipeRefreshLayout.setEnabled(false);
                getListData();
            }
        });
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry from the failed or empty layout reloads from page 1 with the spinner
                // showing.
                mSwipeRefreshLayout.setRefreshing(true);
                mEmptyLayout.showLoading(null);
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Sticky delivery means a PLACE_ORDERS event posted before registration is still received when
     * initData registers; MAIN mode runs the refresh on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case PLACE_ORDERS:
                // 可以收到其他界面传递过来的消息, 包括在其他界面通过EventBus类发送过来的自定义消息
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                break;
        }
    }

    private void getMsgWithRxBus() {
        Disposable disposable = RxBus.getInstance().doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(),
                new Consumer<OrderRecordsBean>() {
                    @Override
                    public void accept(OrderRecordsBean orderRecordsBean) throws Exception {
                        if (orderRecordsBean == null) {
                            return;
                        }
                        // Drops any in-flight list request, since its response was made for the
                        // previous user and would otherwise arrive after the switch.
                        if (rxdisposable != null && !rxdisposable.isDisposed()) {
                            rxdisposable.dispose();
                        }
                        // Only bean types 1 and 2 are mapped (1 to 0, 2 to 1); any other value
                        // keeps the current userType. The list is cleared only when the mapped
                        // type changes, so a name change within one type keeps old rows until the
                        // refresh replaces them.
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
                        // When hidden, the loading state stays up and the refresh waits for the
                        // next setUserVisibleHint(true).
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
        // Saved under this fragment so dispose(this) in onDestroy ends the subscription.
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    private void getListData() {
        // Page size 10 matches the threshold setOrderListSuccess uses to detect the last page;
        // null goes where CancelOrderRecordsFragment passes 4.
        presenter.getApiUser(pageNo, 10, userType, null, userName);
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
    public void onNetChange(boolean netMobile) {
        super.onNetChange(netMobile);
        // Restarts a load-more only after at least one page has loaded (pageNo leaves 1 on the
        // first success), so a reconnect before any data arrives does nothing here.
        if (netMobile) {
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response) {

    }

    @Override
    public void onDetailsError(int errorCode, String errorMsg) {

    }

    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> response, int pageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Takes the page the presenter echoes rather than the field, so a refresh (page 1) resets
        // paging even after several loads.
        this.pageNo = pageNo;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        if (response.getResponseCode() == 200) {
            OrderListVO data = response.getData();
            if (data != null && data.getRecords() != null) {
                if (this.pageNo == 1) {
                    mList.clear();
                    mList.addAll(response.getData().getRecords());
                } else {
                    mList.addAll(response.getData().getRecords());
                }
                mAdapter.notifyDataSetChanged();
                // A short page ends paging. For example, after 10 rows a response of 4 rows calls
                // loadMoreEnd and the footer stops asking; exactly 10 rows keeps it open, so a
                // final full page costs one more request.
                if (response.getData().getRecords().size() < 10) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                if (mList != null && mList.size() > 0) {
                    mEmptyLayout.showLoadSuccess();
                }
                if (mList != null && mList.size() < 1) {
                    mEmptyLayout.showNullData("您还没有相关的订单");
                }
                // Moves past the page just shown, e.g. page 2 returned makes the next load-more
                // ask for page 3.
                this.pageNo++;
            } else {
                // Missing data ends load-more and shows the empty message; non-200 codes go
                // through onErr.
                mAdapter.getLoadMoreModule().loadMoreEnd();
                mEmptyLayout.showNullData("您还没有相关的订单");
            }
        } else {
            onErr(response.getResponseCode());
        }
    }

    @Override
    public void onOrderListError(int errorCode, String errorMsg) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(errorCode);
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refund and details results can change order states, so the whole list reloads from page
        // 1.
        if (requestCode == 13003 || requestCode == 13001) {
            if (resultCode == Activity.RESULT_OK) {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }
        if (requestCode == 13002) {
            if (resultCode == Activity.RESULT_OK) {
                // On RESULT_OK the data intent must carry "orderId"; only the first matching row
                // is updated, then the loop stops.
                String orderId = data.getStringExtra("orderId");
                for (int i = 0; i < mList.size(); i++) {
                    if (orderId.equals(mList.get(i).getId())) {
                        mList.get(i).setDiseaseInfoId("1");
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
        if (requestCode == 13013) {
            if (resultCode == Activity.RESULT_OK) {
                // The evaluate screen returns the order id under "id" rather than "orderId".
                String orderId = data.getStringExtra("id");
                for (int i = 0; i < mList.size(); i++) {
                    if (orderId.equals(mList.get(i).getId())) {
                        mList.get(i).setEvaluationId("1");
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> response, int position) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("取消订单成功");
        // Updates the state locally instead of reloading, and notifyItemChanged redraws only that
        // row.
        mList.get(position).setState(4);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void OrderCancelError(int errorCode, String errorMsg) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void Subscribe(Disposable disposable) {
        // Stored so getMsgWithRxBus can dispose the pending request when the user changes.
        rxdisposable = disposable;
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh so the footer cannot request a later page while page 1
        // loads; setOrderListSuccess and onErr turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getApiUser(1, 10, userType, null, userName);
    }

    private void onErr(int errorCode) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With no rows, the full-page failure view with its retry is shown; otherwise rows stay
        // and the footer shows a failure whose retry calls load-more again.
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_records;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData and the RxBus saves, so no events reach the fragment
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
        RxBus.getInstance().dispose(this);
    }
}
