/*
 * Runs a drug search screen that pages results from one of two sources chosen by the integer type.
 * When type is 0, DrugDetailsSearchVO rows are shown through mAdapter and fetched by
 * getDrugDetailsSearch with an id filter; any other type shows DrugsSearchWWVO drug entries
 * through mWWAdapter, fetched by getDrugDetailsWwSearch. Pull-to-refresh, the load layout's retry,
 * the keyboard search action and a result from the record search screen all request page 1 through
 * onRefresh, while each adapter's load-more listener requests the current pageNo. The presenter's
 * success callbacks take the answered page number, replace or extend the list, settle the
 * load-more and refresh states and then advance pageNo; both error callbacks share onErr.
 * Submitted terms are kept as a JSON history in SPUtils.
 */
package com.lemon.apairofdoctors.ui.activity.home.drugs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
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
import com.lemon.apairofdoctors.adapter.DrugsSearchAdapter;
import com.lemon.apairofdoctors.adapter.DrugsSearchWWAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.home.drugs.DrugsSearchPresenter;
import com.lemon.apairofdoctors.ui.view.home.drugs.DrugsSearchView;
import com.lemon.apairofdoctors.utils.ActHeapUtils;
import com.lemon.apairofdoctors.utils.GsonUtils;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.DrugDetailsSearchVO;
import com.lemon.apairofdoctors.vo.DrugsSearchWWVO;

import java.util.ArrayList;
import java.util.List;

