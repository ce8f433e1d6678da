/*
 * Shows a paged list of answers for one user id in a pull-to-refresh RecyclerView, with load-more
 * at the end of the list. A refresh always asks the presenter for page 1 with a page size of 10.
 * Load-more asks for the stored pageNo. setAnswerList either replaces or appends rows, stores the
 * next page number and settles both indicators. Pull-to-refresh and load-more are kept apart:
 * load-more disables swiping, a refresh disables load-more, and every result or error turns both
 * back on. The first request is deferred from initView to the first onResume through isFirstLoad,
 * and tapping a row opens that answer's details.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomepageAnswerAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.square.qa.AnswerDetailsActivity;
import com.lemon.apairofdoctors.ui.presenter.home.HomepageAnswerListPresenter;
import com.lemon.apairofdoctors.ui.view.home.HomepageAnswerListView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.HomepageAnswerListVO;

import java.util.ArrayList;
import java.util.List;

public class HomepageAnswerFragment extends BaseMvpFragment<HomepageAnswerListView, HomepageAnswerListPresenter> implements HomepageAnswerListView, SwipeRefreshLayout.OnRefreshListener, OnItemClickListener {
    @BindView(R.id.rv_answer)
    RecyclerView mRvAnswer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;
    /**
     * Wraps mList, the list created just before it in initData, so the adapter and onItemClick
     * index the same list object.
     */
    private HomepageAnswerAdapter mAdapter;
    private List<HomepageAnswerListVO.RecordsDTO> mList = new ArrayList<>();
    /**
     * Next page for load-more. After each successful load it becomes the answered page plus one,
     * so it is 2 once page 1 has arrived.
     */
    private int pageNo = 1;
    /**
     * Set in initView and cleared by the first onResume, so the automatic first load happens once
     * per view.
     */
    private boolean isFirstLoad = false;
    /**
     * Sent with every request; it comes from the "toUserId" argument on first resume or from
     * notifiID.
     */
    private String toUserId;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    /**
     * The adapter's empty view; its message is replaced on an empty result or on an error while no
     * rows are loaded.
     */
    private EmptyLayout msgEly;
    private boolean isHeight = true;


    @Override
    protected void initData(Context context) {
        // Reassigned before the adapter is built, so the adapter receives this new list and not
        // the one from the field initializer.
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mAdapter = new HomepageAnswerAdapter(mList);
        mAdapter.getLoadMoreModule();
        // The "no more data" footer ignores taps, so only a failed load-more offers a retry tap.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        mRvAnswer.setLayoutManager(linearLayoutManager);
        mRvAnswer.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the stored pageNo and disables swiping so a refresh cannot overlap the
                // page request; setAnswerList and onAnswerListError enable it again.
                getAnswer();
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

        msgEly = new EmptyLayout(getBaseActivity());
        msgEly.setErrorType(5);
        msgEly.setErrorMessage(getString(R.string.doctor_the_doctor_didn_answer));
        // Tapping the empty view retries from page 1 behind the full loading state.
        msgEly.setOnLayoutClickListener(v -> {
            typeChange();
        });

        // Stretch the empty view over the screen height left below it
        msgEly.post(new Runnable() {
            @Override
            public void run() {
                // Height is screen height minus msgEly's pivotY, minus the navigation bar when
                // shown, minus 44dp. With a 2000px screen, pivotY 300, a 120px bar and 44dp as
                // 132px: round(2000 - 300 - 120) - 132 = 1448px. Posting defers this until msgEly
                // is attached.
                int screenHeights = ScreenUtils.getScreenHeight(getContext());
                float a = msgEly.getPivotY();
                int b = 0;
                if (ScreenUtils.checkNavigationBarShow(getContext(), getActivity().getWindow())) {
                    b = ScreenUtils.getNavigationBarusHeight(getContext());
                }
                int a2dp = DensityUtil.dp2px(44);
                int height = Math.round(screenHeights - a - b) - a2dp;
                ViewGroup.LayoutParams layoutParams = msgEly.getLayoutParams();
                layoutParams.height = height;
                msgEly.setLayoutParams(layoutParams);
            }
        });
        // The adapter shows msgEly whenever mList is empty.
        mAdapter.setEmptyView(msgEly);
    }


    /**
     * Covers the page with the loading state, then reloads page 1.
     */
    public void typeChange() {
        mEmptyLayout.showLoading(null);
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after initView loads automatically. If there are no arguments,
        // nothing is requested, but the flag is still cleared.
        if (isFirstLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                toUserId = bundle.getString("toUserId");
                // Posted to the swipe layout's queue so the loading state, request and spinner are
                // set after the layout has been attached.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyLayout.showLoading(null);
                        onRefresh();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
            isFirstLoad = false;
        }
    }

    private void getAnswer() {
        // The page size 10 must match the threshold used in setAnswerList to detect the last page.
        presenter.getAnswerList(pageNo, 10, toUserId);
    }


    @Override
    protected void initView(View view) {
        // The retry on the LoadLayout shows both the full loading state and the swipe spinner,
        // then reloads page 1.
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
        isFirstLoad = true;
    }

    /**
     * Only stores the id for the next request; it starts no load. On a first resume with
     * arguments, the argument value replaces it.
     */
    public void notifiID(String toUserId) {
        this.toUserId = toUserId;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_homepage_answer;
    }

    @Override
    public HomepageAnswerListView createView() {
        return this;
    }

    @Override
    public void showVIew(String s) {
    }

    @Override
    public HomepageAnswerListPresenter createPresenter() {
        return new HomepageAnswerListPresenter();
    }

    /**
     * Disables load-more while page 1 is in flight so scrolling cannot start a second request.
     * pageNo is not reset here; setAnswerList takes it from the answered page.
     */
    @Override
    public void onRefresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getAnswerList(1, 10, toUserId);
    }

    /**
     * When the network comes back and at least one page has loaded (pageNo is then 2 or more),
     * load-more is put back into its loading state.
     */
    @Override
    public void onNetChange(boolean netReachable) {
        super.onNetChange(netReachable);
        if (netReachable) {
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void setAnswerList(BaseHttpResponse<HomepageAnswerListVO> httpResponse, int pageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        this.pageNo = pageNo;
        // Page 1 replaces the whole list; later pages are appended through the adapter so it
        // notifies the inserted range.
        if (pageNo == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.addAll(httpResponse.getData().getRecords());
        } else {
            mAdapter.addData(httpResponse.getData().getRecords());
        }
        // Only a load-more request leaves the module in its loading state, so a page-1 refresh
        // skips this block.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            // A page shorter than the page size of 10 is taken as the last page and shows the end
            // footer.
            if (httpResponse.getData().getRecords().size() < 10) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Both branches reveal the list. When it is empty, the adapter's empty view appears with
        // the replaced message.
        if (mList.size() > 0) {
            mEmptyLayout.showLoadSuccess();
        } else {
            mEmptyLayout.showLoadSuccess();
            msgEly.setErrorMessage("暂无相关问答");
        }

        // Leaves pageNo pointing at the page that the next load-more will request.
        this.pageNo++;
    }

    @Override
    public void onAnswerListError(int code, String errorMessage) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(errorMessage);

    }

    /**
     * With no rows loaded, the error text goes into the empty view, and tapping it retries from
     * page 1. With rows already shown, load-more is marked failed so its footer offers a retry.
     */
    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadSuccess();
            msgEly.setErrorMessage("请求失败，检查网络并重试");
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        AnswerDetailsActivity.intoAnswerDetails(context, mList.get(position).getId(), mList.get(position).getAnswerId());
    }
}
