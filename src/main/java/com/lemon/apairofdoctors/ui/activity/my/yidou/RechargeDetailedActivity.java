/*
 * Shows the records that the presenter's getExchangeRateDetail returns in a RecyclerView, ten per
 * request. Pull-to-refresh reloads page 1, and the adapter's load-more module asks for the next
 * page. Both kinds of request report back through getExchangeRateDetailSucc or
 * getExchangeRateDetailErr, which share the page counter, the backing list mList and the refresh
 * and load-more states. While a load-more runs, pull-to-refresh is disabled and either callback
 * turns it back on, so a pull cannot start a refresh in the meantime. The LoadLayout covers the
 * list with its loading, empty or failed state, or shows the content.
 */
package com.lemon.apairofdoctors.ui.activity.my.yidou;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.RechargeDetailedAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.yidou.RechargeDetailedPresenter;
import com.lemon.apairofdoctors.ui.view.my.yidou.RechargeDetailedView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.RechargeDetailedVO;

import java.util.ArrayList;
import java.util.List;

/**
* 医豆明细
* */
public class RechargeDetailedActivity  extends BaseMvpActivity<RechargeDetailedView, RechargeDetailedPresenter> implements RechargeDetailedView, SwipeRefreshLayout.OnRefreshListener{


    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Next page to request on load-more. It is set from the page a success callback reports and
     * then incremented, so after page 1 arrives it holds 2. It stays 0 until the first success.
     */
    private int page;
    /**
     * Backing list shared with mAdapter: the callbacks change it in place and then notify the
     * adapter, instead of handing over a new list.
     */
    private List<RechargeDetailedVO.RecordsDTO> mList;
    private RechargeDetailedAdapter mAdapter;

    public static void intoRechargeDetailed(Context context) {
        Intent intent = new Intent(context, RechargeDetailedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {

        // Posted so the loading state and the refresh spinner are set after the view is attached;
        // these are the same first-load steps as the LoadLayout retry click.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public RechargeDetailedPresenter createPresenter() {
        return new RechargeDetailedPresenter();
    }

    @Override
    protected void initView() {
        mTvTitle.setText("医豆明细");
        mList = new ArrayList<>();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL); //设置纵向展示
        mRecycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new RechargeDetailedAdapter(mList);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
        mAdapter.getLoadMoreModule();
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mAdapter.getLoadMoreModule()
                .setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore() {
                        // Pull-to-refresh stays off while the next page loads;
                        // getExchangeRateDetailSucc and getExchangeRateDetailErr both re-enable
                        // it.
                        mSwipeRefreshLayout.setEnabled(false);
                        presenter.getExchangeRateDetail(page, 10);
                    }
                });

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Retry from the full-screen failed state, which onErr shows only while the list is empty.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRefresh() {
        // Always restarts from page 1 with page size 10; the success callback then clears the list
        // before adding the new records.
        presenter.getExchangeRateDetail(1, 10);
    }

    @Override
    public void getExchangeRateDetailSucc(BaseHttpResponse<RechargeDetailedVO> response, int Page) {

        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page this response belongs to; the branch below uses it to choose between replacing and
        // appending.
        this.page = Page;

        // Page 1 replaces the list and later pages append; a null data body changes nothing.
        // Example: refresh returns 10 records, so the list holds 10 and page becomes 2; load-more
        // then returns 4, so the list holds 14 and page becomes 3.
        if (page == 1 && response.getData() != null) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.addAll(response.getData().records);
            mAdapter.setNewInstance(mList);
        } else if (response.getData() != null) {
            mList.addAll(response.getData().records);
            mAdapter.notifyDataSetChanged();
        }

        // Decided on the whole list, so an empty later page still shows content when earlier
        // records exist.
        if (mList.size() != 0) {
            mLoadLayout.showLoadSuccess();
        } else {
            mLoadLayout.showNullData(R.string.no_consumption_record);
        }

        // Only a load-more request leaves the module loading. A null body or empty records puts
        // the footer in its end state; otherwise the module is reset for the next scroll.
        if(mAdapter.getLoadMoreModule().isLoading()) {

            if(response.getData() == null || response.getData().records.size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }

        if(mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        // Advances to the next page to request. This is done last so the branches above still see
        // the reported page.
        page ++;
    }

    @Override
    public void getExchangeRateDetailErr(int erroCode, String msg) {

        // Turns pull-to-refresh back on after a failed load-more had turned it off.
        mSwipeRefreshLayout.setEnabled(true);
        onErr(erroCode);
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String text) {

    }

    private void onErr(int errorCode) {

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }

        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // An empty list gets the full-screen failure with its retry click. Otherwise only the
        // load-more footer fails and the shown records stay.
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public RechargeDetailedView createView() {
        return this;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_balance_details;
    }

    @OnClick(R.id.iv_break)
    public void onClick() {

        finish();
    }
}
