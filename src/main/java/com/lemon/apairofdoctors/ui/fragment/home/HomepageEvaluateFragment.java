/*
 * Shows a paged list of evaluations received by one user id in a pull-to-refresh RecyclerView,
 * with load-more at the end of the list. A refresh always asks the presenter for page 1 with a
 * page size of 10. Load-more asks for the stored pageNo. setEvaluationList either replaces or
 * appends records, stores the next page number and settles both indicators. Load-more disables
 * swiping, a refresh disables load-more, and every result or error turns both back on. The first
 * request is deferred from initView to the first onResume through isFirstLoad. Tapping an avatar
 * opens the author's homepage, and tapping an image opens a full-size viewer.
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
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.HomepageEvaluateAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.presenter.home.HomepageEvaluatePresenter;
import com.lemon.apairofdoctors.ui.view.home.HomepageEvaluateView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.utils.album.ImagePickUtils;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.EvaluationListVO;

import java.util.ArrayList;
import java.util.List;

public class HomepageEvaluateFragment extends BaseMvpFragment<HomepageEvaluateView, HomepageEvaluatePresenter> implements HomepageEvaluateView, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    @BindView(R.id.rv_evaluate)
    RecyclerView mRvEvaluate;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;
    private HomepageEvaluateAdapter mAdapter;
    /**
     * The adapter's data list, created in initData and shared with onItemChildClick, which indexes
     * it by adapter position.
     */
    private List<EvaluationListVO.PageDTO.RecordsDTO> list;
    /**
     * Next page for load-more, set to the answered page plus one after each successful load.
     */
    private int pageNo = 1;
    /**
     * Set in initView and cleared by the first onResume, so the automatic first load runs once per
     * view.
     */
    private boolean isFirstLoad = false;
    private String toUserId;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;

    /**
     * The adapter's empty view; its message changes on an empty result or on an error while the
     * list is empty.
     */
    private EmptyLayout msgEly;
    private boolean isHeight = true;

    @Override
    protected void initData(Context context) {
        list = new ArrayList<>();
        mAdapter = new HomepageEvaluateAdapter(list);
        mAdapter.getLoadMoreModule();
        // The "no more data" footer ignores taps; only a failed load-more offers a retry tap.
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvEvaluate.setLayoutManager(linearLayoutManager);
        mRvEvaluate.setAdapter(mAdapter);
        // Only taps on the avatar view are routed to onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.civ_head_portrait);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setItemOnClickInterface(new HomepageEvaluateAdapter.ItemOnClickInterface() {
            @Override
            public void onItemClick(List<String> data, int position) {
                // Opens the record's image list full-size, starting at the tapped image.
                ImagePickUtils.showBigImg(getActivity(), data, position, false);
            }
        });
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the stored pageNo and disables swiping so a refresh cannot overlap it;
                // the result and error callbacks enable it again.
                getEvaluate();
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        msgEly = new EmptyLayout(getBaseActivity());
        msgEly.setErrorType(5);
        msgEly.setErrorMessage("暂无咨询者评价");
        // Tapping the empty view shows the loading state and reloads page 1.
        msgEly.setOnLayoutClickListener(v -> {
            typeChange();
        });


        // Stretch the empty view over the screen height left below it
        msgEly.post(new Runnable() {
            @Override
            public void run() {
                // Height is screen height minus pivotY, minus the navigation bar when shown, minus
                // 44dp. With a 1920px screen, pivotY 240, no bar and 44dp as 132px: round(1920 -
                // 240 - 0) - 132 = 1548px. Posting defers the work until msgEly is attached.
                int screenHeight = ScreenUtils.getScreenHeight(getContext());
                float a = msgEly.getPivotY();
                int b = 0;
                if (ScreenUtils.checkNavigationBarShow(getContext(), getActivity().getWindow())) {
                    b = ScreenUtils.getNavigationBarusHeight(getContext());
                }
                int a2dp = DensityUtil.dp2px(44);
                int height = Math.round(screenHeight - a - b) - a2dp;
                ViewGroup.LayoutParams layoutParams = msgEly.getLayoutParams();
                layoutParams.height = height;
                msgEly.setLayoutParams(layoutParams);
            }
        });
        // The adapter shows msgEly while list is empty.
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
    protected void initView(View view) {
        // The retry on the LoadLayout shows both the loading state and the swipe spinner before
        // reloading page 1.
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
     * Only stores the id for the next request without loading. On a first resume with arguments,
     * the argument value replaces it.
     */
    public void notifiID(String toUserId) {
        this.toUserId = toUserId;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after initView loads. Without arguments no request is made, but
        // the flag is still cleared.
        if (isFirstLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                toUserId = bundle.getString("toUserId");
                // Posted so the loading state, request and spinner are applied after the swipe
                // layout is attached.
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

    @Override
    protected int initLayout() {
        return R.layout.fragment_homepage_evaluate;
    }

    @Override
    public HomepageEvaluateView createView() {
        return this;
    }

    @Override
    public void showVIew(String s) {
    }

    @Override
    public HomepageEvaluatePresenter createPresenter() {
        return new HomepageEvaluatePresenter();
    }

    private void getEvaluate() {
        // The page size 10 must match the last-page check in setEvaluationList.
        presenter.getEvaluationList(pageNo, 10, toUserId);
    }

    @Override
    public void onNetChange(boolean netReachable) {
        super.onNetChange(netReachable);
        // Once the network returns and a page has been loaded (pageNo of 2 or more), load-more is
        // put back into its loading state.
        if (netReachable) {
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void setEvaluationList(BaseHttpResponse<EvaluationListVO> httpResponse, int pageNo) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        this.pageNo = pageNo;
        if (pageNo == 1) {
            list.clear();
            list.addAll(httpResponse.getData().getPage().getRecords());
            mAdapter.notifyDataSetChanged();
        } else {
            list.addAll(httpResponse.getData().getPage().getRecords());
            mAdapter.notifyDataSetChanged();
        }
        // Only load-more leaves the module loading, so this block is skipped after a refresh. A
        // page shorter than 10 ends load-more; a full page completes it so the next scroll asks
        // for more.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            if (httpResponse.getData().getPage().getRecords().size() < 10) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Both branches reveal the list; when empty, the adapter's empty view shows with the
        // replaced message.
        if (list.size() > 0) {
            mEmptyLayout.showLoadSuccess();
        } else {
            mEmptyLayout.showLoadSuccess();
            msgEly.setErrorMessage("暂无相关评价");
        }
        // After this step pageNo names the page the next load-more will request; for example,
        // answering page 2 leaves it at 3.
        this.pageNo++;
    }

    @Override
    public void onEvaluationListError(int code, String errorMessage) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(errorMessage);
    }

    /**
     * With an empty list, the error text goes into the empty view, where a tap retries page 1.
     * Otherwise load-more is marked failed so its footer offers a retry.
     */
    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (list == null || list.size() == 0) {
            mEmptyLayout.showLoadSuccess();
            msgEly.setErrorMessage("请求失败，检查网络并重试");
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getEvaluationList(1, 10, toUserId);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.civ_head_portrait) {
            if (list.get(position).type == 1) {
                return;
            }
            EvaluationListVO.PageDTO.RecordsDTO recordsDTO = list.get(position);
            // fromUserType is a boxed value, so it is null-checked before the comparison. A value
            // of 2 calls the intoHomepage overload that takes a trailing 2; null or any other
            // value uses the overload without it.
            if (recordsDTO.getFromUserType() != null && recordsDTO.getFromUserType() == 2) {
                CustomerHomePageActivity.intoHomepage(getContext(), recordsDTO.getFromUserId(), recordsDTO.getFromPhotoUrl(), recordsDTO.getFromName(), null, null, null, null, null, 2);
            } else {
                CustomerHomePageActivity.intoHomepage(getContext(), recordsDTO.getFromUserId(), recordsDTO.getFromPhotoUrl(), recordsDTO.getFromName(), null, null, null, null, null);
            }
        }
    }
}
