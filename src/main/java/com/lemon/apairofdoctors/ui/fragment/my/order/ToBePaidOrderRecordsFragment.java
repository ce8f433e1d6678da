/*
 * Shows the signed-in user's order records as a paged list with pull-to-refresh, loaded through
 * OrderRecordsPresenter in pages of 10 and drawn by OrderRecordsAdapter over the shared mList.
 * initView reads the user type and name from the arguments and wires the list, load-more, retry
 * and swipe listeners. initData registers the EventBus and RxBus subscribers, then starts the
 * first refresh once the tab is visible. A refresh always asks for page 1 with load-more turned
 * off, while load-more asks for pageNo. setOrderListSuccess adopts the returned page, then
 * replaces or appends rows and advances pageNo. Placed orders, role switches, cancelled orders and
 * returns from the detail screen all reload from page 1.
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
import com.lemon.apairofdoctors.ui.activity.my.order.OrderDetailsActivity;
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

/**
 * 待支付订单
 */
public class ToBePaidOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter>
        implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {


    //列表
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    //刷新
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    //状态布局
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;

    /**
     * Backed by mList itself, so rows change by mutating mList and then notifying the adapter.
     */
    private OrderRecordsAdapter mAdapter;

    /**
     * Click handlers index this list by adapter position, so it must stay in step with what the
     * adapter shows.
     */
    private List<OrderListVO.RecordsDTO> mList;

    /**
     * Next page for load-more. After page 1 succeeds it becomes 2, and after page 2 it becomes 3.
     * It stays 1 until a first page has loaded.
     */
    private int pageNo = 1;

    //登录身份  0 患者  1 医生
    private int userType = 0;

    /**
     * Latest request subscription handed over through Subscribe. A role switch from RxBus disposes
     * it so the old user's response is not applied.
     */
    private Disposable rxdisposable;

    /**
     * Sent with every list request. It comes from the arguments and is replaced by each RxBus
     * message.
     */
    private String userName;

    /**
     * Stays false until initData runs, so a visibility hint that arrives before the views exist
     * does nothing.
     */
    private boolean isPrepared = false;

    @Override
    protected void initData(Context mContext) {
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        getMsgWithRxBus();


        //setUserVisibleHint()有可能在fragment的生命周期外被调用
        isPrepared = true;

        //调用完if里面的表达式会发现 true
        setUserVisibleHint(getUserVisibleHint());


    }

    //当tab可见并且视图初始化完成(initView())以后回调
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every time the tab becomes visible after setup, the list reloads from page 1.
        if (isPrepared && isVisibleToUser) {
            //刷新数据
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // Run through post so the loading state and spinner are applied on a later
                    // pass of the main thread, after the layout is attached.
                    mEmptyLayout.showLoading(null);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });

        }

    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_order_records;
    }

    @Override
    protected void initView(View mContentView) {

        Bundle bundle = getArguments();
        // getArguments must not be null here. A missing "type_user" reads as 0 and leaves the
        // patient role.
        int type_user = bundle.getInt("type_user");
        userName = bundle.getString("userName");

        //1 患者 2 医生
        if (type_user == 2) {
            // The argument uses 1 and 2, while the field uses 0 and 1. Any value other than 2
            // keeps 0.
            userType = 1;
        }


        mList = new ArrayList<>();
        //实例化适配器
        mAdapter = new OrderRecordsAdapter(mList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置线性布局
        mRecycleview.setLayoutManager(linearLayoutManager);
        //给列表设置适配器
        mAdapter.setType(userType);
        mRecycleview.setAdapter(mAdapter);
        //列表item事件
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Request code 13005 is matched in onActivityResult, so returning with RESULT_OK
                // reloads the list.
                OrderDetailsActivity.getIntoDetails(getActivity(), mList.get(position).getId(), userType, 13005);
            }
        });
        //item按钮事件
        mAdapter.setOnCancelClickListener(new OrderRecordsAdapter.OnCancelClickListener() {

            //填写病历
            @Override
            public void onItemFillInClick(int position, String groupId) {

            }

            //退款
            @Override
            public void onItemRefundClick(int position, int tradeStatus) {
            }

            //取消订单
            @Override
            public void onItemClick(int position) {
                getBaseActivity().showLoading("请求中...");
                // The loading dialog shown above is hidden in OrderCancelSuccess or
                // OrderCancelError. The position is passed through to the callback.
                presenter.putOrderCancel(Long.valueOf(mList.get(position).getId()), position);
            }

            //去评价
            @Override
            public void onItemEvaluateClick(int position) {

            }
        });
        //加载更多监听
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            // Turns swipe-refresh off so a refresh and a load-more cannot overlap.
            // setOrderListSuccess and onOrderListError turn it back on.
            @Override
            public void onLoadMore() {
                //加载更多时要禁用下拉刷新
                mSwipeRefreshLayout.setEnabled(false);
                //刷新数据
                getListData();
            }
        });

        //刷新第一次加载数据点击事件
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry from the empty or failed state restarts at page 1.
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

        //刷新数据
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }


    //Event总线回调
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(BaseEvent baseEvent) {
        // The subscription is sticky, so a PLACE_ORDERS posted before registration is still
        // delivered when initData registers and triggers a refresh.
        switch (baseEvent.getEvent()) {
            //下单成功
            case PLACE_ORDERS: {
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
            break;
        }
    }

    //RxBus 回调
    private void getMsgWithRxBus() {

        // Listens on the main thread for OrderRecordsBean messages that switch the role or user
        // name. The disposable is saved under this fragment and released in onDestroy.
        Disposable disposable = RxBus.getInstance()
                .doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(), new Consumer<OrderRecordsBean>() {
                    @Override
                    public void accept(OrderRecordsBean bean) throws Exception {
                        if (bean == null) {
                            return;
                        }

                        // Cancels any request still in flight before reloading for the new user.
                        if (rxdisposable != null && !rxdisposable.isDisposed()) {
                            rxdisposable.dispose();
                        }

                        // The bean uses 1 and 2 for the role, mapped here to 0 and 1. Rows are
                        // cleared only when the role actually changes, and any other value leaves
                        // userType as it is.
                        if (bean.getUserType() == 1) {
                            if (userType != 0) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            userType = 0;

                        } else if (bean.getUserType() == 2) {
                            if (userType != 1) {
                                mList.clear();
                                mAdapter.notifyDataSetChanged();
                            }
                            userType = 1;
                        }

                        userName = bean.getUserName();

                        mAdapter.setType(userType);
                        mAdapter.notifyDataSetChanged();

                        //请求数据
                        mEmptyLayout.showLoading(null);


                        // Only a visible tab reloads at once. A hidden one keeps the loading state
                        // until setUserVisibleHint(true) refreshes it.
                        if (getUserVisibleHint()) {
                            //滚动到0位置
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
        RxBus.getInstance().saveDisposable(this, disposable);


    }


    //接口请求方法
    private void getListData() {
        // The page size of 10 must match the size check in setOrderListSuccess that ends
        // load-more.
        presenter.getApiUser(pageNo, 10, userType,0,userName);
    }


    //初始化P层
    @Override
    public OrderRecordsPresenter createPresenter() {
        return new OrderRecordsPresenter();
    }

    //初始化V层
    @Override
    public OrderRecordsView createView() {
        return this;
    }

    //网络状态
    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // pageNo is not 1 once any page has loaded, so a restored connection retries the next page
        // through the load-more footer.
        if (netWorkState) {
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }

        }
    }

    @Override
    public void showVIew(String message) {

    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response) {

    }

    @Override
    public void onDetailsError(int code, String err) {

    }


    //======================================================================================
    //列表接口成功回调
    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> response, int pageNo) {
        //恢复下拉刷新功能
        mSwipeRefreshLayout.setEnabled(true);
        // Load-more was turned off by onRefresh and is turned back on here.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Takes the page number the presenter reports, so the pageNo++ below counts from the page
        // actually loaded.
        this.pageNo = pageNo;
        if (response.getResponseCode() == 200) {
            OrderListVO data0 = response.getData();

            if (data0 != null && data0.getRecords() != null) {
                // Page 1 replaces all rows, and later pages append.
                if (this.pageNo == 1) {
                    //清空数据
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mList.addAll(response.getData().getRecords());
                } else {
                    mList.addAll(response.getData().getRecords());
                    mAdapter.notifyDataSetChanged();
                }

                //数据不满一页 则没有更多数据了
                if (response.getData().getRecords().size() < 10) {
                    // Fewer than 10 rows ends paging. For example, 7 rows ends it, while 10 rows
                    // completes and lets the next request run. If that next request returns 0
                    // rows, paging ends then.
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    //满一页，恢复加载更多的状态
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }

                //判断顶部下拉刷新是否开启，如果开启，则关闭下拉刷新
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // An empty first page shows the no-orders message instead of the list.
                if (mList != null && mList.size() > 0) {
                    mEmptyLayout.showLoadSuccess();
                } else {
                    mEmptyLayout.showNullData("您还没有相关的订单");
                }
                // For example, loading page 1 sets pageNo to 2 for the next load-more.
                this.pageNo++;
            } else {
                // A 200 response with no data or no records is handled like an empty result.
                onListNoRecords();
            }
        } else {
            onListNoRecords();

        }
    }

    private void onListNoRecords() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // With rows already shown, the footer shows a failure. With none, the empty state shows.
        if (mList.size() > 0) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            mEmptyLayout.showNullData("您还没有相关的订单");
        }
    }

    //列表接口错误回调
    @Override
    public void onOrderListError(int code, String err) {
        //恢复下拉刷新功能
        mSwipeRefreshLayout.setEnabled(true);
        // The error handler resets the spinner, footer and empty state before the toast is shown.
        onErr(code);
        //提示错误信息
        ToastUtil.showShortToast(err);

    }

    /**
     * 请求失败方法 加载更多 失败 显示文本改变，可点击再次加载
     */
    private void onErr(int state) {
        //判断顶部下拉刷新是否开启，如果开启，则关闭下拉刷新
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        //恢复底部加载更多功能
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList != null && mList.size() != 0) {
            // The footer is completed and then marked failed, so it shows the retry state.
            mAdapter.getLoadMoreModule().loadMoreComplete();
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            // With no rows the failed layout shows, and its retry listener set in initView reloads
            // page 1.
            mEmptyLayout.showLoadFailed(null);
        }
    }

    //取消订单 成功回调
    @Override
    public void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> response, int position) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast("取消订单成功");
        //请求数据
        mSwipeRefreshLayout.setRefreshing(true);
        // Reloads page 1 instead of removing the row at position.
        onRefresh();
    }

    //取消订单 错误回调
    @Override
    public void OrderCancelError(int code, String err) {
        getBaseActivity().hideLoading();
        ToastUtil.showShortToast(err);
    }

    @Override
    public void Subscribe(Disposable disposable) {
        // Stored so a later RxBus role switch can cancel this request.
        rxdisposable = disposable;
    }


    //======================================================================================
    @Override
    public void onRefresh() {
        //刷新数据时要禁用加载更多功能，防止刷新加载出错（刷新与加载不能同时进行）
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Always asks for page 1. setOrderListSuccess then sets pageNo from the reply.
        presenter.getApiUser(1, 10, userType,0,userName);
    }

    //======================================================================================


    //处理页面返回
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both 13004 and 13005 with RESULT_OK reload the list. 13005 is the code used by the item
        // click.
        super.onActivityResult(requestCode, resultCode, data);

        //订单页面返回成功
        if ((requestCode == 13004 || requestCode == 13005) && resultCode == Activity.RESULT_OK) {
            //请求数据
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }

    }

    //======================================================================================


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both buses are released here, matching the registrations made in initData.
        EventBus.getDefault().unregister(this);
        RxBus.getInstance().dispose(this);
    }
}
