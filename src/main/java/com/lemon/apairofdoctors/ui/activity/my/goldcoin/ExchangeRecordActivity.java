/*
 * Lists the user's gold-coin exchange records in pages of 20, with pull-to-refresh, load-more at
 * the end of the list and tap-to-copy. Refresh and the load layout's retry always request page 1,
 * while load-more requests pageNo. The page number comes back with the response; the success
 * callback stores it, replaces or extends mList, and advances pageNo for the next load-more. mList
 * is the same list the adapter shows, so it is changed in place and the adapter is notified.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.content.ClipboardManager;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ExchangeRecordAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.goldcoin.ExchangeRecordPresenter;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.ExchangeRecordView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.vo.GoldRecordExchangeDetailVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录页
 */
public class ExchangeRecordActivity extends BaseMvpActivity<ExchangeRecordView, ExchangeRecordPresenter> implements ExchangeRecordView {


    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    /**
     * Shared with mAdapter from initView on; it is changed in place and never reassigned.
     */
    private List<GoldRecordExchangeDetailVO.RecordsDTO> mList;
    /**
     * Page the next load-more requests; after page n has loaded it holds n + 1.
     */
    private int pageNo = 1;
    private ExchangeRecordAdapter mAdapter;

    public static void intoExchangeRecord(Context context) {
        Intent intent = new Intent(context, ExchangeRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Posted to the view's queue, so the loading state and the first request run after
        // initView has set up the list.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mLoadLayout.showLoading(null);
                onrefresh();
            }
        });
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.exchange_record);
        mList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);
        mAdapter = new ExchangeRecordAdapter(mList);
        mRecycleview.setAdapter(mAdapter);
        // A tap on an item child copies that record's number to the clipboard.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            itemChildCLick(adapter, view, position);
        });
        mLoadLayout.setOnRefreshClickListener(() -> onrefresh());
        mSwipeRefreshLayout.setOnRefreshListener(() -> onrefresh());
        // Load-more fires when the end of the list is reached and requests pageNo.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onloadmore());
    }

    private void itemChildCLick(BaseQuickAdapter adapter, View view, int position) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setText(mList.get(position).number);
        ToastUtil.showShortToast("已复制");
    }

    /**
     * 页面加载更多
     */
    private void onloadmore() {
        // The page size 20 must match the 20 the success callback uses to detect the last page.
        presenter.getGoldRecordExchangeDetail(pageNo, 20);
    }

    /**
     * 下拉刷新
     */
    private void onrefresh() {
        // Always starts over at page 1, so a refresh result replaces the list.
        presenter.getGoldRecordExchangeDetail(1, 20);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_core;
    }

    @Override
    public void showVIew(String content) {

    }

    @Override
    public ExchangeRecordPresenter createPresenter() {
        return new ExchangeRecordPresenter();
    }

    @Override
    public ExchangeRecordView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getGoldRecordExchangeDetailSucc(BaseHttpResponse<GoldRecordExchangeDetailVO> obj, int mpageNo) {
        // Takes the page number passed back with the response, so the list update follows the page
        // that was actually returned.
        pageNo = mpageNo;
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A response with no data or no records leaves the list, the load-more state and pageNo
        // unchanged.
        if (obj.getData() != null && obj.getData().records != null) {
            List<GoldRecordExchangeDetailVO.RecordsDTO> list = obj.getData().records;
            // Page 1 clears the old records before adding the new ones; later pages append.
            if (pageNo == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mList.addAll(list);
            } else {
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
            }
            // A short page marks the end: 13 records stops further load-more, while exactly 20
            // keeps it on for the next page.
            if (list.size() < 20) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
            // The load layout shows the list when it holds records and the empty message when it
            // holds none.
            if (mList != null && mList.size() > 0) {
                mLoadLayout.showLoadSuccess();
            }
            if (mList != null && mList.size() < 1) {
                mLoadLayout.showNullData("您还没有相关记录");
            }
            // After page 1 has loaded, pageNo becomes 2, so the next load-more asks for page 2.
            pageNo++;
        }
    }

    @Override
    public void getGoldRecordExchangeDetailErr(int code, String err) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is switched back on before the error is shown.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With no records yet, the whole page shows the failed state and its retry; otherwise the
        // list stays and only the load-more footer reports the failure.
        if (mList == null || mList.size() == 0) {
            mLoadLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }

        // The server message is toasted in both cases.
        ToastUtil.showShortToast(err);
    }

    @OnClick({R.id.iv_break})
    public void onClick() {
        // The back icon only finishes the page.
        finish();
    }
}