public class DrugsSearchActivity extends BaseMvpActivity<DrugsSearchView, DrugsSearchPresenter> implements
        DrugsSearchView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.et_search)
    TextView mEtSearch;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    /**
     * Rows for type 0. The same list object backs mAdapter, so it is changed in place and the
     * adapter is then notified.
     */
    private List<DrugDetailsSearchVO> mList;
    private DrugsSearchAdapter mAdapter;
    /**
     * Next page for load-more. Each success callback sets it to the page it answered and then adds
     * one, so after page 1 arrives it holds 2.
     */
    private int pageNo = 1;
    private String drugName;
    /**
     * 0 selects the id-filtered search and mAdapter; any other value selects the WW search and
     * mWWAdapter. It is set in initView and changed to 1 by onActivityResult.
     */
    private int type;
    /**
     * Filter passed only to the type 0 search; it is cleared to an empty string when the user
     * submits a new term.
     */
    private String id;

    /**
     * Search history with the newest term first, loaded in initData and written back by
     * searchContent.
     */
    private List<String> mLabelList;
    /**
     * Rows for a non-zero type; the same list object backs mWWAdapter.
     */
    private List<DrugsSearchWWVO.ShowapiResBodyDTO.DrugListDTO> mWwList;
    private DrugsSearchWWAdapter mWWAdapter;

    @Override
    public DrugsSearchView createView() {
        return this;
    }

    @Override
    public DrugsSearchPresenter createPresenter() {
        return new DrugsSearchPresenter();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_drugs_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        drugName = intent.getStringExtra("drugName");
        id = intent.getStringExtra("id");
        mEtSearch.setText(drugName);

        // A missing or empty stored value gives an empty list, so searchContent can always add to
        // the history.
        String json = SPUtils.getInstance().getString("drugssearch");
        if (json == null || json.equals("")) {
            mLabelList = new ArrayList<>();
        } else {
            mLabelList = GsonUtils.strtoList(json);
        }
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mWwList = new ArrayList<>();
        // Type must be read before the adapter choice below; a missing extra gives 0.
        type = getIntent().getIntExtra("type", 0);
        mEtSearch.setHint(R.string.search_for_drugs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecycleview.setLayoutManager(layoutManager);

        mAdapter = new DrugsSearchAdapter(mList);
        mWWAdapter = new DrugsSearchWWAdapter(mWwList);

        // Only one adapter is attached, but both receive click and load-more listeners, so a later
        // change of type or adapter needs no rewiring.
        if (type == 0) {
            mRecycleview.setAdapter(mAdapter);
        } else {
            mRecycleview.setAdapter(mWWAdapter);
        }
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DrugsDetailsActivity.intoDrugsDetails(DrugsSearchActivity.this, mList.get(position).getId());
            }
        });
        mWWAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                DrugsDetailsActivity.intoDrugsDetails(DrugsSearchActivity.this, mWwList.get(position));
            }
        });
        // The loading placeholder stays until a success callback shows rows or the empty text, or
        // onErr shows the failure page.
        mLoadLayout.showLoading(null);

        // Load-more turns off pull-to-refresh so the two requests cannot overlap; the success and
        // error callbacks turn it back on. The listener checks type when it fires instead of
        // assuming its own adapter.
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mSwipeRefreshLayout.setEnabled(false);
                if (type == 0) {
                    presenter.getDrugDetailsSearch(drugName, pageNo, 10, id);
                } else {
                    presenter.getDrugDetailsWwSearch(drugName, 10, pageNo);
                }
            }
        });
        mWWAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mSwipeRefreshLayout.setEnabled(false);
                if (type == 0) {
                    presenter.getDrugDetailsSearch(drugName, pageNo, 10, id);
                } else {
                    presenter.getDrugDetailsWwSearch(drugName, 10, pageNo);
                }
            }
        });
        mEtSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts both the search action and actionId 0 (EditorInfo.IME_NULL), which a
                // hardware Enter key reports.
                if (actionId == 0 || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty input shows a toast and returns false, leaving the event unconsumed.
                    if (mEtSearch.getText().toString() == null || mEtSearch.getText().toString().equals("")) {
                        ToastUtil.showLongToast(getString(R.string.enter_search_content));// 请输入搜索内容
                        return false;
                    }
                    // A typed term drops the incoming id filter. The history is saved first, then
                    // drugName is updated and page 1 is requested.
                    id = "";
                    searchContent();
                    drugName = mEtSearch.getText().toString();
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
                    // The event is consumed when it came from the keyboard action (null event) or
                    // from the Enter key.
                    return event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                }
                return false;
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // Retry from the failure page shows loading again and reloads page 1.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    /**
     * Moves the current text to the front of the history and saves the whole list as JSON.
     * Example: history [b, a] with input a removes a at index 1, inserts a at 0 and stores [a, b].
     * Empty input leaves the history unchanged.
     */
    private void searchContent() {
        if (mEtSearch.getText() == null || mEtSearch.getText().toString().equals("")) {
            return;
        }
        for (int i = 0; i < mLabelList.size(); i++) {
            if (mLabelList.get(i).equals(mEtSearch.getText().toString())) {
                mLabelList.remove(i);
            }
        }
        mLabelList.add(0, mEtSearch.getText().toString());
        SPUtils.getInstance().put("drugssearch", GsonUtils.listtoStr(mLabelList));
    }

    /**
     * Back returns RESULT_CANCELED to the caller. Tapping the search field opens
     * DrugsRecordSearchActivity with request code 12010, whose OK result onActivityResult handles,
     * and suppresses the transition animation.
     */
    @OnClick({R.id.iv_back, R.id.et_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.et_search:
                DrugsRecordSearchActivity.intoDrugsSearch(DrugsSearchActivity.this, mEtSearch.getText().toString(), 12010);
                overridePendingTransition(0, 0);
                // 搜索页
                break;
        }
    }

    /**
     * Starts the screen for a result with request code 1; type selects the data source as
     * described for the type field.
     */
    public static void intoDrugsSearch(Activity activity, String drugName, String id, int type) {
        Intent intent = new Intent(activity, DrugsSearchActivity.class);
        intent.putExtra("drugName", drugName);
        intent.putExtra("id", id);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The exit animation is suppressed only when ActHeapUtils.isExistMainActivity returns true for
     * DrugsRecordSearchActivity. The override must follow super.finish to apply to this exit.
     */
    @Override
    public void finish() {
        super.finish();
        if (ActHeapUtils.isExistMainActivity(DrugsRecordSearchActivity.class, this)) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Always requests page 1. Load-more is switched off on both adapters while the request runs,
     * so a later-page request cannot overlap it, and the success callbacks switch it back on.
     */
    @Override
    public void onRefresh() {
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mWWAdapter.getLoadMoreModule().setEnableLoadMore(false);
        if (type == 0) {
            presenter.getDrugDetailsSearch(drugName, 1, 10, id);
        } else {
            presenter.getDrugDetailsWwSearch(drugName, 10, 1);
        }
    }

    /**
     * When the network returns, load-more on the adapter matching type is re-enabled and put into
     * its loading state.
     */
    @Override
    public void onNetChange(boolean netWorkState) {
        super.onNetChange(netWorkState);
        if (netWorkState) {
            if (type == 0) {
                mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
            } else {
                mWWAdapter.getLoadMoreModule().setEnableLoadMore(true);
                mWWAdapter.getLoadMoreModule().loadMoreToLoading();
            }
        }
    }

    /**
     * Shows a page from the id-filtered search. The page number comes from the presenter, so page
     * 1 replaces the rows and later pages append to them.
     */
    @Override
    public void getDrugDetailsSearchSucc(BaseHttpListResponse<DrugDetailsSearchVO> response, int pageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        DrugsSearchAdapter adapter;
        // If the RecyclerView holds another adapter, the cast throws a ClassCastException and the
        // catch attaches mAdapter, so this result becomes visible.
        try {
            adapter = (DrugsSearchAdapter) mRecycleview.getAdapter();
        } catch (Exception e) {
            mRecycleview.setAdapter(mAdapter);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        this.pageNo = pageNo;
        if (response.getResponseCode() == 200) {
            if (response.getData() != null) {
                // Page 1 clears the old rows before adding the new ones; later pages are added to
                // the end.
                if (this.pageNo == 1) {
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    mList.addAll(response.getData());
                } else {
                    mList.addAll(response.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }
            // The load layout state changes only for response code 200; any other code leaves it
            // as it was.
            if (mList != null && mList.size() > 0) {
                mLoadLayout.showLoadSuccess();
            } else {
                mLoadLayout.showNullData(R.string.no_related_drugs);// 暂无相关药品
            }
        }
        // Only a load-more that is in progress is closed. An empty or null page ends paging and
        // any other page completes it, so this source ends only on an empty page.
        if (mAdapter.getLoadMoreModule().isLoading()) {
            if (response.getData() == null || response.getData().size() == 0) {
                mAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Leaves pageNo one past the page just shown; for example, page 1 sets it to 2 for the
        // next load-more.
        this.pageNo++;
    }

    /**
     * Turns pull-to-refresh back on after load-more turned it off, then shows the error state and
     * a toast.
     */
    @Override
    public void getDrugDetailsSearchErr(int code, String errMsg) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(errMsg);
    }

    /**
     * Shows a page from the WW search using the same page handling as the id-filtered callback,
     * but reads the drug list nested inside the response body.
     */
    @Override
    public void getDrugDetailsWwSearchSucc(BaseHttpResponse<DrugsSearchWWVO> response, int pageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        DrugsSearchWWAdapter adapter;
        try {
            // A ClassCastException here means mAdapter is attached, for example after
            // onActivityResult switched type to 1, and the catch attaches mWWAdapter.
            adapter = (DrugsSearchWWAdapter) mRecycleview.getAdapter();
        } catch (Exception e) {
            mRecycleview.setAdapter(mWWAdapter);
        }
        mWWAdapter.getLoadMoreModule().setEnableLoadMore(true);
        this.pageNo = pageNo;
        if (response.getResponseCode() == 200) {
            // Each nested level is checked for null before its drug list is read.
            if (response.getData() != null && response.getData().getShowapi_res_body() != null
                    && response.getData().getShowapi_res_body().getDrugList() != null) {
                if (this.pageNo == 1) {
                    mWwList.clear();
                    mWwList.addAll(response.getData().getShowapi_res_body().getDrugList());
                    mWWAdapter.notifyDataSetChanged();
                } else {
                    mWwList.addAll(response.getData().getShowapi_res_body().getDrugList());
                    mWWAdapter.notifyDataSetChanged();
                }
            }
            if (mWwList != null && mWwList.size() > 0) {
                mLoadLayout.showLoadSuccess();
            } else {
                mLoadLayout.showNullData(R.string.no_related_drugs);// 暂无相关药品
            }
        }
        // Paging ends when the page is missing or has fewer than 10 entries, the page size used in
        // the requests. For example, 7 entries end load-more and 10 complete it.
        if (mWWAdapter.getLoadMoreModule().isLoading()) {
            if (response.getData() == null || response.getData().getShowapi_res_body() == null
                    || response.getData().getShowapi_res_body().getDrugList() == null || response.getData().getShowapi_res_body().getDrugList().size() < 10) {
                mWWAdapter.getLoadMoreModule().loadMoreEnd();
            } else {
                mWWAdapter.getLoadMoreModule().loadMoreComplete();
            }
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Same page advance as the id-filtered callback: an answer for page 3 leaves pageNo at 4.
        this.pageNo++;
    }

    /**
     * Same error handling as the id-filtered search: pull-to-refresh is turned back on, then onErr
     * and a toast.
     */
    @Override
    public void getDrugDetailsWwSearchErr(int code, String errMsg) {
        mSwipeRefreshLayout.setEnabled(true);
        onErr(code);
        ToastUtil.showShortToast(errMsg);
    }


    /**
     * Error processing method
     *
     * @param code error code
     */
    private void onErr(int code) {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Load-more is re-enabled on both adapters because onRefresh disables both.
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mWWAdapter.getLoadMoreModule().setEnableLoadMore(true);
        //There is data currently
        if ((mList != null && mList.size() != 0) || (mWwList != null && mWwList.size() != 0)) {
            // When either list has rows, load-more on both adapters is marked failed and the rows
            // stay visible instead of the failure page.
            mAdapter.getLoadMoreModule().loadMoreFail();
            mWWAdapter.getLoadMoreModule().loadMoreFail();
        } else {
            //Error occurred here, showing an error page
            mLoadLayout.showLoadFailed(null);
        }
    }


    /**
     * Handles the term returned by the record search. The term becomes drugName and type becomes
     * 1, so the WW source is queried from page 1 whatever the starting type was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12010 && resultCode == Activity.RESULT_OK) {
            // The term arrives in the "search" extra.
            String search = data.getStringExtra("search");
            mEtSearch.setText(search);
            drugName = search;
            type = 1;
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void showVIew(String string) {
        // Not processed
    }

    /**
     * Releasing the back key calls finish directly, without setResult, so the animation rule in
     * finish applies here as well.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
