/*
 * Shows a paged, pull-to-refresh list of shopping order records, requested through the presenter
 * with a fixed status argument of 2 and an optional product-name filter. The first load runs once
 * the views are bound and the fragment is visible. The presenter replies through
 * getGoodsOrderAllListSucc or getGoodsOrderAllListErr, which stop the spinners, fill or extend the
 * list and set LoadLayout to content, empty or failed. pageNo holds the next page between replies.
 * Tapping a row opens the order details, and the row's state is updated when that screen returns.
 */
package com.lemon.apairofdoctors.ui.fragment.shopping;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.ShoppingOrderRecordAdapter;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.ui.activity.shopping.ShoppingOrderDetailsAct;
import com.lemon.apairofdoctors.ui.presenter.shaopping.ShoppingOrderRecordPresenter;
import com.lemon.apairofdoctors.ui.view.shaopping.ShoppingOrderRecordView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;

import java.util.ArrayList;
import java.util.List;

public class AlreadySendOrderFragment extends BaseMvpFragment<ShoppingOrderRecordView, ShoppingOrderRecordPresenter> implements ShoppingOrderRecordView,SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    private ShoppingOrderRecordAdapter adapter;
    /**
     * Shared with the adapter by reference; each change here must be followed by an adapter notify
     * to reach the screen.
     */
    private List<GoodsOrderAllListVO.RecordsDTO> recordsList;
    /**
     * Page that the next load-more asks for; it is overwritten by each successful reply and then
     * advanced.
     */
    private int pageNo;
    /**
     * Becomes true in initData, after the views are bound; until then setUserVisibleHint only
     * records visibility.
     */
    private boolean isPrepared = false;
    /**
     * Product-name filter passed to every request; it stays null until refresh sets it.
     */
    private String productName;

    @Override
    protected void initData(Context context) {
        isPrepared = true;
        // Runs the visibility check again now that the views exist, so a fragment that is visible
        // from the start still loads.
        setUserVisibleHint(getUserVisibleHint());
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isPrepared && isVisibleToUser){
            // The refresh is posted to the view's message queue rather than run inside the
            // visibility callback.
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    mLoadLayout.showLoading(null);
                    mSwipeRefreshLayout.setRefreshing(true);
                    onRefresh();
                }
            });
        }

    }

    @Override
    public ShoppingOrderRecordPresenter createPresenter() {
        return new ShoppingOrderRecordPresenter();
    }

    @Override
    public ShoppingOrderRecordView createView() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_shopping_order;
    }

    @Override
    protected void initView(View view) {
        recordsList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        mRecycleView.setLayoutManager(manager);
        adapter = new ShoppingOrderRecordAdapter(recordsList);
        // Only tv_other is registered as a clickable child, so only it triggers ChildClick.
        adapter.addChildClickViewIds(R.id.tv_other);
        adapter.setOnItemChildClickListener((adapter1, view1, position) -> {
            ChildClick(adapter1,view1,position);
        });
        adapter.setOnItemClickListener((adapter1, view1, position) -> {
            ItemClick(adapter1,view1,position);
        });
        // This adapter-specific click hook also goes to ItemClick, so both click paths open the
        // details screen.
        adapter.setItemClick((adapter1, view1, position) -> {
            ItemClick(adapter1,view1,position);
        });
        mRecycleView.setAdapter(adapter);

        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Swipe refresh is off while a page is appended, so no page-1 reload can start
                // meanwhile; both reply callbacks turn it back on.
                mSwipeRefreshLayout.setEnabled(false);
                // Requests page pageNo with 10 rows, the same status argument as onRefresh and the
                // current filter.
                presenter.getGoodsOrderAllList(pageNo,10,2,productName);
            }
        });
        // Retry from the failed or empty view: shows the spinners and reloads page 1.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mSwipeRefreshLayout.setRefreshing(true);
                mLoadLayout.showLoading(null);
                onRefresh();
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);

    }

    private void ItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // request code matched in onActivityResult
        ShoppingOrderDetailsAct.intoShoppingOrderDetails(getBaseActivity(),recordsList.get(position).appUserOrder.orderId,13259);
    }

    private void ChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens a web page at a fixed address, passing this row's order id.
        WebActivity.intoWeb(getContext(),"", "https://h5.shop.example/postDetails/#/",recordsList.get(position).appUserOrder.orderId);
    }

    @Override
    public void showVIew(String view) {

    }

    @Override
    public void getGoodsOrderAllListSucc(BaseHttpResponse<GoodsOrderAllListVO> httpResponse, int mPageNo) {
        mSwipeRefreshLayout.setEnabled(true);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // Takes the page number the presenter reports, so the increment below counts from the page
        // just answered.
        pageNo=mPageNo;
        if (httpResponse.getData()!=null&&httpResponse.getData().records!=null){
            GoodsOrderAllListVO data = httpResponse.getData();
            // Only pages after the first are appended; page 1 replaces all rows, as after a pull
            // or a new filter.
            if (mPageNo>1){
                recordsList.addAll(data.records);
                adapter.notifyDataSetChanged();
            }else {
                recordsList.clear();
                adapter.notifyDataSetChanged();
                recordsList.addAll(data.records);
            }
            // Fewer rows than the page size of 10 means there are no more pages.
            if (data.records.size()<10){
                adapter.getLoadMoreModule().loadMoreEnd();
            }else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // Content or empty is decided from the whole list, so an empty later page keeps the
            // earlier rows on screen.
            if (recordsList!=null&&recordsList.size()>0){
                mLoadLayout.showLoadSuccess();
            }
            if (recordsList!=null&&recordsList.size()<1){
                mLoadLayout.showNullData("您还没有相关的订单");
            }
            // After this, pageNo is the page that the next load-more will fetch.
            pageNo++;
        }else if (mPageNo>1&&recordsList.size()>0){
            // A null body or null record list ends load-more when rows are already shown, and
            // otherwise shows the empty state. Either way pageNo is left unchanged.
            adapter.getLoadMoreModule().loadMoreEnd();
        }else {
            mLoadLayout.showNullData("您还没有相关的订单");
        }
    }

    @Override
    public void getGoodsOrderAllListErr(int code, String msg) {
        mSwipeRefreshLayout.setEnabled(true);
        ToastUtil.showShortToast(msg);
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (recordsList==null||recordsList.size()==0){
            mLoadLayout.showLoadFailed(null);
        }else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onRefresh() {
        // Load-more is blocked until page 1 answers, so the footer cannot ask for a page with the
        // old pageNo.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        // A refresh always starts again from page 1.
        presenter.getGoodsOrderAllList(1,10,2,productName);
    }

    /**
     * Saves the filter for later requests as well; with isLoading false it loads nothing now, and
     * the filter takes effect on the next refresh or load-more.
     */
    public void refresh(String productName, boolean isLoading) {
        this.productName=productName;
        if (isLoading){
            mLoadLayout.showLoading(null);
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Reacts only to the details screen started in ItemClick. It copies the returned "state"
        // (0 if missing) into the first row whose order id matches "id" and redraws that row
        // alone; if nothing matches, nothing changes.
        if (requestCode== 13259&&resultCode==Activity.RESULT_OK){
            String id = intent.getStringExtra("id");
            int state = intent.getIntExtra("state",0);
            for (int i = 0; i < recordsList.size(); i++) {
                if (TextUtils.equals(recordsList.get(i).appUserOrder.orderId,id)){
                    recordsList.get(i).appUserOrder.state=state;
                    adapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }
}
