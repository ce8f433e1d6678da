/*
 * Shows a user's notes in a two-column staggered grid with pull-to-refresh and paged load-more,
 * and lets the viewer open a note or toggle its like. Requests go through the presenter, which
 * calls back into setNoteList, onNoteListError and the like callbacks. Those callbacks update the
 * shared mList, which the adapter renders directly. The pageNo field carries paging state between
 * calls: a refresh always asks for page 1, and each successful response stores the page it
 * answered and then advances pageNo to the next one to request. The first load runs on the first
 * onResume after initView and uses the toUserId argument.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.SearchNoteAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video2.VideoNoteAct2;
import com.lemon.apairofdoctors.ui.presenter.home.HomepageNotePresenter;
import com.lemon.apairofdoctors.ui.view.home.HomepageNoteView;
import com.lemon.apairofdoctors.utils.DataUtils;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.EmptyLayout;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.NoteDetailVO;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import java.util.ArrayList;
import java.util.List;

public class HomepageNoteFragment extends BaseMvpFragment<HomepageNoteView, HomepageNotePresenter> implements SwipeRefreshLayout.OnRefreshListener, HomepageNoteView, OnItemClickListener, OnItemChildClickListener {
    @BindView(R.id.rv_note)
    RecyclerView mRvNote;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.constraint_layout)
    ConstraintLayout mConstraintLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    private SearchNoteAdapter mAdapter;
    /**
     * Backing list shared with the adapter, so every change here must be followed by a notify call
     * before the grid shows it.
     */
    private List<SearchNoteVO.RecordsDTO> mList;
    /**
     * Adapter empty view; its message switches between the no-notes text and the failure text
     * depending on how the last request ended.
     */
    private EmptyLayout msgEly;
    private String toUserId;
    /**
     * Next page to request on load-more; it is 1 before any data arrives and becomes 2 after the
     * first page loads.
     */
    private int pageNo = 1;
    /**
     * Set by initView and cleared on the first onResume, so the automatic first load runs once per
     * view.
     */
    private boolean isFirstLoad = false;
    private boolean isHeight = true;

    @Override
    protected int initLayout() {
        return R.layout.fragment_homepage_note;
    }

    @Override
    protected void initData(Context mContext) {
        mList = new ArrayList<>();
        mAdapter = new SearchNoteAdapter(mList);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mAdapter.getLoadMoreModule();
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);

        mRvNote.setLayoutManager(layoutManager);
        mAdapter.addChildClickViewIds(R.id.tv_fabulous_number);
        mRvNote.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        // Load-more fetches pageNo and disables swipe refresh so a refresh cannot clear the list
        // while a page is in flight; both result callbacks re-enable it.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getNote();
                mSwipeRefreshLayout.setEnabled(false);
            }
        });
        ((DefaultItemAnimator) mRvNote.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRvNote.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvNote.getItemAnimator().setChangeDuration(0);
        RvHelper.addStaggeredStyle(mRvNote, layoutManager);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        msgEly = new EmptyLayout(getBaseActivity());
        msgEly.setErrorType(5);
        msgEly.setErrorMessage(getString(R.string.no_notes));
        msgEly.setOnLayoutClickListener(v -> typeChange());
        // Posted so the sizing runs after the empty view has been attached and has layout params.
        msgEly.post(new Runnable() {
            @Override
            public void run() {
                int height = ScreenUtils.getScreenHeight(getContext());
                float pivotY = msgEly.getPivotY();
                int barHeight = 0;
                boolean b = ScreenUtils.checkNavigationBarShow(getContext(), getActivity().getWindow());
                if (b) {
                    barHeight = ScreenUtils.getNavigationBarusHeight(getContext());
                }
                int i = DensityUtil.dp2px(44);
                // Fills the space from the view's pivot point down to the navigation bar, less
                // 44dp; e.g. screen 1920, pivotY 300, bar 120 and 44dp = 132px at density 3 gives
                // 1920 − 300 − 120 − 132 = 1368.
                int h = Math.round(height - pivotY - barHeight) - i;
                ViewGroup.LayoutParams layoutParams = msgEly.getLayoutParams();
                layoutParams.height = h;
                msgEly.setLayoutParams(layoutParams);
            }
        });
        mAdapter.setEmptyView(msgEly);
    }

    /**
     * Tapping the empty view shows the loading state and reloads from page 1.
     */
    public void typeChange() {
        mEmptyLayout.showLoading(null);
        onRefresh();
    }


    @Override
    protected void initView(View v) {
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
     * Only stores the id; nothing is fetched until the next refresh, and the first onResume
     * overwrites it from the arguments when they exist.
     */
    public void notifiID(String toUserId) {
        this.toUserId = toUserId;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                toUserId = bundle.getString("toUserId");
                // Posted so the loading state and spinner are set once the refresh layout is
                // attached.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyLayout.showLoading(null);
                        onRefresh();
                        mSwipeRefreshLayout.setRefreshing(true);
                    }
                });
            }
            // Cleared even when there are no arguments, so a missing bundle means no automatic
            // first load.
            isFirstLoad = false;
        }
    }

    @Override
    public HomepageNotePresenter createPresenter() {
        return new HomepageNotePresenter();
    }

    @Override
    public HomepageNoteView createView() {
        return this;
    }

    @Override
    public void onRefresh() {
        // Load-more is disabled while page 1 is requested so a page cannot be appended to a list
        // the refresh is about to clear; setNoteList and onErr turn it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getNoteList(1, 10, toUserId);
    }

    @Override
    public void showVIew(String msg) {
        getBaseActivity().hideLoading();
    }

    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        // When the network returns after at least one page has loaded (pageNo is no longer 1),
        // load-more is retried.
        if (netWorkState) {
            if (pageNo != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void setNoteList(BaseHttpResponse<SearchNoteVO> response, int pageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // The presenter's page number replaces the local one, and the last step of this method
        // advances it.
        this.pageNo = pageNo;
        // Page 1 replaces the whole list; later pages are appended and only the inserted range is
        // announced.
        if (pageNo == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.addAll(response.getData().getRecords());
        } else {
            int start = mList.size();
            mList.addAll(response.getData().getRecords());
            // Positions are offset by the header count; e.g. with no header, 10 items and 7 new
            // records, the insert starts at position 10 with count 7.
            mAdapter.notifyItemRangeInserted(mAdapter.getHeaderLayoutCount() + start, response.getData().getRecords().size());
        }
        // A page shorter than the page size of 10 means there is no more data, so load-more shows
        // its end state; otherwise it stays ready for the next page.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            if (response.getData().getRecords().size() < 10) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The list is shown in both cases; when it is empty the adapter's empty view appears with
        // the no-notes message.
        if (mList.size() > 0) {
            mEmptyLayout.showLoadSuccess();
        } else {
            mEmptyLayout.showLoadSuccess();
            msgEly.setErrorMessage("暂无相关笔记");
        }
        // Advances to the next page to request, e.g. after page 1 arrives pageNo becomes 2.
        this.pageNo++;
    }

    @Override
    public void onNoteListError(int code, String message) {
        // Re-enables the refresh that load-more disabled.
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(message);
    }

    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With nothing on screen the failure text goes on the empty view; with items already shown
        // only the load-more footer reports failure, and the existing notes stay.
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadSuccess();
            msgEly.setErrorMessage("请求失败，检查网络并重试");
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> bean, int zanStatus, String id, String notesType, int position) {
        // Local like state changes only on a 200 response code: zanStatus 1 marks the note liked
        // and adds one, 2 marks it unliked and subtracts one, and other values only rebind.
        if (bean.getResponseCode() == 200) {
            if (zanStatus == 1) {
                mList.get(position).setZanStatus("1");
                mList.get(position).setZanNum(mList.get(position).getZanNum() + 1);
            } else if (zanStatus == 2) {
                mList.get(position).setZanStatus("0");
                mList.get(position).setZanNum(mList.get(position).getZanNum() - 1);
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void likeChangedFailed(int code, String message, int position, String type, String notesType) {
        ToastUtil.showShortToast(message);
    }

    /**
     * 分页加载笔记
     */
    private void getNote() {
        presenter.getNoteList(pageNo, 10, toUserId);
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        SearchNoteVO.RecordsDTO recordsDTO = mList.get(position);

        // Type 1 opens the image note screen by id; type 2 builds a video note list from the
        // adapter data at this position and passes it as JSON; null or other types do nothing.
        if (mList.get(position).getType() != null && mList.get(position).getType() == 1) {
            ImageNoteAct2.openActivity(context, recordsDTO.getId());
        } else if (mList.get(position).getType() != null && mList.get(position).getType() == 2) {
            List<NoteDetailVO> list = NoteDetailVO.parseLists(mAdapter.getData(), position);
            if (DataUtils.isEmpty(list)) {
                return;
            }
            VideoNoteAct2.openActivity(getBaseActivity(), new Gson().toJson(list));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A like needs a signed-in user; checkLogin gates the request, and the result returns
        // through likeChangedSuccess or likeChangedFailed with the same position.
        if (LoginActivity.checkLogin(getBaseActivity(), 14011)) {
            presenter.likeChange(mList.get(position).getId(), mList.get(position).getZanStatus(), position);
        }
    }
}
