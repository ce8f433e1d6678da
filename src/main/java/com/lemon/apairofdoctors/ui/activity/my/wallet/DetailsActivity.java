/*
 * Shows the details of one wallet record. The record id and name arrive as intent extras, the
 * presenter is asked for that record, and the success callback turns the response into label/value
 * rows in a vertical list plus a signed amount header. The activity is its own view for the
 * presenter, so the success and error callbacks switch the load layout between loading, success,
 * empty and failed states. initView must run before a response arrives, because the callback fills
 * the list and adapter it creates. Tapping refresh repeats the same request with the stored id.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.adapter.DetailsAdapter;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.bean.DetailsBean;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.wallet.DetailsPresenter;
import com.lemon.apairofdoctors.ui.view.my.wallet.DetailsView;
import com.lemon.apairofdoctors.utils.DecimalFormatUtils;
import com.lemon.apairofdoctors.views.loadlayout.LoadLayout;
import com.lemon.apairofdoctors.views.loadlayout.OnRefreshClickListener;
import com.lemon.apairofdoctors.vo.WalletRecordVO;

import java.util.ArrayList;
import java.util.List;

public class DetailsActivity extends BaseMvpActivity<DetailsView, DetailsPresenter> implements DetailsView {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.tv_source)
    TextView mTvSource;
    @BindView(R.id.tv_amount_of_money)
    TextView mTvAmountOfMoney;
    @BindView(R.id.recycleview)
    RecyclerView mRecycleview;
    /**
     * Backing list handed to the adapter; each successful response clears and refills it rather
     * than replacing it.
     */
    private List<DetailsBean> mList;
    private DetailsAdapter mAdapter;
    /**
     * Record id from the intent, kept so a refresh can request the same record again.
     */
    private String id;
    private String name;
    @BindView(R.id.load_layout)
    LoadLayout mLoadLayout;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so a missing id reaches the
        // presenter as null.
        id = intent.getStringExtra("id");
        name = intent.getStringExtra("name");
        // Loading is shown before the request, so the load layout covers the empty list until a
        // callback changes its state.
        mLoadLayout.showLoading(null);
        presenter.getWalletRecordId(id);
    }

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.details);
        mList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleview.setLayoutManager(manager);
        // The adapter wraps mList, so later changes to mList followed by a notify show up in the
        // list.
        mAdapter = new DetailsAdapter(mList);
        mRecycleview.setAdapter(mAdapter);
        // Refresh repeats the initData sequence: first the loading state, then the same request.
        mLoadLayout.setOnRefreshClickListener(new OnRefreshClickListener() {
            @Override
            public void onRefreshClick() {
                mLoadLayout.showLoading(null);
                presenter.getWalletRecordId(id);
            }
        });
    }

    /**
     * Start helper that stores the extras under the keys initData reads; the keys must match on
     * both sides.
     */
    public static void intoDetails(Context context, String id, String name) {
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public DetailsPresenter createPresenter() {
        return new DetailsPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the annotated click method to views in the content view
        // that has been set.
        ButterKnife.bind(this);
    }

    @Override
    public DetailsView createView() {
        // Returns itself so presenter results come back to the callbacks below.
        return this;
    }

    @Override
    public void getWalletRecordIdSucc(BaseHttpResponse<WalletRecordVO> response) {
        // A null data payload is treated as no record and shows the empty state instead of rows.
        WalletRecordVO data = response.getData();
        if (data != null){
            // Clearing first keeps rows from an earlier response or refresh from piling up.
            mList.clear();
            mLoadLayout.showLoadSuccess();
            // Trade type picks the row set and the amount sign: types 4, 3 and 5 are shown with a
            // plus, and 1, 2 and 6 with a minus. Any other type adds no rows except the remark and
            // leaves the amount text unchanged.
            if(data.getTradeType().equals("4")){
                // When objTypeTitle is present it is appended after a hyphen; a title "A" gives
                // "收入-A". Every branch builds its type row this way.
                String s = "收入";
                if(data.objTypeTitle!=null){
                    s =  s + "-" + data.objTypeTitle;
                }
                mList.add(new DetailsBean(getString(R.string.type),s));
                mList.add(new DetailsBean(getString(R.string.time),data.getCreateTime()));
                mList.add(new DetailsBean(getString(R.string.balance), DecimalFormatUtils.getTwoDecimal(data.getBalance())+"元"));
                // objType picks the extra rows for an income record. 1 adds order and trade
                // numbers. 4 adds the order number under the transaction-number label, then giver,
                // gift and subject rows. 5 adds the question title and 6 the invite code under the
                // doctor code label, each followed by the trade number. 0 and other values add
                // only the trade number.
                if(data.objType==1){
                    mList.add(new DetailsBean(getString(R.string.order_num),data.getOrderNo()));
                    mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                }else if(data.objType==4){
                    mList.add(new DetailsBean(getString(R.string.transaction_number),data.getOrderNo()));
                    mList.add(new DetailsBean("赞赏人",data.userName));
                    mList.add(new DetailsBean("赞赏明细",data.giftName + "X" + data.number));
                    String type = "";
                    // giftType 1 and 2 get their own labels; any other value, including 0, falls
                    // to the third label.
                    if(data.giftType==1){
                        type = "兑现余额";
                    }else if(data.giftType==2){
                        type = "笔记";
                    }else {
                        type = "兑换医豆";
                    }
                    mList.add(new DetailsBean("赞赏主体",type));
                    mList.add(new DetailsBean("主体id",data.mainId));
                }else if(data.objType==0){
                    mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));

                }else if(data.objType==5){
                    mList.add(new DetailsBean(getString(R.string.question_title),data.objTitle));
                    mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                }else if(data.objType==6){
                    mList.add(new DetailsBean(getString(R.string.doctor_code),data.inviteCode));
                    mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                }else {
                    mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                }
                mTvAmountOfMoney.setText("+"+DecimalFormatUtils.getTwoDecimal(data.getMoney()) + "元");

            }else if(data.getTradeType().equals("3")){
                String s = "消费退款";
                if(data.objTypeTitle!=null){
                    s =  s + "-" + data.objTypeTitle;
                }
                mList.add(new DetailsBean(getString(R.string.type),s));
                mList.add(new DetailsBean(getString(R.string.time),data.getCreateTime()));
                mList.add(new DetailsBean(getString(R.string.balance), DecimalFormatUtils.getTwoDecimal(data.getBalance())+"元"));
                // Refunds label the pay type with describeType, while consumption records use
                // PayType. Both map codes 0 to 3 and give an empty string for any other code.
                mList.add(new DetailsBean(getString(R.string.refund_mode),describeType(data.getPayType())));
                // The order number and question title rows appear only when non-empty, so refunds
                // without them show fewer rows.
                if (!TextUtils.isEmpty(data.getOrderNo())) {
                    mList.add(new DetailsBean(getString(R.string.order_num),data.getOrderNo()));
                }

                if (!TextUtils.isEmpty(data.objTitle)) {
                    mList.add(new DetailsBean(getString(R.string.question_title),data.objTitle));
                }

                mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                mTvAmountOfMoney.setText("+"+DecimalFormatUtils.getTwoDecimal(data.getMoney()) + "元");

            }else if(data.getTradeType().equals("1")){

                String s = "消费";
                if(data.objTypeTitle!=null){
                    s =  s + "-" + data.objTypeTitle;
                }
                mList.add(new DetailsBean(getString(R.string.type),s));
                mList.add(new DetailsBean(getString(R.string.time),data.getCreateTime()));
                mList.add(new DetailsBean(getString(R.string.balance), DecimalFormatUtils.getTwoDecimal(data.getBalance())+"元"));
                mList.add(new DetailsBean(getString(R.string.payment_mode),PayType(data.getPayType())));
                if (!TextUtils.isEmpty(data.getOrderNo())) {
                    mList.add(new DetailsBean(getString(R.string.order_num),data.getOrderNo()));
                }
                // Unlike the other branches, this row uses a literal label rather than the
                // question_title string resource.
                if(data.objType==5){
                    mList.add(new DetailsBean("问题标题",data.objTitle));
                }

                mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                mTvAmountOfMoney.setText("-"+DecimalFormatUtils.getTwoDecimal(data.getMoney()) + "元");
            }else  if(data.getTradeType().equals("2")){
                String s = "提现";
                if(data.objTypeTitle!=null){
                    s =  s + "-" + data.objTypeTitle;
                }
                mList.add(new DetailsBean(getString(R.string.type),s));
                mList.add(new DetailsBean(getString(R.string.time),data.getCreateTime()));
                mList.add(new DetailsBean(getString(R.string.balance), DecimalFormatUtils.getTwoDecimal(data.getBalance())+"元"));
                // The arrival amount and service charge are concatenated as raw numbers, not
                // passed through the helper used for balance and money.
                mList.add(new DetailsBean(getString(R.string.withdrawal_amount),data.getArrivalAmount()+"元"));
                // A zero charge leaves out the row entirely.
                if(data.getServiceCharge()!=0){
                    mList.add(new DetailsBean(getString(R.string.service_charge), data.getServiceCharge()+"元"));
                }
                DetailsBean detailsBean = new DetailsBean("提现状态",payState(data.getPayState()));
                // The raw pay state is stored on the status row's bean in addition to its text
                // label.
                detailsBean.PayState=data.getPayState();
                mList.add(detailsBean);
                mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                mTvAmountOfMoney.setText("-"+DecimalFormatUtils.getTwoDecimal(data.getMoney()) + "元");
            }else  if(data.getTradeType().equals("5")){
                String s = "提现失败退款";
                if(data.objTypeTitle!=null){
                    s =  s + "-" + data.objTypeTitle;
                }
                mList.add(new DetailsBean(getString(R.string.type),s));
                mList.add(new DetailsBean(getString(R.string.time),data.getCreateTime()));
                mList.add(new DetailsBean(getString(R.string.balance), DecimalFormatUtils.getTwoDecimal(data.getBalance())+"元"));
                // A missing failure reason shows "-", while a missing refund trade number shows an
                // empty value.
                mList.add(new DetailsBean("失败原因", data.getPayReason()!=null?data.getPayReason():"-"));
                mList.add(new DetailsBean("提现交易号",data.getRefundTradeNo()!=null?data.getRefundTradeNo():""));
                mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                mTvAmountOfMoney.setText("+"+DecimalFormatUtils.getTwoDecimal(data.getMoney()) + "元");
            }else  if(data.getTradeType().equals("6")){
                String s = "扣款";
                if(data.objTypeTitle!=null){
                    s =  s + "-" + data.objTypeTitle;
                }
                mList.add(new DetailsBean(getString(R.string.type),s));
                mList.add(new DetailsBean(getString(R.string.time),data.getCreateTime()));
                mList.add(new DetailsBean(getString(R.string.balance), DecimalFormatUtils.getTwoDecimal(data.getBalance())+"元"));
                mList.add(new DetailsBean(getString(R.string.transaction_number),data.getTradeNo()));
                mTvAmountOfMoney.setText("-"+DecimalFormatUtils.getTwoDecimal(data.getMoney()) + "元");

            }
            // The remark row is appended last for every trade type whenever the remark is
            // non-empty.
            if (!TextUtils.isEmpty(data.remark)) {
                mList.add(new DetailsBean(getString(R.string.remarks),data.remark));
            }
            // setNewInstance receives the same list object the adapter was built with;
            // notifyDataSetChanged then redraws all rows.
            mAdapter.setNewInstance(mList);
            mAdapter.notifyDataSetChanged();

            // The source heading is set from the record title regardless of trade type.
            mTvSource.setText(data.getTitle());

        }else {
            mLoadLayout.showNullData(null);
        }


    }

    /**
     * Maps withdrawal pay state: 0 and 3 read as in progress, 1 as success, and 2 and 4 as
     * failure. For example, state 3 gives the in-progress string and state 5 gives an empty label.
     */
    private String payState(int payState) {
        switch (payState){
            case 0:
            case 3:
                return getString(R.string.withdrawal_in_progress);
            case 1:
                return getString(R.string.successful_withdrawal);
            case 2:
            case 4:
                return getString(R.string.withdrawal_failure);
            default:
                return "";
        }
    }

    private String describeType(int type) {
        switch (type){
            case 0:
                return getString(R.string.balance);
            case 1:
                return getString(R.string.wechat);
            case 2:
                return getString(R.string.zfb);
            case 3:
                return "银行卡";
            default:
                return "";
        }

    }

    /**
     * Same code mapping as describeType but with payment wording; code 3 gives a literal bank-card
     * payment label.
     */
    private String PayType(int payType) {
        switch (payType) {
            case 0:
                return getString(R.string.balance_payment);
            case 1:
                return getString(R.string.Wechat_payment);
            case 2:
                return getString(R.string.zfb_pay);
            case 3:
                return "银行卡支付";
            default:
                return "";
        }

    }

    @Override
    public void showVIew(String msg) {

    }

    @Override
    public void getWalletRecordIdErr(int code, String msg) {
        // Any error code shows the failed state; its refresh button requests the record again
        // through the listener set in initView.
        mLoadLayout.showLoadFailed(null);
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }
}
