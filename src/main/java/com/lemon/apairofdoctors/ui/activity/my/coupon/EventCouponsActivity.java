/*
 * Shows one coupon event: its title, its banner and a list of coupons the user can claim. initData
 * reads the event id from the intent and asks EventCouponsPresnet for the event. The presenter
 * answers through getApiUserActivityListSucc or getApiUserActivityListErr, which fill the adapter
 * or switch LoadLayout to an empty or failed state. Tapping a coupon's claim button checks login
 * first and then asks the presenter to claim; the result callbacks update the matching row by its
 * position. When login is needed, a result under request code 10321 reloads the event.
 */
package com.lemon.apairofdoctors.ui.activity.my.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.EventCouponsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.activity.login.LoginActivity;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.coupon.EventCouponsPresnet;
import com.lemon.apairofdoctors.ui.view.my.coupon.EventCouponsView;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.EventCouPonsListVO;

import java.util.ArrayList;
import java.util.List;

public class EventCouponsActivity extends BaseMvpActivity<EventCouponsView, EventCouponsPresnet> implements EventCouponsView, OnItemChildClickListener {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.iv_banner)
    ImageView mIvBanner;
    @BindView(R.id.recycle_view)
    RecyclerView mRecycleView;
    @BindView(R.id.tv_activity_rules)
    BaseTv mTvActivityRules;
    @BindView(R.id.view_dividing_line)
    View mViewDividingLine;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    /**
     * The adapter and the claim callbacks must share mList, because claim results find their row
     * with mList.get(position).
     */
    private EventCouponsAdapter mAdapter;
    /**
     * Read once in initData and reused for every reload and claim request.
     */
    private String activityId;
    private List<EventCouPonsListVO.ListDTO> mList;

    @Override
    protected void initView() {
        mList = new ArrayList<>();
        mAdapter = new EventCouponsAdapter(mList);
        // Only taps on tv_use inside a row reach onItemChildClick.
        mAdapter.addChildClickViewIds(R.id.tv_use);
        mAdapter.setOnItemChildClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setHasFixedSize(true);
        mRecycleView.setNestedScrollingEnabled(false);
        mRecycleView.setAdapter(mAdapter);
        // Retrying shows the loading view again and refetches with the same activityId.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getApiUserActivityList(activityId); //获取活动信息
            }
        });
    }
    /**
     * The id is passed under the "activityId" extra, which initData reads back.
     */
    public static void intoEventCoupons(Context context,String activityId){
        Intent intent=new Intent(context, EventCouponsActivity.class);
        intent.putExtra("activityId",activityId);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        activityId=getIntent().getStringExtra("activityId");
        mLoadLayout.showLoading(null);
        presenter.getApiUserActivityList(activityId); //获取活动信息
    }

    @Override
    public EventCouponsPresnet createPresenter() {
        return new EventCouponsPresnet();
    }

    @Override
    public EventCouponsView createView() {
        return this;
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
    protected int getContentLayoutId() {
        return R.layout.activity_event_coupons;
    }

    @Override
    public void getApiUserActivityListSucc(BaseHttpResponse<EventCouPonsListVO> eventCouPonsListVO) {
        // A response without data is shown the same way as an ended event.
        if (eventCouPonsListVO.getData() != null) {
            EventCouPonsListVO couPonsListVO = eventCouPonsListVO.getData();
            // The adapter gets the event state before its rows are replaced, so the rows are drawn
            // for that state.
            mAdapter.setStart(couPonsListVO.getState()); //当前活动的开始状态
            mTvTitle.setText(couPonsListVO.getCouponActivityName());
            // States 0 and 1 both show the list and the banner, and state 0 also pops a dialog;
            // any other value, such as 2, shows the empty view.
            if (couPonsListVO.getState() == 0) { //活动未开始
                // mList is reassigned before setNewInstance so that later position lookups in the
                // claim callbacks read the rows now on screen.
                mList = couPonsListVO.getList();
                mAdapter.setNewInstance(mList);
                mAdapter.notifyDataSetChanged();
                if (couPonsListVO.getCouponActivityPicture() != null) {
                    ImageUtils.loadImg(couPonsListVO.getCouponActivityPicture(), mIvBanner);
                }
                mLoadLayout.showLoadSuccess();
                // The callback sets the dialog's view to 17dp text in black_333 before it is
                // shown; confirming only dismisses it and keeps the list visible.
                new TitleHintDialog(null, getString(R.string.activity_not_started))
                        .setOnConfirmClickListener(dialog -> {
                            dialog.dismiss();
                        }).setCallback((dialog, view) -> {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                    view.setTextColor(getResources().getColor(R.color.black_333));
                }).show(getSupportFragmentManager(), "activityNotStarted");

            } else if (couPonsListVO.getState() == 1) {
                mTvTitle.setText(couPonsListVO.getCouponActivityName());
                mList = couPonsListVO.getList();
                mAdapter.setNewInstance(mList);
                mAdapter.notifyDataSetChanged();
                if (couPonsListVO.getCouponActivityPicture() != null) {
                    ImageUtils.loadImg(couPonsListVO.getCouponActivityPicture(), mIvBanner);
                }
                mLoadLayout.showLoadSuccess();
            } else { //活动已经结束
                mLoadLayout.setNullDataImg(R.drawable.defailt_img);
                mLoadLayout.showNullData("来晚了，活动已结束");
            }
        } else { //活动已经结束
            mLoadLayout.setNullDataImg(R.drawable.defailt_img);
            mLoadLayout.showNullData("来晚了，活动已结束");
        }

    }

    @Override
    public void getApiUserActivityListErr(int code, String msg) {
        // Loading is cleared first. Code 500 then shows the message as an empty state, and any
        // other code shows the failed state. The toast appears in every case.
        mLoadLayout.showLoadSuccess();
        if (code == 500) {
            mLoadLayout.setNullDataImg(R.drawable.defailt_img);
            mLoadLayout.showNullData(msg);
        } else {
            mLoadLayout.showLoadFailed(msg);
        }
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void getApiUserCouponReceiveSucc(int position) {
        hideLoading();
        ToastUtil.showShortToast("领取成功");
        mList.get(position).setReceiveType(2); //领取成功
        mList.get(position).setNot(1); //可以使用
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void getApiUserCouponReceiveErr(int code, String msg, int position) {
        // Closes the loading indicator opened in onItemChildClick, whatever the error code.
        hideLoading();
        ToastUtil.showShortToast(msg);
        // Codes 70004, 70001 and 70002 each change one row and redraw only that row.
        if (code == 70004) { //优惠券已经被抢完了
            mList.get(position).setSurplus(0);
            mAdapter.notifyItemChanged(position);
        } else if (code == 70001) { //未达到资格
            mList.get(position).setReceiveType(3);
            mAdapter.notifyItemChanged(position);
        } else if (code == 70002) { //已领取（提示不同）
            mList.get(position).setReceiveType(4);
            mAdapter.notifyItemChanged(position);
        } else if (code == 70003) {
            mAdapter.setStart(2);
            mAdapter.notifyDataSetChanged();
        } else if (code == 70005) {
            mAdapter.setStart(0);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10321 matches the request code given to LoginActivity.checkLogin, so after a successful
        // login the event is fetched again.
        if (requestCode == 10321 && resultCode == RESULT_OK) {
            mLoadLayout.showLoading(null);
            presenter.getApiUserActivityList(activityId); //获取活动信息
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (view.getId() == R.id.tv_use) {
            // When checkLogin returns false no claim is sent; that tap is not retried, and the
            // list is reloaded from onActivityResult instead.
            if (LoginActivity.checkLogin(this, 10321)) {
                showLoading("领取中");
                presenter.getApiUserCouponReceive(mList.get(position).getCouponId(), activityId, position);
            }
        }
    }

    @Override
    public void showVIew(String version) {

    }
}
