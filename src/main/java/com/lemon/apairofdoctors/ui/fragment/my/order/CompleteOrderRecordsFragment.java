/*
 * Shows one user's orders in a paged, pull-to-refresh list with an empty/failed state layout, from
 * the category the presenter selects with the fixed value 3. The list loads whenever the fragment
 * is both prepared (initData has run) and visible to the user. onRefresh always asks for page 1,
 * and load-more asks for pageNo. setOrderListSuccess stores the page the response reports and then
 * advances pageNo to the next page to fetch. Pull-to-refresh and load-more are each switched off
 * while the other is running, and both responses turn them back on. RxBus events switch the user
 * or type, and results from the details and evaluation screens mark an order as evaluated.
 */
package com.lemon.apairofdoctors.ui.fragment.my.order;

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
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.my.order.EvaluateActivity;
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

public class CompleteOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter> implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * 0 or 1: bus events map type 1 to 0 and 2 to 1, and the argument "type_user" of 2 gives 1.
     */
    private int userType = 0;
    /**
     * After a success this holds the next page to request, not the one just loaded.
     */
    private int pageNo = 1;
    private String userName;

    /**
     * The one list object the adapter was built on; it is cleared and refilled in place and never
     * replaced.
     */
    private List<OrderListVO.RecordsDTO> mList;
    private OrderRecordsAdapter mAdapter;
    /**
     * Set in initData so that visibility callbacks arriving before the views and presenter exist
     * do not start a load.
     */
    private boolean isPrepared = false;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;

    @Override
    protected int initLayout() {
        return R.layout.fragment_order_records;
    }

    /**
     * The subscription of the latest list request, stored through Subscribe, so that a bus event
     * can cancel a request still in flight.
     */
    private Disposable rxdisposable;

    @Override
    protected void initData(Context context) {
        getMsgWithRxBus();
        isPrepared = true;
        // Replays the current visibility now that the fragment is prepared, so a page already
        // visible loads at once instead of waiting for the next visibility change.
        setUserVisibleHint(getUserVisibleHint());

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This runs on each switch to visible, so returning to the tab reloads page 1 every time.
        if (isPrepared && isVisibleToUser) {
            // 以显示下拉刷新
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    // 以显示下拉刷新
                    mEmptyLayout.showLoading(null);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }
    }

    @Override
    protected void initView(View root) {
        Bundle bundle = getArguments();
        int type = bundle.getInt("type_user");
        userName = bundle.getString("userName");
        if (type == 2) {
            userType = 1;
        }

        mList = new ArrayList<>();
        mAdapter = new OrderRecordsAdapter(mList);
        LinearLayoutManager mLinearLayout = new LinearLayoutManager(context);
        mLinearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(mLinearLayout);
        mAdapter.setType(userType);
        mRecycleview.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                //详情界面
                OrderDetailsActivity.getIntoDetails(getActivity(), mList.get(position).getId(), userType, 13020);
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh stays disabled during load-more and is enabled again by both the
                // success and the error callbacks.
                mSwipeRefreshLayout.setEnabled(false);
                // No increment here: pageNo was already advanced by the previous success, for
                // example to 2 after page 1 loaded.
                getListData();
            }
        });

        //空数据页面的点击事件
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

