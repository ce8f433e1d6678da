/*
 * Shows one user's orders in a paged list with pull-to-refresh, taken from the category that the
 * presenter selects with the fixed value 5. initView reads the fragment arguments, wires the
 * adapter, the item clicks, load-more and refresh; initData then subscribes to RxBus and starts
 * the first load. Every request goes through getListData with the shared pageNo, userType and
 * userName. The presenter answers through setOrderListSuccess or onOrderListError, and these
 * settle the spinner and load-more states. An OrderRecordsBean on the bus switches the user or
 * type and reloads from page 1.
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

public class ClosedOrderRecordsFragment extends BaseMvpFragment<OrderRecordsView, OrderRecordsPresenter> implements OrderRecordsView, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Takes the value 0 or 1 and is passed both to the presenter and to the adapter; a "type_user"
     * of 2 maps to 1.
     */
    private int userType = 0;
    /**
     * The page last requested: onRefresh resets it to 1, load-more raises it before asking, and a
     * failed load-more lowers it again.
     */
    private int pageNo = 1;
    private String userName;
    /**
     * On page 1 this is replaced by the response's own list, and later pages are appended to it;
     * item clicks index into it, so it must stay the list the adapter shows.
     */
    private List<OrderListVO.RecordsDTO> mList;
    private OrderRecordsAdapter mAdapter;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int initLayout() {
        return R.layout.fragment_closed_order_records;
    }

    @Override
    protected void initData(Context context) {
        getMsgWithRxBus();

        // Posting to the view's queue defers the first load and the spinner until the layout is
        // attached, after the bus subscription is in place.
        mSwipeRefreshLayout.post(new Runnable() { // 以显示下拉刷新
            @Override
            public void run() {
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected void initView(View root) {
        Bundle bundle = getArguments();
        // getInt returns 0 when the key is absent, so userType then stays 0.
        int type = bundle.getInt("type_user");
        userName=bundle.getString("userName");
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
                OrderDetailsActivity.getIntoDetails(getActivity(), mList.get(position).getId());
            }
        });

        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2, scrolling to the end asks for page 3; if that
                // fails, onOrderListError moves pageNo back to 2.
                pageNo++;
                getListData();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * 获取数据
     */
    private void getListData() {
        // Requests page pageNo, with 10 as the page size, the user type and this list's fixed
        // category value 5; the completed list passes 3 instead.
        presenter.getApiUser(pageNo, 10, userType, 5,userName);
    }

    /**
     * 用RxBus直接传递订单类型和用户订单类型变化
     */
    private void getMsgWithRxBus() {
        // The subscriber runs on the main thread, because it touches the adapter and the refresh
        // view directly.
        Disposable disposable = RxBus.getInstance().doDisposable(OrderRecordsBean.class, AndroidSchedulers.mainThread(), new Consumer<OrderRecordsBean>() {
            @Override
            public void accept(OrderRecordsBean event) throws Exception {
                if (event == null) {
                    return;
                }

                // Mapped as the "type_user" argument is: 2 gives 1, any other value 0.
                userType=event.getUserType() == 2 ? 1 : 0;
                // A new user or type makes the loaded pages stale, so the adapter type is updated
                // first and the list reloads from page 1.
                userName=event.getUserName();

                mAdapter.setType(userType);
                onRefresh();
                mSwipeRefreshLayout.setRefreshing(true);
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

    @Override
    public OrderRecordsPresenter createPresenter() {
        return new OrderRecordsPresenter();
    }

    @Override
    public OrderRecordsView createView() {
        return this;
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        getListData();
    }

    @Override
    public void showVIew(String e) {

    }

    @Override
    public void Subscribe(Disposable d) {

    }

    @Override
    public void setOrderListSuccess(BaseHttpResponse<OrderListVO> object, int messageCode) {
        // Only a response code of 200 with non-null records changes the list or the spinner; other
        // responses fall through.
        if (object.getResponseCode() == 200) {
            if (object.getData() != null&&object.getData().getRecords() != null) {
                if (pageNo == 1) {
                    mList = object.getData().getRecords();
                } else {
                    mList.addAll(object.getData().getRecords());
                }
                // The load-more footer is settled only when a load-more was pending: an empty page
                // ends paging (for example, page 4 returning 0 records), and any other page
                // completes it.
                if (mAdapter.getLoadMoreModule().isLoading()) {
                    //没有更多数据时结束加载更多
                    if (object.getData().getRecords().size() == 0) {
                        mAdapter.getLoadMoreModule().loadMoreEnd();
                    } else {
                        mAdapter.getLoadMoreModule().loadMoreComplete();
                    }
                }
                if (mSwipeRefreshLayout.isRefreshing()) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                // setNewInstance hands the adapter the mList object itself, so later addAll calls
                // change what it shows.
                mAdapter.setNewInstance(mList);
            }
        }
    }

    @Override
    public void onOrderListError(int errorCode, String message) {
        // The page number is rolled back only for a failed load-more; a failed refresh leaves
        // pageNo at 1.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            pageNo--;
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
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
}
