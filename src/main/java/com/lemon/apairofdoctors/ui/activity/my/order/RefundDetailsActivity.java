/*
 * Shows the refund details of one order. It reads the order_id extra, asks the presenter for the
 * order details and fills the labels in onDetailsSuccess. A refundState of 1 shows success and a
 * refundState of 2 shows rejection, and both show the end time. Any other state shows refund in
 * progress and hides the end time and refund method rows. Each optional field overwrites the
 * layout text only when it is non-null, and an empty or null cancel reason hides both description
 * rows. RefundActivity opens this screen after a successful submission.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.net.BaseHttpResponse;
import com.lemon.apairofdoctors.ui.presenter.my.order.RefundDetailsPresenter;
import com.lemon.apairofdoctors.ui.view.my.order.RefundDetailsView;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.vo.OrderDetailsVO;

public class RefundDetailsActivity extends BaseMvpActivity<RefundDetailsView, RefundDetailsPresenter> implements RefundDetailsView {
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
    @BindView(R.id.tv_refund_refund)
    TextView mTvRefundRefund;
    @BindView(R.id.tv_refund_amount)
    TextView mTvRefundAmount;
    @BindView(R.id.tv_refund_amount_number)
    TextView mTvRefundAmountNumber;
    @BindView(R.id.tv_return_method_type)
    TextView mTvReturnMethodType;
    @BindView(R.id.tv_refund_method)
    TextView mTvRefundMethod;
    @BindView(R.id.tv_title_type)
    TextView mTvTitleType;
    @BindView(R.id.tv_application)
    TextView mTvApplication;
    @BindView(R.id.tv_refund_applicant_type)
    TextView mTvRefundApplicantType;
    @BindView(R.id.tv_refund_applicant)
    TextView mTvRefundApplicant;
    @BindView(R.id.tv_refund_refund_describe)
    TextView mTvRefundRefundDescribe;
    @BindView(R.id.tv_refund_description_text)
    TextView mTvRefundDescriptionText;
    @BindView(R.id.tv_refund_description)
    TextView mTvRefundDescription;
    @BindView(R.id.tv_transaction)
    TextView mTvTransaction;
    @BindView(R.id.tv_transaction_number)
    TextView mTvTransactionNumber;
    @BindView(R.id.tv_application_time)
    TextView mTvApplicationTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;


    /**
     * Filled from getLongExtra with a default of 0, so a missing extra reads as 0.
     */
    private Long order_id;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    protected void initData() {
        order_id = getIntent().getLongExtra("order_id", 0);
        // An id of 0 means no order was passed; the screen then stays as laid out and no request
        // is sent.
        if (order_id == null || order_id == 0) {
            return;
        }
        showLoading("请求数据中");
        // The loading dialog shown above is closed in onDetailsSuccess or onDetailsError.
        presenter.getOrderDetails(String.valueOf(order_id));
    }


    @Override
    protected void initView() {
        mTvTitle.setText(R.string.refund_details);
    }


    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }

    public static void intoRefundDetails(Context context, Long orderTradeId) {
        Intent intent = new Intent(context, RefundDetailsActivity.class);
        intent.putExtra("order_id", orderTradeId);
        context.startActivity(intent);
    }

    /**
     * Parses the text with Long.valueOf, so a non-numeric id throws NumberFormatException before
     * any screen opens.
     */
    public static void intoRefundDetails(Context context, String orderTradeId) {
        intoRefundDetails(context, Long.valueOf(orderTradeId));
    }

    @Override
    public RefundDetailsPresenter createPresenter() {
        return new RefundDetailsPresenter();
    }

    @Override
    public RefundDetailsView createView() {
        return this;
    }


    @Override
    public void onDetailsSuccess(BaseHttpResponse<OrderDetailsVO> response) {
        hideLoading();
        OrderDetailsVO orderDetails = response.getData();
        if (orderDetails != null) {

            // State 1 means the refund succeeded and state 2 means it was rejected; both show the
            // end time.
            if (orderDetails.getRefundState() == 1) {
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvTitleType.setText(R.string.refund_successful);
            } else if (orderDetails.getRefundState() == 2) {
                mTvEndTime.setVisibility(View.VISIBLE);
                mTvTitleType.setText(R.string.audit_rejection);
            } else {
                mTvEndTime.setVisibility(View.GONE);
                mTvTitleType.setText(R.string.refund_in_progress);
                // The pending branch is the only one that hides the refund method rows.
                mTvRefundMethod.setVisibility(View.GONE);
                mTvReturnMethodType.setVisibility(View.GONE);
            }

            if (orderDetails.getPayType() != null) {
                // A payType of 0 maps to balance, 1 to WeChat and 2 to the zfb string; any other
                // value leaves the layout text unchanged.
                switch (orderDetails.getPayType()) {
                    case 0:
                        mTvReturnMethodType.setText(getString(R.string.balance));
                        break;
                    case 1:
                        mTvReturnMethodType.setText(getString(R.string.wechat));
                        break;
                    case 2:
                        mTvReturnMethodType.setText(R.string.zfb);
                        break;
                    default:
                        break;
                }
            }
            if (orderDetails.getPaidMoney() != null) {
                // The paid amount is formatted into the coin_symbol string resource.
                mTvRefundAmountNumber.setText(String.format(getString(R.string.coin_symbol), orderDetails.getPaidMoney()));
            }

            if (orderDetails.getRefundUser() != null) {
                mTvRefundApplicantType.setText(orderDetails.getRefundUser());
            }

            if (orderDetails.getRefundCategoryName() != null) {
                mTvRefundRefundDescribe.setText(orderDetails.getRefundCategoryName());
            }

            // A null or empty cancel reason hides both the label and the text rather than showing
            // a blank row.
            if (orderDetails.getCancelReason() != null && !orderDetails.getCancelReason().equals("")) {
                mTvRefundDescriptionText.setText(orderDetails.getCancelReason());
            } else {
                mTvRefundDescription.setVisibility(View.GONE);
                mTvRefundDescriptionText.setVisibility(View.GONE);
            }

            if (orderDetails.getRefundApplyTime() != null) {
                mTvApplicationTime.setText(orderDetails.getRefundApplyTime());
            }

            // The audit time is read directly from the public field.
            if (orderDetails.refundAuditTime != null) {
                mTvEndTime.setText(orderDetails.refundAuditTime);
            }

            if (orderDetails.getRefundTradeNo() != null) {
                // The trade number is converted with String.valueOf before it is shown.
                mTvTransactionNumber.setText(String.valueOf(orderDetails.getRefundTradeNo()));
            }

        }
    }

    @Override
    public void onDetailsError(int code, String msg) {
        hideLoading();
        // On error only the message is shown; the labels keep their layout defaults.
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showVIew(String str) {

    }
}
