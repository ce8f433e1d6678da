/*
 * Shows note search results in a two-column staggered grid, fetched 10 at a time through
 * SearchNotePresenter. A search term arrives from the fragment's "content" argument on the first
 * resume, or from a SearchNoteBean posted on RxBus. Either way it is stored in mContent and
 * onRefresh asks for page 1. The presenter answers through setData or onError. setData replaces or
 * appends to mList and advances pageNumber, so the next load-more call to setContent asks for the
 * following page. Tapping the like view calls likeChange after a login check, and
 * likeChangedSuccess updates that item's like status and count in place.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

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
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.SearchNoteAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.SearchNoteBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.square.note.ImageNoteAct2;
import com.lemon.apairofdoctors.ui.activity.square.note.video1.VideoNoteAct;
import com.lemon.apairofdoctors.ui.presenter.home.SearchNotePresenter;
import com.lemon.apairofdoctors.ui.view.home.SearchNoteView;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.SearchNoteVO;
import com.lemon.apairofdoctors.vo.StringDataResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchNoteFragment extends BaseMvpFragment<SearchNoteView, SearchNotePresenter> implements SearchNoteView, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener, OnItemClickListener {

    @BindView(R.id.rv_note_searches)
    RecyclerView mRvNoteSearches;


    /**
     * Search term sent with every request, both refresh and load-more; it is replaced by the
     * argument or by each RxBus event.
     */
    private String mContent;

    /**
     * Page that the next load-more asks for; setData sets it to the received page plus one.
     */
    private int pageNumber = 1;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Backing list handed to the adapter; it is changed in place and then notified, so it must
     * stay the same instance the adapter was built with.
     */
    private List<SearchNoteVO.RecordsDTO> mList;
    private SearchNoteAdapter mAdapter;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    /**
     * Makes the argument-driven search run only on the first onResume after each initView.
     */
    private boolean isFirstLoad = true;


    public SearchNoteFragment() {
    }


    @Override
    public SearchNoteView createView() {
        return this;
    }


    @Override
    protected int initLayout() {
        return R.layout.fragment_note_searches;
    }


    @Override
    protected void initData(Context context) {
        getMsgWithRxBus();
        // The retry on the empty or failed screen shows the loading state and the spinner, then
        // reloads page 1.
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * Each SearchNoteBean event, delivered on the main thread, replaces the search term and
     * restarts from page 1; null events are ignored and stream errors are dropped.
     */
    private void getMsgWithRxBus() {
        Disposable disposable = RxBus.getInstance().doDisposable(SearchNoteBean.class, AndroidSchedulers.mainThread(), new Consumer<SearchNoteBean>() {
            @Override
            public void accept(SearchNoteBean object) throws Exception {
                if (object == null) return;
                mContent = object.getmContent();
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Stored under this fragment so that dispose(this) in onDestroy ends the subscription.
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    /**
     * Load-more request; pageNumber was already advanced by setData, so after page 1 arrives this
     * asks for page 2.
     */
    public void setContent() {
        presenter.getData(mContent, 1, pageNumber, 10);
    }

    @Override
    public void showVIew(String message) {

    }

    @Override
    protected void initView(View inflate) {
        mList = new ArrayList<>();
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvNoteSearches.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new SearchNoteAdapter(mList);
        mAdapter.addChildClickViewIds(R.id.tv_fabulous_number);
        mRvNoteSearches.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule();
        // Load-more stays off until the first setData enables it, so the empty list cannot start a
        // page-2 request before page 1 arrives.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is blocked during a load-more so a page-1 reload cannot
                // interleave with an append; setData and onError turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
                setContent();
            }
        });
        //禁止RecyclerView刷新Item闪烁问题
        ((SimpleItemAnimator) mRvNoteSearches.getItemAnimator()).setSupportsChangeAnimations(false);
        ((DefaultItemAnimator) mRvNoteSearches.getItemAnimator()).setSupportsChangeAnimations(false);
        mRvNoteSearches.getItemAnimator().setChangeDuration(0);
        RvHelper.addStaggeredStyle(mRvNoteSearches, staggeredGridLayoutManager);
        mAdapter.setOnItemClickListener(this::onItemClick);
        mAdapter.setOnItemChildClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Reset on every view creation, so a recreated view runs the argument search again on its
        // next resume.
        isFirstLoad = true;
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                // Posted to the refresh layout's queue so it runs after the current lifecycle
                // callback has returned.
                mSwipeRefreshLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mEmptyLayout.showLoading(null);
                        mContent = bundle.getString("content");
                        mSwipeRefreshLayout.setRefreshing(true);
                        onRefresh();
                    }
                });
            }
            // Cleared even when there are no arguments, in which case no initial search is made.
            isFirstLoad = false;
        }
    }

    @Override
    public SearchNotePresenter createPresenter() {
        return new SearchNotePresenter();
    }

    @Override
    public void onNetChange(boolean bool) {
        super.onNetChange(bool);
        if (bool) {
            // pageNumber differs from 1 only after setData has run, so this resumes paging only
            // when at least one page has been shown.
            if (pageNumber != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void setData(BaseHttpResponse<SearchNoteVO> bean, int pageNumber) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        // The page number comes back from the presenter, so it reflects the request being answered
        // rather than the current field value.
        this.pageNumber = pageNumber;
        // Null records (nothing matches) count as an empty page.
        if (bean.getData().getRecords() == null) {
            bean.getData().setRecords(new ArrayList<>());
        }
        LogUtil.getInstance().e("---" + bean.getData().getRecords().size());
        // Page 1 replaces the list and any later page appends.
        if (this.pageNumber == 1) {
            mList.clear();
            //解决由于清空数据，刷新瞬间崩溃问题
            mAdapter.notifyDataSetChanged();
            mList.addAll(bean.getData().getRecords());
        } else {
            mList.addAll(bean.getData().getRecords());
        }
        mAdapter.notifyDataSetChanged();
        // A page shorter than the size of 10 sent in every request ends paging. For example, 7
        // records call loadMoreEnd, while exactly 10 call loadMoreComplete and allow one more
        // request, which may come back empty.
        if (bean.getData().getRecords().size() < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
        // mList is created in initView and never set to null, so in practice only its size decides
        // between the list and the "no related note" screen.
        if (mList != null && mList.size() != 0) {
            mEmptyLayout.showLoadSuccess();
        } else if (mList == null || mList.size() < 1) {
            mEmptyLayout.showNullData(R.string.no_related_note);
        }
        // Example: after page 3 is received, the next load-more asks for page 4.
        this.pageNumber += 1;
    }


    @Override
    public void onError(int code, String msg) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(msg);
    }

    /**
     * If items are already shown, the failure appears in the load-more footer and the list is
     * kept; with no items, the full-screen failed state offers a retry.
     */
    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mList != null && mList.size() != 0) {
            mAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            mEmptyLayout.showLoadFailed(null);
        }
    }

    @Override
    public void likeChangedSuccess(StringDataResponseBean<Object> bean, int type, String status, String zanType, int position) {
        // Only response code 200 changes anything. Type 1 sets status "1" and adds one, so a count
        // of 5 becomes 6. Type 2 sets status "0" and subtracts one. Any other type changes no
        // field, but the row is still redrawn.
        if (bean.getResponseCode() == 200) {
            if (type == 1) {
                mList.get(position).setZanStatus("1");
                mList.get(position).setZanNum(mList.get(position).getZanNum() + 1);
            } else if (type == 2) {
                mList.get(position).setZanStatus("0");
                mList.get(position).setZanNum(mList.get(position).getZanNum() - 1);
            }
            mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void likeChangedFailed(int responseCode, String zanStatus, int position, String id, String zanType) {
        // The zanStatus argument is used as the toast text.
        ToastUtil.showShortToast(zanStatus);
    }

    @Override
    public void onRefresh() {
        // Load-more is switched off while page 1 is fetched; setData or onError switches it back
        // on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.getData(mContent, 1, 1, 10);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().dispose(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        //进行登录判断，未登录跳转登录界面
        if (LoginActivity.checkLogin(getBaseActivity(), 14010)) {
            // The position travels with the request and comes back in likeChangedSuccess, where it
            // indexes mList.
            presenter.likeChange(mList.get(i).getId(), mList.get(i).getZanStatus(), i);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        SearchNoteVO.RecordsDTO bean = mList.get(i);
        // A null type, or any value other than 1 or 2, opens nothing.
        if (bean.getType() != null) {
            //type类型：1-图文，2-视频
            if (bean.getType() == 1) {
                ImageNoteAct2.openActivity(context, bean.getId());
            } else if (bean.getType() == 2) {
                // The video screen gets the cover, path, dimensions and angle along with the id.
                VideoNoteAct.openActivity2(context, bean.getId(), bean.getCover(),bean.getVideoPath(),bean.videoWidth,bean.videoHeight,bean.videoAngle);
            }
        }
    }
}
