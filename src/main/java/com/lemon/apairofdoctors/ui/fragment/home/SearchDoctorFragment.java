/*
 * Shows doctor search results in a paged, pull-to-refresh list and lets the user follow or
 * unfollow a doctor from a row. The search text arrives either from the fragment arguments on the
 * first resume or from a SearchDoctorBean posted on RxBus, and both paths call onRefresh, which
 * asks the presenter for page 1; load-more asks for the current pageNumber. The presenter answers
 * through setData or onError, which rebuild mList, the adapter's backing list, and switch the
 * LoadLayout between loading, empty, failed and success. Follow taps store the row index in
 * position, which follow, the follow callbacks and onActivityResult read later, so it must still
 * point at the tapped row when they run.
 */
package com.lemon.apairofdoctors.ui.fragment.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.SearchDoctorAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.bean.SearchDoctorBean;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.net.BaseHttpStringResponse;
import com.lemon.apairofdoctors.net.RxBus;
import com.lemon.apairofdoctors.ui.activity.home.CustomerHomePageActivity;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.home.SearchDoctorPresenter;
import com.lemon.apairofdoctors.ui.view.home.SearchDoctorView;
import com.lemon.apairofdoctors.utils.JsonUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.LoginVO;
import com.lemon.apairofdoctors.vo.SearchDoctorVO;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class SearchDoctorFragment extends BaseMvpFragment<SearchDoctorView, SearchDoctorPresenter> implements SearchDoctorView, SwipeRefreshLayout.OnRefreshListener {
    public static int FOLLOW_STATUS = 1101;
    /**
     * Current search text, sent with every data request; set from the arguments or from the RxBus
     * event.
     */
    private String mContent;
    @BindView(R.id.rv_square) RecyclerView mRvSquare;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout) LoadLayout mEmptyLayout;

    private SearchDoctorAdapter mAdapter;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled in place, so the
     * adapter keeps the same list object.
     */
    private List<SearchDoctorVO.RecordsDTO> mList;
    /**
     * Next page for load-more to request; setData sets it to the page just received and then adds
     * one.
     */
    private int pageNumber = 1;   //初始页数为1
    /**
     * Set when a follow tap finds the user logged out; the next follow success then reloads page 1
     * and clears it.
     */
    private boolean type = false;
    /**
     * Set at the end of initView, so the next onResume runs the first search once the views exist.
     */
    private boolean isFirstLoad = false;
    /**
     * Index in mList of the last tapped follow button.
     */
    private int position;

    @Override
    protected void initData(Context context) {
        // Subscribes early so search text posted on RxBus reaches this fragment; the subscription
        // is released in onDestroy.
        getMsgWithRxBus();
    }

    /**
     * Requests page pageNumber of 10 results for mContent; load-more calls this after setData has
     * moved pageNumber past the last page received.
     */
    public void setContent() {
        presenter.getData(mContent, 3, pageNumber, 10);
    }

    @Override
    protected void initView(final View view) {
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvSquare.setLayoutManager(linearLayoutManager);
        mAdapter = new SearchDoctorAdapter(mList);
        mAdapter.addChildClickViewIds(R.id.tv_follow);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The adapter was built on mList, so the adapter position indexes mList directly.
                SearchDoctorVO.RecordsDTO onItemClick = mList.get(position);

                // Opens the doctor's home page with request code 130041; onActivityResult matches
                // that code to read back the follow state the page returns.
                CustomerHomePageActivity.intoHomepage(getActivity(), onItemClick.getUserId(), onItemClick.getPhotoUrl() == null ? null : onItemClick.getPhotoUrl().toString(), onItemClick.getName(), null, null, null, null, null, 2, 130041);
            }
        });

        mRvSquare.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                SearchDoctorFragment.this.position = position;
                // follow blocks repeat taps once it sends the request; the follow callbacks make it
                // clickable again when they get a non-null view.
                follow(view);
            }
        });

        mAdapter.getLoadMoreModule();
        mAdapter.getLoadMoreModule().setEnableLoadMoreEndClick(false);//设置加载结束后是否可以点击再次请求
        //监听上拉加载更多
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page loads, so a page-1 refresh cannot run
                // at the same time as an append; setData or onError turns it back on.
                mSwipeRefreshLayout.setEnabled(false);
                setContent();
            }
        });

        mSwipeRefreshLayout.setOnRefreshListener(this);

        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // Retry from the empty or failed layout: shows the loading states, then fetches
                // page 1 again.
                mSwipeRefreshLayout.setRefreshing(true);
                mEmptyLayout.showLoading(null);
                onRefresh();
            }
        });
        isFirstLoad = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirstLoad) {
            Bundle arguments = getArguments();
            // Runs the first search from the swipe layout's message queue instead of directly
            // inside onResume.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mEmptyLayout.showLoading(null);
                    mContent = arguments.getString("content");
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
            // Cleared so later resumes, such as returning from another screen, keep the current
            // results.
            isFirstLoad = false;
        }
    }

    private void getMsgWithRxBus() {
        // Each SearchDoctorBean, delivered on the main thread, replaces the search text and
        // restarts from page 1; a null bean is ignored.
        Disposable disposable = RxBus.getInstance().doDisposable(SearchDoctorBean.class, AndroidSchedulers.mainThread(), new Consumer<SearchDoctorBean>() {
            @Override
            public void accept(SearchDoctorBean mSearchDoctorBean) throws Exception {
                if (mSearchDoctorBean == null) {
                    return;
                }
                mContent = mSearchDoctorBean.getmContent();
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
        // Stored under this fragment so RxBus.dispose(this) in onDestroy can release it.
        RxBus.getInstance().saveDisposable(this, disposable);
    }

    @Override
    public SearchDoctorPresenter createPresenter() {
        return new SearchDoctorPresenter();
    }

    @Override
    public void onRefresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);  //下拉刷新时禁止上拉加载
        presenter.getData(mContent, 3, 1, 10);
    }


    @Override
    public void onNetChange(boolean isConnected) {
        super.onNetChange(isConnected);
        if (isConnected) {//网络重连
            // Resumes the pending load-more only once at least one page has loaded; a failed first
            // load is retried through the failed layout's refresh click.
            if (pageNumber != 1) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    @Override
    public void setData(BaseHttpResponse<SearchDoctorVO> response, int pageNumberO) {
        mSwipeRefreshLayout.setEnabled(true);
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // Example: the first refresh returns page 1 with 10 records, so pageNumber becomes 1 here
        // and 2 at the end, and the next load-more asks for page 2.
        pageNumber = pageNumberO;

        // A page-1 result replaces the list; every other page is appended. Null records add
        // nothing.
        if (pageNumberO == 1) {
            mList.clear();
        }
        if (response.getData().getRecords() != null) {
            mList.addAll(response.getData().getRecords());
        }
        mAdapter.notifyDataSetChanged();

        // A page with fewer than the 10 records requested is the last one: for example, 7 records
        // ends loading, so load-more stops firing.
        if (response.getData().getRecords() == null || response.getData().getRecords().size() < 10){
            mAdapter.getLoadMoreModule().loadMoreEnd();
        }else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }

        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Shows the list when it holds rows, or the no-doctor message when it is empty.
        if (mList != null && mList.size() > 0) {
            mEmptyLayout.showLoadSuccess();
        }
        if (mList != null && mList.size() < 1) {
            mEmptyLayout.showNullData(R.string.there_is_no_relevant_doctor);
        }
        pageNumber++;
    }


    @Override
    public void onError(int requestType, String errorStr) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(requestType);
        ToastUtil.showShortToast(errorStr);
    }

    private void onErr(int requestType) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With nothing shown, the whole layout shows the failure and its retry; otherwise only the
        // load-more footer shows a failure.
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getFollowSuccess(BaseHttpStringResponse baseHttpStringResponse, View onItemChildClick) {
        // Re-enables the button that follow disabled; the view is null when the request came from
        // onActivityResult.
        if (onItemChildClick != null) {
            onItemChildClick.setClickable(true);
        }

        if (baseHttpStringResponse.getResponseCode() == 200) {
            BaseMvpActivity baseActivity = getBaseActivity();
            baseActivity.hideLoading();
            // Updates the tapped row locally instead of fetching again: status 0 or 2 becomes 1
            // with one more fan, and status 1 becomes 0 with one fewer; a missing fan count counts
            // as 0. Example: status 1 with 5 fans becomes status 0 with 4.
            SearchDoctorVO.RecordsDTO recordsDTO = mList.get(position);
            int fansNum = 0;
            if (recordsDTO.getFansNum() != null) {
                fansNum = recordsDTO.getFansNum();
            }
            int followStatus = mList.get(position).getFallowStatus();
            switch (followStatus) {
                case 0:
                    recordsDTO.setFallowStatus(1);
                    recordsDTO.setFansNum(fansNum + 1);
                    break;
                case 1:
                    recordsDTO.setFallowStatus(0);
                    recordsDTO.setFansNum(fansNum - 1);
                    break;
                case 2:
                    recordsDTO.setFallowStatus(1);
                    recordsDTO.setFansNum(fansNum + 1);
                    break;
                default:
                    break;
            }
            mList.set(position, recordsDTO);
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
            // Tells EventBus subscribers that a follow state changed.
            EventBus.getDefault().post(new BaseEvent(BaseEvent.Event.FOLLOW, null));
        }
        // After a follow that first needed a login, reloads page 1 so every row shows the
        // logged-in user's state.
        if (type) {
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        type = false;
    }

    @Override
    public void getFollowError(int errCode, String errMsg, View onItemChildClick) {
        if (onItemChildClick != null) {
            onItemChildClick.setClickable(true);
        }
        // Error code 500 applies the same local toggle as a success, and any other code leaves the
        // row unchanged; the error message is shown in both cases.
        if (errCode == 500) {
            BaseMvpActivity baseActivity = getBaseActivity();
            baseActivity.hideLoading();
            SearchDoctorVO.RecordsDTO recordsDTO = mList.get(position);
            int fansNum = 0;
            if (recordsDTO.getFansNum() != null) {
                fansNum = recordsDTO.getFansNum();
            }
            int followStatus = mList.get(position).getFallowStatus();
            switch (followStatus) {
                case 0:
                    recordsDTO.setFallowStatus(1);
                    recordsDTO.setFansNum(fansNum + 1);
                    break;
                case 1:
                    recordsDTO.setFallowStatus(0);
                    recordsDTO.setFansNum(fansNum - 1);
                    break;
                case 2:
                    recordsDTO.setFallowStatus(1);
                    recordsDTO.setFansNum(fansNum + 1);
                    break;
                default:
                    break;
            }
            mList.set(position, recordsDTO);
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
        }
        ToastUtil.showLongToast(errMsg);
        BaseMvpActivity baseActivity = getBaseActivity();
        baseActivity.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the RxBus subscription saved in getMsgWithRxBus.
        RxBus.getInstance().dispose(this);
    }

    @Override
    public BaseMvpActivity getBaseActivity() {
        return super.getBaseActivity();
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_search_doctor;
    }

    @Override
    public SearchDoctorView createView() {
        return this;
    }

    @Override
    public void showVIew(String s) {
    }

    private void follow(View onItemChildClick) {
        // When checkLogin returns false, type is set; onActivityResult then handles request code
        // 11001 and calls follow again.
        if (LoginActivity.checkLogin(getBaseActivity(), 11001)) {
            Map<String, Object> params = new HashMap<>();
            // Status 0 sends state 1, and status 1 or 2 sends state 2; a null or other status
            // sends only the userId.
            Integer mAttentionStatus = mList.get(position).getFallowStatus();
            if (mAttentionStatus != null) {
                switch (mAttentionStatus) {
                    case 0://关注
                        params.put("state", 1);
                        break;
                    case 1://取消关注
                    case 2:
                        params.put("state", 2);
                        break;
                }
            }
            params.put("userId", mList.get(position).getUserId());
            RequestBody requestBody = JsonUtil.toJSON(params);
            // Unfollowing (status 1 or 2) asks for confirmation first; the button is disabled and
            // the request sent only when the user confirms.
            if (mAttentionStatus != null && (mAttentionStatus == 1 || mAttentionStatus == 2)) {
                NoteFollowDialog = new TitleHintDialog(null, getString(R.string.cancel_attention_tips))
                        .setOnConfirmClickListener(dialog -> {
                            if (onItemChildClick != null) {
                                onItemChildClick.setClickable(false);
                            }
                            presenter.setFollow(requestBody, onItemChildClick);
                            dialog.dismiss();
                        })
                        .setCallback((view, textView) -> {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                            textView.setTextColor(getResources().getColor(R.color.black_333));
                        });
                // The isAdded check stops the dialog from being shown when it is already added.
                if (NoteFollowDialog != null && !NoteFollowDialog.isAdded()) {
                    NoteFollowDialog.show(getActivity().getSupportFragmentManager(), "ACTION_VIEW");
                }
            } else {//关注
                // The button stays unclickable until a follow callback enables it again.
                if (onItemChildClick != null) {
                    onItemChildClick.setClickable(false);
                }
                presenter.setFollow(requestBody, onItemChildClick);
            }
        } else {
            type = true;
        }
    }

    /**
     * Rebuilt each time an unfollow needs confirmation.
     */
    private TitleHintDialog NoteFollowDialog;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from login with code 11001: if the logged-in user is the tapped doctor, a notice is
        // shown and nothing is sent; otherwise the follow is retried with no button to re-enable.
        if (requestCode == 11001 && resultCode == Activity.RESULT_OK) {
            String json = SPUtils.getInstance().getUserInfo();
            if (json != null && !json.equals("")){
                Gson gson = new Gson();
                LoginVO mLoginVO = gson.fromJson(json, LoginVO.class);
                if (mLoginVO != null && mLoginVO.getUserId()!=null && !mLoginVO.getUserId().equals("")){
                    SearchDoctorVO.RecordsDTO recordsDTO = mList.get(position);
                    if (recordsDTO.getUserId()!=null && recordsDTO.getUserId().equals(mLoginVO.getUserId())){
                        ToastUtil.showShortToast(getString(R.string.cant_pay_attention));
                        return;
                    }
                }
            }
            follow(null);
        }
        if (requestCode == 130041 && resultCode == Activity.RESULT_OK) {
            // Back from a doctor's home page: sets the first row with that user id to followed or
            // not, according to the "selected" extra, and leaves its fan count unchanged.
            String id = data.getStringExtra("id");
            boolean isSelected = data.getBooleanExtra("selected", false);
            for (int i = 0; i < mList.size(); i++) {
                if (mList.get(i).getUserId().equals(id)) {
                    if (isSelected) {
                        mList.get(i).setFallowStatus(1);
                    } else {
                        mList.get(i).setFallowStatus(0);
                    }
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

}
