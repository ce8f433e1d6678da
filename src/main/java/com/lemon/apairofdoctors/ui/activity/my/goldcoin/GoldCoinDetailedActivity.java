/*
 * Shows the signed-in user's gold coin detail records in a vertical list with pull-to-refresh and
 * a load/empty/error state layout. intoGoldCoinDetailed starts it. initView builds the list and
 * wires both refresh gestures, and initData shows the loading state and asks the presenter for
 * records. The presenter answers through getGoldRecordGoldDetailSucc or
 * getGoldRecordGoldDetailErr. The swipe refresh, the LoadLayout retry click and the first load all
 * go through onrefresh, so every request follows one path.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.GoldCoinDetailedAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpListResponse;
import com.lemon.apairofdoctors.ui.presenter.my.goldcoin.GoldCoinDetailedPresenter;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.GoldCoinDetailedView;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.GoldRecordGoldDetailVO;

import java.util.ArrayList;
import java.util.List;

public class GoldCoinDetailedActivity  extends BaseMvpActivity<GoldCoinDetailedView, GoldCoinDetailedPresenter> implements GoldCoinDetailedView, OnRefreshClickListener {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    private List<GoldRecordGoldDetailVO> mList;
    private GoldCoinDetailedAdapter mAdapter;

    /**
     * Starts the screen from any Context; no extras are passed because the records are fetched by
     * the presenter after launch.
     */
    public static void intoGoldCoinDetailed(Context mContext){
        Intent intent = new Intent(mContext, GoldCoinDetailedActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_task_core;
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.gold_coin_detailed);
        // The adapter starts with this empty list so the RecyclerView has something to show before
        // the first response arrives.
        mList = new ArrayList<>();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(linearLayoutManager);
        mAdapter = new GoldCoinDetailedAdapter(mList);
        mRecycleview.setAdapter(mAdapter);

        mLoadLayout.setOnRefreshClickListener(this);
        // A pull gesture asks for fresh records; the spinner it starts is stopped in either
        // presenter callback.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                onrefresh();
            }
        });
    }

    private void onrefresh(){
        presenter.getGoldRecordGoldDetail();
    }

    @Override
    protected void initData() {
        // The loading state is shown only for the first request; later pulls rely on the swipe
        // spinner instead.
        mLoadLayout.showLoading(null);
        onrefresh();
    }

    @Override
    public GoldCoinDetailedPresenter createPresenter() {
        return new GoldCoinDetailedPresenter();
    }

    @Override
    public GoldCoinDetailedView createView() {
        // The activity itself receives the presenter's callbacks, which is why it implements
        // GoldCoinDetailedView.
        return this;
    }

    @Override
    public void showVIew(String mess) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }

    @Override
    public void getGoldRecordGoldDetailSucc(BaseHttpListResponse<GoldRecordGoldDetailVO> mResponse) {
        // Checked before clearing so a response to the first load or a retry, when no pull is in
        // progress, leaves the spinner alone.
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // A null or zero-length data list counts as empty: for example a response with 0 records
        // shows the empty state, and the adapter keeps whatever it held before.
        if (mResponse.getData() != null && mResponse.getData().size() > 0){
            // The response list replaces the field, so mList and the adapter then share the list
            // from the response.
            this.mList = mResponse.getData();
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();
            mLoadLayout.showLoadSuccess();
        }else{
            mLoadLayout.showNullData(null);
        }
    }

    @Override
    public void getGoldRecordGoldDetailErr(int type, String mess) {
        if (mSwipeRefreshLayout.isRefreshing()){
            mSwipeRefreshLayout.setRefreshing(false);
        }
        // The presenter's message is shown in the failed state, whose retry click comes back
        // through onRefreshClick.
        mLoadLayout.showLoadFailed(mess);
    }

    @Override
    public void onRefreshClick() {
        // LoadLayout's retry reuses the same request path as a pull to refresh.
        onrefresh();
    }
}
