/*
 * Shows the shop's goods in a two-column staggered grid, loaded ten at a time through
 * ShoppingListPresenter, and keeps a badge with the number of items in the cart. Goods paging
 * shares the pageNo field: initData and load-more call setContent with it, pull-to-refresh and the
 * retry button ask for page 1, and the success callback stores the returned page and advances it.
 * The cart badge is set from the presenter's cart-size answer, from sticky EventBus events
 * received while registered, and from the cart screen's result. Header buttons open search, order
 * records and the cart; the last two first go through a login check.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingListAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.activity.shopping.HistorySearchShoppingAct;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingCartAct;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingDetailsAct;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingOrderRecordAct;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingListPresenter;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingListView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.ScreenUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.helper.RvHelper;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.AppGoodsListGoodsVO;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城首页
 */
public class ShoppingListFragment extends BaseMvpFragment<ShoppingListView, ShoppingListPresenter> implements ShoppingListView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.iv_gold)
    ImageView mIvGold;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_layout)
    LoadLayout mEmptyLayout;
    @BindView(R.id.view_titleLine)
    View mViewTitleLine;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.count_tv)
    BaseTv countTv;
    /**
     * Backing list shared with the adapter; page 1 replaces its contents and later pages append to
     * it.
     */
    private List<AppGoodsListGoodsVO.RecordsDTO> mList;
    private ShoppingListAdapter mAdapter;
    /**
     * Page that setContent requests next; starts at 1.
     */
    private int pageNo = 1;

    @Override
    protected void initData(Context mContext) {
        // The layout starts in its failed state; a successful load switches it to content or to
        // the empty view.
        mEmptyLayout.showLoadFailed(null);
        setContent();
        // The cart count is fetched only for a logged-in user; otherwise the badge waits for an
        // event or a screen result to set it.
        if (SPUtils.getInstance().isLogined()) {
            presenter.getCartSkuSize();
        }
    }

    @Override
    protected void initView(View view) {
        // Sizes the title spacer to the status bar height so the header sits below the status bar.
        int height = ScreenUtils.getStatusBarHeight(getContext());
        ViewGroup.LayoutParams laye = mViewTitleLine.getLayoutParams();
        laye.height = height;
        mViewTitleLine.setLayoutParams(laye);

        ViewGroup.LayoutParams layeIv = mIvGold.getLayoutParams();
        // Fixes the icon at 19 by 22 dp, converted to pixels for the layout params.
        layeIv.height = DensityUtil.dp2px(22);
        layeIv.width = DensityUtil.dp2px(19);
        mIvGold.setLayoutParams(layeIv);

        mList = new ArrayList<>();
        StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRvHome.setLayoutManager(staggered);
        mAdapter = new ShoppingListAdapter(mList);
        mRvHome.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule();
        // Load-more stays off until the first page arrives; the success and error callbacks turn
        // it on.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The swipe gesture is off while the next page loads and comes back in either
                // callback.
                mSwipeRefreshLayout.setEnabled(false);
                mAdapter.getLoadMoreModule().loadMoreToLoading();
                setContent();
            }
        });
        ((DefaultItemAnimator) mRvHome.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) mRvHome.getItemAnimator()).setSupportsChangeAnimations(false);
        // With change animations off and a change duration of zero, updated cells redraw in place
        // instead of cross-fading.
        mRvHome.getItemAnimator().setChangeDuration(0);
        RvHelper.addStaggeredStyle(mRvHome, staggered);

        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            onItemClick(adapter, view1, position);
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mEmptyLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mEmptyLayout.showLoading(null);
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the fragment, so this check keeps it from registering
        // twice; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        List<?> data = adapter.getData();
        // Opens details for the tapped goods, by the id read from the adapter's data at that
        // position.
        ShoppingDetailsAct.intoDetails(getContext(), ((AppGoodsListGoodsVO.RecordsDTO) data.get(position)).id);
    }

    /**
     * Because it is sticky, the latest posted event is also delivered at registration; delivery is
     * on the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BaseEvent event) {
        switch (event.getEvent()) {
            case SHOPPING_CART_NUM:
                // The event data must be an Integer count here.
                setCount((Integer) event.getData());
                break;
            case LOGOUT:
                setCount(0);
                break;
            case LOGIN:
                // After a login the count is fetched again from the server.
                presenter.getCartSkuSize();
                break;
        }
    }

    @Override
    public void postAppGoodsListGoodsSucc(BaseHttpResponse<AppGoodsListGoodsVO> response, int pageNo) {
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnabled(true);
        // Example: a refresh answers with page 1, and ten records replace the list. Load-more
        // stays available and pageNo becomes 2 for the next setContent. A page of fewer than ten
        // ends load-more.
        this.pageNo = pageNo;
        if (pageNo == 1) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            mList.addAll(response.getData().records);
        } else {
            mList.addAll(response.getData().records);
        }
        if (response.getData().records.size() < 10) {
            mAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            mAdapter.getLoadMoreModule().loadMoreComplete();
        }
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The LoadLayout shows content when the list has rows and the empty message otherwise.
        if (mList != null && mList.size() != 0) {
            mEmptyLayout.showLoadSuccess();
        } else if (mList == null || mList.size() < 1) {
            mEmptyLayout.showNullData("暂无相关商品");
        }
        this.pageNo++;
    }

    @Override
    public void postAppGoodsListGoodsErr(int code, String msg) {
        mSwipeRefreshLayout.setEnabled(true);
        ToastUtil.showShortToast(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // With no rows, the whole page shows the failed view with retry; otherwise only the footer
        // reports the failure.
        if (mList == null || mList.size() == 0) {
            mEmptyLayout.showLoadFailed(null);
        } else {
            mAdapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void getgetCartSkuSizeSuccess(int result) {
        setCount(result);
    }

    @Override
    public void getCartSkuSizeError(String msg) {
        // A failed cart query hides the badge.
        setCount(0);
    }

    /**
     * Zero or less hides the badge, and counts above 99 are capped in the text. For example, 7
     * shows "7" and 150 shows "99+".
     */
    public void setCount(int count) {
        if (count > 0) {
            countTv.setVisibility(View.VISIBLE);
        } else {
            countTv.setVisibility(View.GONE);
        }
        if (count > 99) {
            countTv.setText("99+");
        } else {
            countTv.setText(String.valueOf(count));
        }
    }

    @Override
    public ShoppingListPresenter createPresenter() {
        return new ShoppingListPresenter();
    }

    @Override
    public ShoppingListView createView() {
        return this;
    }

    @Override
    public void showVIew(String result) {


    }

    public void setContent() {
        // Requests the current pageNo, so after a successful load it asks for the following page.
        presenter.postAppGoodsListGoods(pageNo, 10, "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Load-more is off during a refresh and returns with the result, so the footer cannot
        // request a page while page 1 reloads.
        mAdapter.getLoadMoreModule().setEnableLoadMore(false);
        presenter.postAppGoodsListGoods(1, 10, "");
    }

    @OnClick({R.id.tv_search, R.id.iv_gold, R.id.iv_shopping_cart, R.id.frame_layout, R.id.count_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                HistorySearchShoppingAct.intoHistorySearchShopping(getContext());
                break;
            case R.id.iv_gold:
                // Passes request code 12308, which onActivityResult answers by reloading the cart
                // count.
                if (LoginActivity.checkLogin(getBaseActivity(), 12308)) {
                    ShoppingOrderRecordAct.intoShoppingOrderRecord(getContext());
                }
                break;
            case R.id.frame_layout:
            case R.id.iv_shopping_cart:
            case R.id.count_tv:
                if (LoginActivity.checkLogin(getBaseActivity(), 12308)) {
                    // The cart screen is started with code 12309 and returns the new count as
                    // "num" (0 if absent), which sets the badge.
                    ShoppingCartAct.intoShoppingCart(getBaseActivity(), 12309);
                }
                break;
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shopping_list;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 12308 && resultCode == Activity.RESULT_OK) {
            presenter.getCartSkuSize();
        }
        if (requestCode == 12309 && resultCode == Activity.RESULT_OK) {
            int num = data.getIntExtra("num", 0);
            setCount(num);
        }
    }
}
