/*
 * Lists news entries in pages of 10 through the presenter's postNewSearch. Swipe-to-refresh
 * reloads page 1, and the adapter's load-more module fetches the next page. Results come back
 * through postNewSearchSucc or postNewSearchErr, which merge the page into mList, advance pageNo
 * and switch the LoadLayout between loading, empty, failed and success views. Swipe refresh and
 * load-more are each disabled while the other is in flight, and both are re-enabled in either
 * callback. The search field only acts as a button: it opens JournalismSearchActivity, and the
 * keyword returned in onActivityResult becomes title and restarts from page 1.
 */
package com.lemon.apairofdoctors.ui.activity.home.journalism;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.lemon.apairofdoctors.adapter.JournalismConsultingAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.ui.presenter.home.Journalism.JournalismConsultingPresenter;
import com.lemon.apairofdoctors.ui.view.home.journalism.JournalismConsultingView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.JournalismConsultingVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯页面
 */
public class JournalismConsultingActivity extends BaseMvpActivity<JournalismConsultingView, JournalismConsultingPresenter> implements JournalismConsultingView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    /**
     * Clicking this field opens the separate search screen instead of taking input here; it only
     * displays the current keyword.
     */
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Item clicks index into this list by adapter position, so its order must match what is shown.
     */
    private List<JournalismConsultingVO> mList;//数据源
    private JournalismConsultingAdapter mAdapter;
    /**
     * Next page to request on load-more. It is set from the page reported with each success and
     * then incremented, so after page 1 arrives it holds 2.
     */
    private int pageNo = 1;//页码
    /**
     * Null until a search result returns, and passed unchanged to every request, including the
     * first.
     */
    private String title;//关键字

    /**
     * 入口
     *
     * @param context 上下文
     */
    public static void intoJournalismConsulting(Context context) {
        context.startActivity(new Intent(context, JournalismConsultingActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drugs_search;
    }

    @Override
    protected void initData() {
        // Deferred with post so it runs after the current UI work. setRefreshing(true) only shows
        // the spinner and does not fire the listener, so onRefresh is called by hand.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }


    @Override
    protected void initView() {
        mEtSearch.setHint(R.string.search_news);

        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);

        mList = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(manager);

        mAdapter = new JournalismConsultingAdapter(mList);
        mRecycleview.setAdapter(mAdapter);

        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Taps on the end-of-data footer do nothing. Swipe refresh is disabled while a page loads
        // so a refresh cannot run alongside it, and both callbacks turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mSwipeRefreshLayout.setEnabled(false);
                presenter.postNewSearch(pageNo, 10, title);

            }
        });
        mAdapter.setOnItemClickListener(this);

        // Retry from the empty or failed view repeats the same start sequence as initData.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    public JournalismConsultingPresenter createPresenter() {
        return new JournalismConsultingPresenter();
    }

    @Nullable
    @Override
    public JournalismConsultingView createView() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 重新加载
     */
    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 is fetched. pageNo is not reset here; the success
        // callback receives page 1 and sets it.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.postNewSearch(1, 10, title);
    }

    /**
     * 条目点击
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The position indexes mList directly to get the id of the tapped entry.
        JournalismDetailsActivity.intoJournalismDetails(this, mList.get(position).getId());
    }

    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // Runs on every network change, whether netWorkState is true or false, and starts a
        // load-more for the saved pageNo.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mAdapter.getLoadMoreModule().loadMoreToLoading();
    }

    /**
     * Page 1 replaces the list and later pages append to it. The method then picks the full-page
     * view, closes any load-more footer and the spinner, and advances pageNo.
     */
    @Override
    public void postNewSearchSucc(BaseHttpListResponse<JournalismConsultingVO> result, int pageNo) {
        List<JournalismConsultingVO> data = result.getData();

        mSwipeRefreshLayout.setEnabled(true);

        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Trace: a refresh delivers pageNo 1, the list is cleared and refilled, and the final
        // increment leaves this.pageNo at 2 for the next load-more.
        this.pageNo = pageNo;
        if (data != null) {
            if (pageNo == 1) {
                mList.clear();
                mAdapter.notifyDataSetChanged();
                mList.addAll(data);
            } else {
                mList.addAll(data);
                mAdapter.notifyDataSetChanged();
            }
        }
        // Emptiness is judged on the whole list, so an empty later page still leaves earlier items
        // on screen.
        if (mList.size() != 0) {
            mLoadLayout.showLoadSuccess();
        } else {
            mLoadLayout.showNullData(R.string.no_relevant_news);
        }
        if (mAdapter.getLoadMoreModule().isLoading()) {
            // A null or empty page during load-more marks the end; otherwise the footer goes back
            // to idle for the next load.
            if (data == null || data.size() == 0) {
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
    public void postNewSearchErr(int code, String msg) {
        // Re-enables the swipe refresh that load-more had disabled, then hands state handling to
        // onErr and shows the message.
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(msg);
    }

    /**
     * 错误统一处理
     *
     * @param code
     */
    private void onErr(int code) {

        // If items are already shown, only the load-more footer reports failure so the list stays
        // visible. If there are none, the whole page shows the failure view, whose retry restarts
        // from page 1.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList != null && mList.size() != 0) { //如果刷新失败时有数据就提示上拉失败
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            mLoadLayout.showLoadFailed(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 搜索页面 返回值处理
         */
        if (requestCode == 14201 && resultCode == RESULT_OK) {
            // Spaces are removed before the text becomes the filter; for example "cold flu"
            // becomes "coldflu". The keyword is then displayed, pageNo is reset and page 1 is
            // reloaded.
            String search = data.getStringExtra("search").replaceAll(" ", "");
            mEtSearch.setText(search);
            title = search;
            pageNo = 1;
            mLoadLayout.showLoading(null);
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @OnClick({R.id.iv_back, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.et_search:
                // The same request code 14201 is checked in onActivityResult, and the current text
                // is passed along. Transition animations are turned off.
                JournalismSearchActivity.intoHealthyRecordSearch(this, mEtSearch.getText().toString(), 14201);
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void showVIew(String text) {

    }
}
