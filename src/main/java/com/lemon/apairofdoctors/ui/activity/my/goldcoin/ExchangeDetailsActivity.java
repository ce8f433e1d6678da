/*
 * Shows one gold-coin commodity, chosen by the id in the starting intent, and lets the user
 * exchange coins for it. initData shows a loading state and asks the presenter for the item.
 * getGoldCommoditySucc fills the views and caches the item in data, which the exchange button then
 * reads. Type 1 items go on to the receiving-address page; other items are confirmed in a dialog
 * and posted to the presenter. Its success or error callback closes the loading overlay and then
 * either finishes the page or shows a prompt matched to the error code.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.event.BaseEvent;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.dialog.HintDialog;
import com.lemon.apairofdoctors.ui.dialog.TitleHintDialog;
import com.lemon.apairofdoctors.ui.presenter.my.goldcoin.ExchangeDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.my.goldcoin.ExchangeDetailsView;
import com.lemon.apairofdoctors.utils.DensityUtil;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.GoldCommodityVO;

import org.greenrobot.eventbus.EventBus;

/**
 * 兑换详情页
 */
public class ExchangeDetailsActivity extends BaseMvpActivity<ExchangeDetailsView, ExchangeDetailsPresenter> implements ExchangeDetailsView {


    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_title)
    ImageView mIvTitle;
    @BindView(R.id.tv_name)
    BaseTv mTvName;
    @BindView(R.id.tv_gold_num)
    BaseTv mTvGoldNum;
    @BindView(R.id.tv_exchange)
    TextView mTvExchange;
    @BindView(R.id.cl_name)
    ConstraintLayout mClName;
    @BindView(R.id.tv_details)
    BaseTv mTvDetails;
    @BindView(R.id.nested_scroll_view)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.view_head)
    View mViewHead; // 顶部view
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;
    @BindView(R.id.web_view)
    WebView mWebView;

    /**
     * Set only when a load returns non-null data; the exchange click reads its type, id and gold.
     */
    private GoldCommodityVO data;

    /**
     * 兑换详情页
     *
     * @param id
     */
    public static void intoExchangeDetails(Context context, String id, String name) {
        // The id picks the item to load and is read again on every retry; the name becomes the
        // title before any data arrives.
        Intent intent = new Intent(context, ExchangeDetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The load layout stays in its loading state until a getGoldCommodity callback replaces
        // it.
        mLoadLayout.showLoading(null);
        presenter.getGoldCommodity(getIntent().getStringExtra("id"));
    }

    @Override
    protected void initView() {
        mTvTitle.setText(getIntent().getStringExtra("name"));
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                // A retry from the failed or empty state repeats the same request with the same
                // id.
                presenter.getGoldCommodity(getIntent().getStringExtra("id"));
            }
        });
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        mWebView.getSettings().setSupportZoom(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_exchange_details;
    }

    @Override
    public void showVIew(String content) {

    }

    @Override
    public ExchangeDetailsPresenter createPresenter() {
        return new ExchangeDetailsPresenter();
    }

    @Override
    public ExchangeDetailsView createView() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getGoldCommoditySucc(BaseHttpResponse<GoldCommodityVO> obj) {
        // A response with no data shows the empty state instead of leaving the loading state up.
        if (obj.getData() != null) {

            data = obj.getData();
            ImageUtils.loadImage(data.img, mIvTitle);
            // The details field is rendered as an HTML string in UTF-8, with no base URL to
            // resolve relative links against.
            mWebView.loadDataWithBaseURL(null, data.details, "text/html", "UTF-8", null);
            mTvName.setText(data.name);
            mTvGoldNum.setText(data.gold + "金币");
            // Stock decides the button. With surplus 3 it is clickable and selected and reads
            // 立即兑换; with surplus 0 it is neither and reads 已抢光.
            mTvExchange.setClickable(data.surplus > 0);
            mTvExchange.setSelected(data.surplus > 0);
            if (data.surplus > 0) {
                mTvExchange.setText("立即兑换");
            } else {
                mTvExchange.setText("已抢光");
            }
            mLoadLayout.showLoadSuccess();
        } else {
            mLoadLayout.showNullData(null);
        }
    }

    @Override
    public void getGoldCommodityErr(int code, String err) {
        // The server message goes to the failed state, whose retry runs through the refresh
        // listener set in initView.
        mLoadLayout.showLoadFailed(err);
    }

    @Override
    public void postGoldCommodityExchangeSucc(BaseHttpResponse obj) {
        hideLoading();
        ToastUtil.showShortToast("商品兑换成功");
        // Posted as sticky, so a subscriber that registers after this page has finished still
        // receives the GOLD_PAY event.
        EventBus.getDefault().postSticky(new BaseEvent(BaseEvent.Event.GOLD_PAY, null));
        finish();
    }

    @Override
    public void postGoldCommodityExchangeErr(int code, String err) {
        hideLoading();
        // Code 90001 opens a dialog whose confirm button leads to the task center. Code 90002
        // opens a one-button dialog that closes this page. Any other code only shows a toast and
        // leaves the page open for another try.
        if (code == 90001) {
            // 弹窗提示  请赚取金币。。。
            new TitleHintDialog(null, err, "赚金币", null).setOnConfirmClickListener(dialog -> {
                // The dialog and this page both close once the task center has been started.
                dialog.dismiss();
                TaskCoreActivity.intoTaskCore(this);
                finish();
            }).setCallback((titleTv, contentTv) -> {
                // Restyles the dialog's views before it appears: larger dark content text, with
                // title and content left-aligned.
                contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                contentTv.setTextColor(getResources().getColor(R.color.black_333));
                titleTv.setGravity(Gravity.LEFT);
                contentTv.setGravity(Gravity.LEFT);
            }).show(getSupportFragmentManager(), "payment");

        } else if (code == 90002) {
            // Confirming this dialog dismisses it and finishes the page.
            new HintDialog(err, getString(R.string.choice_popup_determine)).setOnBtnClickListener(dialog -> {
                dialog.dismiss();
                finish();
            }).show(getSupportFragmentManager(), "GoldCommodityExchange");
        } else {
            ToastUtil.showShortToast(err);
        }
    }

    @OnClick({R.id.iv_break, R.id.tv_exchange})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_exchange:
                // Requires data from a successful load. Type 1 items pass their id and gold price
                // to the receiving-address page instead of being exchanged here.
                if (data.type == 1) {
                    // 实物商品跳转到收货地址
                    ReceivingAddressActivity.intoReceivingAddress(this, data.id, String.valueOf(data.gold));
                } else {
                    // Every other type is exchanged directly once the confirmation dialog is
                    // accepted.
                    dialogShow();
                }
                break;

        }
    }

    /**
     * Builds the confirmation for items that are not type 1; the title carries the price, so gold
     * 50 gives 本次兑换需要消耗50金币.
     */
    private void dialogShow() {
        // 虚拟物品弹窗
        new TitleHintDialog("本次兑换需要消耗" + data.gold + "金币", "一经兑换，不予退回", "确定兑换", "取消")
                .setOnConfirmClickListener(dialog -> {
                    // The overlay shown here is closed by whichever postGoldCommodityExchange
                    // callback arrives.
                    dialog.dismiss();
                    showLoading(R.string.loading);
                    presenter.postGoldCommodityExchange(data.id);
                }).setCallback((titleTv, contentTv) -> {
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
            titleTv.setTextColor(getResources().getColor(R.color.black_333));
            titleTv.setGravity(Gravity.LEFT);
            contentTv.setGravity(Gravity.LEFT);

            contentTv.setMinLines(0);
            contentTv.setTextColor(getResources().getColor(R.color.main_color));
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            int paddingH = DensityUtil.dp2px(36);
            int paddingT = DensityUtil.dp2px(10);
            int payhont = DensityUtil.dp2px(14);

            titleTv.setPadding(paddingH, paddingT, paddingH, 0);
            contentTv.setPadding(payhont, 0, payhont, 0);
        }).show(getSupportFragmentManager(), "payment");
    }
}
