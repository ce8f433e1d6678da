/*
 * Shows, as a full-width sheet at the bottom of the screen, the total to pay for a question reward
 * (the reward plus a percentage fee), and lets the user pay from the stored wallet balance (type
 * 0) or through the cl_wechat option (type 1). onCreate sizes the window; initView then binds the
 * views and listeners, and initData fills in the amounts and preselects a method by comparing the
 * balance from SPUtils with the total. setCost recomputes the fee and total from recharge_num and
 * a new rate, then reruns initData, so it needs the views that onCreate creates. Row taps and
 * initData both write type, and the confirm button hands it to OnNewItemAddedListener.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.utils.ContentClickableBlueSpan;
import com.lemon.apairofdoctors.utils.DoubleUtil;
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;

import java.math.BigDecimal;

/*
 * 描述：提问充值悬赏
 */
public class QuestionMoneyDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_break;

    private TextView tv_recharge_num;

    private TextView tv_bean_num;

    private TextView tv_confirm_pay;

    private ConstraintLayout cl_balance;

    private ImageView rb_balance_choice;

    private TextView tv_balance_insufficient;

    private ConstraintLayout cl_wechat;

    private ImageView rb_wechat_choice;

    private TextView tv_agreement;

    private View contentView;

    /**
     * Chosen payment method: 0 for the balance row, 1 for the cl_wechat row. initData and onClick
     * set it, and it goes to the listener on confirm.
     */
    private int type = 0;

    private String recharge_num;//充值金额
    private String bean_num;//扣除手续费金额
    private String service_charge_number;//手续总金额
    /**
     * Fee rate in percent, as text. It is shown in the summary line, and setCost divides it by 100
     * into serve.
     */
    private String serveCost;
    private String exchangeRmb2coinId;
    /**
     * Fee rate as a fraction. It stays 0 until setCost gets a non-empty rate.
     */
    private double serve;
    private OnNewItemAddedListener onNewItemAddedListener;

    public QuestionMoneyDialog(Context context) {
        super(context);


    }

    /**
     * Stores the amounts as given and computes nothing, so the texts show these strings unchanged
     * until setCost runs.
     */
    public QuestionMoneyDialog(Context context, String recharge_num, String bean_num, String service_charge_number,
                               String serveCost, OnNewItemAddedListener onNewItemAddedListener) {
        super(context, R.style.KeyboardDialog);
        this.recharge_num = recharge_num;
        this.bean_num = bean_num;
        this.service_charge_number = service_charge_number;
        this.serveCost = serveCost;

        this.onNewItemAddedListener = onNewItemAddedListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating without a parent loses the root's size from XML, so the width and height are
        // set here by hand.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_question_money, null);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentView.setLayoutParams(layoutParams);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Anchors the window to the bottom edge and stretches it across the screen.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // initView must run first: initData writes to the bound views. Its setClickable(false)
        // only holds because it runs after setOnClickListener, which makes the row clickable
        // again.
        initView();
        initData();

    }

    /**
     * Example: rate "5" and recharge_num "100" give serve 0.05, a fee of 5.0 and a total of 105.0.
     * These become bean_num and service_charge_number before the screen is redrawn.
     */
    public void setCost(String serveCost) {
        this.serveCost = serveCost;
        if (!TextUtils.isEmpty(serveCost)) {
            // The rate keeps two decimals, rounded half up, so "2.5" becomes 0.03 rather than
            // 0.025.
            serve = new BigDecimal((serveCost)).divide(new BigDecimal(Double.toString(100)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        if (!TextUtils.isEmpty(recharge_num)) {
            BigDecimal recahrge = new BigDecimal(recharge_num);
            recahrge = recahrge.setScale(2, BigDecimal.ROUND_HALF_UP);
            // longValue drops the fraction, so the fee and total use only the whole amount:
            // "12.99" counts as 12.
            long money = recahrge.longValue();
            double num_money;
            // The fee is rounded up to the cent.
            double procedures_money = new BigDecimal(Double.toString(serve)).multiply(new BigDecimal(Double.toString(money))).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
            bean_num = String.valueOf(procedures_money);
            num_money = DoubleUtil.add(procedures_money, money, 2);
            service_charge_number = String.valueOf(num_money);

        }
        initData();

    }

    private void initData() {
        tv_recharge_num.setText("￥" + service_charge_number);
        tv_bean_num.setText("悬赏金：￥" + recharge_num + "\n" + "手续费(" + serveCost + "%)：￥" + bean_num);
        String surplusMoney = SPUtils.getInstance().getUserBalance();
        // An empty stored balance is shown as 0.00.
        BigDecimal surplusMoneyDecimal = new BigDecimal(TextUtils.isEmpty(surplusMoney) ? "0" : surplusMoney);
        surplusMoneyDecimal = surplusMoneyDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);//剩余钱包金额
        // Balance empty or below the total, e.g. "50" against "105.0": the balance row is dimmed
        // and made unclickable, and the cl_wechat row is preselected. The comparison parses the
        // raw strings as doubles.
        if (surplusMoney.equals("") || Double.valueOf(surplusMoney) < Double.valueOf(service_charge_number)) {

            tv_balance_insufficient.setVisibility(View.VISIBLE);
            cl_balance.setClickable(false);
            rb_balance_choice.setSelected(false);
            rb_wechat_choice.setSelected(true);
            type = 1;
            tv_balance_insufficient.setText(
                    String.format(getContext().getString(R.string.balance_Insufficient_surplus), surplusMoneyDecimal));
            cl_balance.setAlpha(0.5f);

        } else {
            // Enough balance: the balance row is usable and preselected. The same text view then
            // shows the remaining balance through a different string resource.
            tv_balance_insufficient.setVisibility(View.VISIBLE);
            cl_balance.setClickable(true);
            rb_balance_choice.setSelected(true);
            rb_wechat_choice.setSelected(false);
            type = 0;
            tv_balance_insufficient.setText(
                    String.format(getContext().getString(R.string.surplus_medical_bean), surplusMoneyDecimal));
            cl_balance.setAlpha(1);

        }
    }

    private void initView() {
        iv_break = contentView.findViewById(R.id.iv_break);
        tv_recharge_num = contentView.findViewById(R.id.tv_recharge_num);
        tv_bean_num = contentView.findViewById(R.id.tv_bean_num);
        tv_confirm_pay = contentView.findViewById(R.id.tv_confirm_pay);
        cl_balance = contentView.findViewById(R.id.cl_balance);
        rb_balance_choice = contentView.findViewById(R.id.rb_balance_choice);
        tv_balance_insufficient = contentView.findViewById(R.id.tv_balance_insufficient);
        cl_wechat = contentView.findViewById(R.id.cl_wechat);
        rb_wechat_choice = contentView.findViewById(R.id.rb_wechat_choice);
        tv_agreement = contentView.findViewById(R.id.tv_agreement);
        iv_break.setOnClickListener(this);
        cl_balance.setOnClickListener(this);
        cl_wechat.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);
        // Makes the bracketed agreement name inside tv_agreement tappable. TextSpanUtil applies
        // the span to the view itself; the returned string is not used here.
        getClickableSpan(getContext(), tv_agreement, tv_agreement.getText().toString());

    }

    /*******
     * 点击协议
     ************/
    private static class AgreementSpan extends ContentClickableBlueSpan {
        private Context context;
        private int agreementIndex;

        public AgreementSpan(Context context, int mType) {
            super(context);
            this.context = context;
            this.agreementIndex = mType;
        }

        /**
         * Opens the reward question agreement page in WebActivity, whatever value was passed as
         * mType.
         */
        @Override
        public void onClick(View widget) {
            WebActivity.intoWeb(context, "", "https://h5.app.example/protocol/?code=reward-ask-question-agreement");
        }
    }

    /**
     * The range starts at the first 《 and ends one past the first 》, so both brackets are
     * included.
     */
    private static SpannableString getClickableSpan(Context context, TextView clickView, String content) {
        SpannableString spanStr = new SpannableString(content);
        TextSpanUtil.setChildTextClickSpan(clickView,
                content.indexOf("《"),
                content.indexOf("》") + 1
                , new AgreementSpan(context, 1));
        return spanStr;
    }


    /**
     * paytype receives type: 0 for balance, 1 for the cl_wechat option.
     */
    public interface OnNewItemAddedListener {
        void onNewItemAdded(int paytype);
    }

    /**
     * Dims what lies behind the dialog to 20% each time the dialog starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.2f;
        lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
    }

    /**
     * Row taps only move the selection marks and type. Confirm reports type without dismissing, so
     * closing after payment is up to the listener. Once initData has made the balance row
     * unclickable, taps on it no longer reach here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                dismiss();
                break;
            case R.id.cl_wechat:
                rb_balance_choice.setSelected(false);
                rb_wechat_choice.setSelected(true);
                type = 1;
                break;
            case R.id.cl_balance:
                rb_balance_choice.setSelected(true);
                rb_wechat_choice.setSelected(false);
                type = 0;
                break;
            case R.id.tv_confirm_pay:
                onNewItemAddedListener.onNewItemAdded(type);
                break;
        }
    }

}
