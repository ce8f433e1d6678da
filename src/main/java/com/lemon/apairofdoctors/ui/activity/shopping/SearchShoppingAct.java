/*
 * Shows goods matching a search term passed in by the caller, in a two-column staggered grid with
 * pull-to-refresh and load-more paging. setContent asks ShoppingListPresenter for the page held in
 * pageNo, ten items at a time. postAppGoodsListGoodsSucc replaces or appends to the list and
 * advances pageNo, while onRefresh asks for page 1 directly. Pull-to-refresh and load-more each
 * switch the other off while a request is in flight, and both are turned back on in the success
 * and error callbacks. Leaving by the back key, the back icon or a tap on the search text returns
 * RESULT_OK.
 */
package com.lemon.apairofdoctors.ui.activity.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingListAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingListPresenter;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingListView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.AppGoodsListGoodsVO;

import java.util.ArrayList;
import java.util.List;

public class SearchShoppingAct extends BaseMvpActivity<ShoppingListView, ShoppingListPresenter>
        implements ShoppingListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_multiple_search)
    TextView mEtMultipleSearch;
    @BindView(R.id.iv_eliminate)
    ImageView mIvEliminate;
    @BindView(R.id.tv_confirm_search)
    TextView mTvConfirmSearch;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    /**
     * The search term from the launching intent; every request from this screen sends it
     * unchanged.
     */
    private String search;
    private ShoppingListAdapter mAdapter;
    /**
     * The backing list shared with mAdapter; it is cleared and appended in place, so the adapter
     * keeps the same instance.
     */
    private List<AppGoodsListGoodsVO.RecordsDTO> mList;
    /**
     * The next page to request; it starts at 1 and, after each success, is set from the response
     * and then incremented.
     */
    private int pageNo = 1;

    /**
     * Started for a result; the caller receives RESULT_OK when the user leaves through the back
     * key or the title views.
     */
    public static void intoSearchShopping(Activity activity, String search, int requestCode) {
        Intent intent = new Intent(activity, SearchShoppingAct.class);
        intent.putExtra("search", search);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initData() {
        mEmptyLayout.showLoading(null);
        setContent();
    }

    @Override
    protected void initView() {
        search = getIntent().getStringExtra("search");
        mEtMultipleSearch.setText(search);
        mList = new ArrayList<>();

        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(staggeredGridLayoutManager);
        mAdapter = new ShoppingListAdapter(mList);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule();
        // Load-more stays off until the first response arrives, so the footer cannot fire a second
        // request during the initial load.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Pull-to-refresh is disabled while a page loads, so the two paths do not send
                // requests at once; the success and error callbacks re-enable it.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
                setContent();
            }
        });

//防止错乱
        ((DefaultItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRecycleView.getItemAnimator()).setSupportsChangeAnimations(false);
        // A zero change duration, together with the two calls above, makes item changes redraw
        // immediately.
        mRecycleView.getItemAnimator().setChangeDuration(0);
        RvHelper.addStaggeredStyle(mRecycleView, staggeredGridLayoutManager);

        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));


        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Retry shows both the spinner and the swipe indicator, then reloads from page 1.
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }


    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit transition animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.act_search_shopping;
    }

    @Override
    public void showVIew(String msg) {

    }


    @Override
    public ShoppingListView createView() {
        return this;
    }

    @Override
    public ShoppingListPresenter createPresenter() {
        return new ShoppingListPresenter();
    }


    private void setContent() {
        // The page size is fixed at 10; postAppGoodsListGoodsSucc relies on the same figure to
        // detect the last page.
        presenter.postAppGoodsListGoods(pageNo, 10, search);
    }

    @Override
    public void postAppGoodsListGoodsSucc(BaseHttpResponse<AppGoodsListGoodsVO> response, int pageNo) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        // For example, if page 1 returns 10 records, pageNo becomes 1 here and 2 at the end, so
        // the next load-more asks for page 2; a refresh restarts at 1 in the same way.
        this.pageNo = pageNo;
        // Page 1 means a fresh load or a refresh, so the old items are dropped before the new ones
        // are added.
        if (pageNo == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.addAll(response.getData().records);
        } else {
            mList.addAll(response.getData().records);
            mAdapter.notifyDataSetChanged();
        }
        // A short page ends paging: 7 records shows the no-more footer, while exactly 10 leaves
        // load-more armed for another request.
        if (response.getData().records.size() < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // An empty list after page 1 shows the "no related goods" state instead of the grid.
        if (mList != null && mList.size() != 0) {
            mEmptyLayout.showLoadSuccess();
        } else {
            if (mList == null || mList.size() < 1) {
                mEmptyLayout.showNullData("暂无相关商品");
            }
        }
        this.pageNo += 1;
    }

    @Override
    public void postAppGoodsListGoodsErr(int stateCode, String errMsg) {
        mSwipeRefreshLayout.setEnabled(true);
        ToastUtil.showShortToast(errMsg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // When nothing is shown, the whole screen switches to the retryable failed state;
        // otherwise only the load-more footer reports the failure, so the existing items stay
        // visible.
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }


    @Override
    public void onRefresh() {
        // Load-more is disabled during a refresh so a footer request cannot race page 1; the
        // success callback turns it back on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.postAppGoodsListGoods(1, 10, search);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only the key release is handled, and it is consumed so that the default back handling
        // does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            setResult(RESULT_OK);
            finish();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }


    @OnClick({R.id.iv_back, R.id.et_multiple_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                setResult(RESULT_OK);
                finish();
                break;
            // Tapping the search text returns to the caller with RESULT_OK rather than allowing an
            // edit in place.
            case R.id.et_multiple_search:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
