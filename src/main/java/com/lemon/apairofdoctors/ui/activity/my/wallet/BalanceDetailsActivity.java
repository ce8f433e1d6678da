/*
 * Shows a paged list of wallet records with pull-to-refresh and load-more. initView wires the
 * adapter and listeners, and initData starts the first refresh. Both refresh and load-more ask the
 * presenter for pages of 10, and the answer comes back through WalletRecordListSucc or
 * WalletRecordListErr. Those callbacks update the shared list, the page counter and every loading
 * indicator. pageNo holds the next page to request: the success callback stores the page it
 * received and then adds one. Tapping a record opens DetailsActivity with that record's id and
 * user name.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.BalanceDetailsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.wallet.BalanceDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.my.wallet.BalanceDetailsView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.WalletRecordListVO;

import java.util.ArrayList;
import java.util.List;

public class BalanceDetailsActivity extends BaseMvpActivity<BalanceDetailsView, BalanceDetailsPresenter>
        implements BalanceDetailsView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    /**
     * Next page for load-more. After each success it becomes the returned page plus one, so after
     * page 1 loads it is 2.
     */
    private int pageNo = 1;
    /**
     * Backing list shared with the adapter. The callbacks change it in place and then notify, so
     * it must not be replaced after initView.
     */
    private List<WalletRecordListVO.RecordsDTO> mList;
    private BalanceDetailsAdapter mAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_balance_details;
    }

    @Override
    protected void initView() {
        mTvTitle.setText("余额明细");
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new BalanceDetailsAdapter(mList);
        mRecycleview.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule();
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swipe refresh is turned off while a later page loads so a refresh cannot run at
                // the same time. Both the success and the error callback turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                getWallet();
            }
        });
        mAdapter.setOnItemClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Retry from the failure screen takes the same path as a pull-to-refresh, with the loading
        // view and spinner shown first.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                BalanceDetailsActivity.this.onRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        // Queued on the view so the spinner and the first request start once the layout is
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

    private void getWallet() {
        presenter.getWalletRecord(pageNo, 10);
    }
    @Override
    public BalanceDetailsPresenter createPresenter() {
        return new BalanceDetailsPresenter();
    }

    @Override
    public BalanceDetailsView createView() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled while page 1 reloads so scrolling cannot request a later page in
        // parallel. The success or error callback enables it again.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getWalletRecord(1, 10);
    }

    @Override
    public void onNetChange(boolean isConnected) {
        super.onNetChange(isConnected);
        if (isConnected) {
            // pageNo only moves past 1 after a successful load, so a regained connection restarts
            // load-more only when rows are already shown.
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void WalletRecordListSucc(BaseHttpResponse<WalletRecordListVO> response, int pageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // A refresh answers with page 1, so the list is cleared before adding. A load-more answer
        // with page 3 appends, and pageNo ends at 4.
        this.pageNo = pageNo;
        if (this.pageNo == 1) {
            mList.clear();
        }
        if (response.getData() != null) {
            mList.addAll(response.getData().getRecords());
        }
        mAdapter.notifyDataSetChanged();
        if (mList.size() != 0) {
            mLoadLayout.showLoadSuccess();
        } else {
            mLoadLayout.showNullData(R.string.no_consumption_record);
        }
        // Only a load-more in progress is finished here. A null or empty page ends paging, and any
        // other page lets the footer ask again.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            if (response.getData() == null || response.getData().getRecords().size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        this.pageNo++;
    }

    @Override
    public void WalletRecordListErr(int code, String msg) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(msg);
    }

    private void onErr(int requestCode) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With no rows the whole screen shows the failure view. With rows already listed, only the
        // load-more footer shows the failure.
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // position indexes mList directly, which matches the adapter because both use the same
        // list.
        DetailsActivity.intoDetails(this,mList.get(position).getId(),mList.get(position).getUserName());
    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }
}