//        评论页面
        mAdapter.setOnCancelClickListener(new OrderRecordsAdapter.OnCancelClickListener() {
            @Override
            public void onItemClick(int view) {
            }

            @Override
            public void onItemEvaluateClick(int view) {
                //进入评价页面
                OrderListVO.RecordsDTO dto = mList.get(view);
                // Passes the order's paid amount, id and doctor user id, and uses request code
                // 13011 for the result.
                EvaluateActivity.intoEvaluate(getActivity(),dto.getPaidMoney(),dto.getId(),dto.getDoctorUserId(),13011);
            }

            @Override
            public void onItemRefundClick(int view, int type) {

            }

            @Override
            public void onItemFillInClick(int view, String type) {

            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * RxBus直接在activity传递订单状态改变
     */
    private void getMsgWithRxBus() {
        Disposable disposable = RxBus.getInstance().doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(), new Consumer<OrderRecordsBean>() {
            @Override
            public void accept(OrderRecordsBean event) throws Exception {
                if (event == null) {
                    return;
                }
                // Cancelling the pending request keeps a response meant for the old user or type
                // from filling the list after the switch.
                if (rxdisposable != null) {
                    if (!rxdisposable.isDisposed()) {
                        rxdisposable.dispose();
                    }
                }

                // The list is cleared only when the type really changes, so the old type's records
                // are not shown while the new ones load; any type other than 1 or 2 keeps userType
                // as it is.
                if (event.getUserType() == 1) {
                    if (userType != 0) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    userType = 0;
                } else if (event.getUserType() == 2) {
                    if (userType != 1) {
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    userType = 1;
                }
                userName = event.getUserName();
                mAdapter.setType(userType);
                mAdapter.notifyDataSetChanged();
                mEmptyLayout.showLoading(null);
                if (rxdisposable != null) {
                    if (rxdisposable.isDisposed()) {
                        rxdisposable.dispose();
                    }
                }

                // A hidden fragment only shows the loading state here; setUserVisibleHint loads
                // its data once it becomes visible.
                if (getUserVisibleHint()) {
                    mRecycleview.scrollToPosition(0);
                    //显示刷新
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                //忽略错误
            }
        });
        //把disposable添加到管理者里面
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    /**
     * 获取数据
     */
    private void getListData() {
        presenter.getApiUser(pageNo, 10, userType, 3, userName);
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
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // pageNo != 1 means at least one page has loaded, so when the network returns the
        // load-more is restarted to fetch the next page.
        if (netWorkState && pageNo != 1) {
            mAdapter.getLoadMoreModule().setEnableLoadMore(true);
            mAdapter.getLoadMoreModule().loadMoreToLoading();
        }
    }

    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> object, int pageNo) {
        //设置下拉刷新可用
        mSwipeRefreshLayout.setEnabled(true);
        //Rv将允许加载更多
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Example: a refresh answered with page 1 stores 1 here, and after the records are shown,
        // pageNo becomes 2 for the next load-more.
        this.pageNo = pageNo;
        if (object.getResponseCode() == 200) {
            if (object.getData() != null && object.getData().getRecords() != null) {
                // Clearing and then adding into the same object keeps the adapter pointing at the
                // list it was given.
                if (this.pageNo == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mList.addAll(object.getData().getRecords());
                } else {
                    mList.addAll(object.getData().getRecords());
                }
                mAdapter.notifyDataSetChanged();
                // An empty page stops load-more; any other page completes it and allows further
                // loading.
                if (object.getData().getRecords().size() == 0) {
                    mAdapter.getLoadMoreModule().loadMoreEnd();
                } else {
                    mAdapter.getLoadMoreModule().loadMoreComplete();
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }

                // The empty message shows only when no records are loaded at all, even after
                // several pages.
                if (mList != null && mList.size() > 0) {
                    mEmptyLayout.showLoadSuccess();
                } else {
                    mEmptyLayout.showNullData("您还没有相关的订单");
                }
                this.pageNo++;
            } else {
                // A 200 response with no data or no records counts as "no orders": paging ends and
                // the empty message appears.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mAdapter.getLoadMoreModule().loadMoreEnd();
                mEmptyLayout.showNullData("您还没有相关的订单");
            }
        } else {
            // A non-200 response is handled like a failed request, through onErr.
            onErr(object.getResponseCode());
        }
    }

    @Override
    public void onOrderListError(int errorCode, String message) {
        //设备下拉刷新可用
        mSwipeRefreshLayout.setEnabled(true);
        onErr(errorCode);
        ToastUtil.showShortToast(message);
    }

    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> object) {

    }

    @Override
    public void onDetailsError(int errorCode, String message) {

    }

    @Override
    public void OrderCancelSuccess(BaseHttpListResponse<ReasonsForRefundVO> object, int actionCode) {

    }

    @Override
    public void OrderCancelError(int errorCode, String message) {

    }

    /**
     * With nothing on screen, the full-page failure view is shown, and its refresh click retries;
     * with records shown, only the load-more footer fails, so the loaded list stays visible.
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
    public void showVIew(String e) {

    }

    /**
     * Called with the subscription of each new list request, so that rxdisposable always holds the
     * latest one.
     */
    @Override
    public void Subscribe(Disposable d) {
        //保存当前请求的disposable
        rxdisposable = d;
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh, so its footer cannot ask for a page while page 1 is
        // being replaced; success and error enable it again.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Always asks for page 1, whatever pageNo holds; setOrderListSuccess then resets pageNo
        // from the response.
        presenter.getApiUser(1, 10, userType, 3, userName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==13020||requestCode==13011) {
            // -1 is Activity.RESULT_OK; the returned "id" extra picks the order, and only its
            // first match gets evaluationId "1", so the adapter shows it as evaluated.
            if (resultCode == -1) {//评价成功，更改状态
                String id = data.getStringExtra("id");
                for (int i = 0; i < mList.size(); i++) {
                    if (id.equals(mList.get(i).getId())) {
                        mList.get(i).setEvaluationId("1");
                        break;
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

}
