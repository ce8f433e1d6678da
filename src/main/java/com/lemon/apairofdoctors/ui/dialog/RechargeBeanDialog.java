/*
 * Shows a bottom-anchored sheet for buying beans with money, where the user pays from the saved
 * account balance or the cl_wechat option, and reports the choice through OnNewItemAddedListener.
 * onCreate inflates the layout and wires the views in initView. setData must come after that,
 * since it writes straight into those views; it also reads the saved balance to pick the default
 * payment option. The int field type carries the choice (0 for balance, 1 for the other option)
 * from setData and row clicks to the confirm button. That button passes it back with the amounts
 * and the exchange id.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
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
import com.lemon.apairofdoctors.utils.SPUtils;
import com.lemon.apairofdoctors.utils.TextViewLinesUtil;
import com.lemon.apairofdoctors.utils.child_text_click.TextSpanUtil;

import java.math.BigDecimal;

/**
 * 充值医豆
 */
public class RechargeBeanDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    /**
     * Payment choice sent on confirm: 0 means balance and 1 means the cl_wechat option. It starts
     * at 0 to match the balance indicator that initView selects.
     */
    private int type = 0;
    private ImageView iv_break, rb_balance_choice, rb_wechat_choice;
    private ConstraintLayout cl_balance, cl_wechat;
    private TextView tv_recharge_num, tv_bean_num, tv_balance_insufficient, tv_confirm_pay, tv_agreement;
    private OnNewItemAddedListener onNewItemAddedListener;
    /**
     * Assigned only by setData; the confirm click forwards all three unchanged.
     */
    private String rechargeNum, beanNum, exchangeRmb2coinId;

    public RechargeBeanDialog(Context context, OnNewItemAddedListener onNewItemAddedListener) {

        super(context, R.style.KeyboardDialog);
        this.onNewItemAddedListener = onNewItemAddedListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_recharge_bean, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Pins the window to the bottom edge at full width and content height, so the dialog
        // appears as a bottom sheet rather than a centred box.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        initView();
    }


    /**
     * 初始化view
     */
    private void initView() {
        iv_break = contentView.findViewById(R.id.iv_break);
        tv_recharge_num = contentView.findViewById(R.id.tv_recharge_num);
        tv_bean_num = contentView.findViewById(R.id.tv_bean_num);
        cl_balance = contentView.findViewById(R.id.cl_balance);
        rb_balance_choice = contentView.findViewById(R.id.rb_balance_choice);
        tv_balance_insufficient = contentView.findViewById(R.id.tv_balance_insufficient);
        cl_wechat = contentView.findViewById(R.id.cl_wechat);
        rb_wechat_choice = contentView.findViewById(R.id.rb_wechat_choice);
        tv_agreement = contentView.findViewById(R.id.tv_agreement);
        tv_confirm_pay = contentView.findViewById(R.id.tv_confirm_pay);

        // Balance is the default choice; setData switches it when the saved balance is too low.
        rb_balance_choice.setSelected(true);
        // Registering a click listener makes cl_balance clickable, so setData's later
        // setClickable(false) must run after this line to take effect.
        iv_break.setOnClickListener(this);
        cl_balance.setOnClickListener(this);
        cl_wechat.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);

        // Shows the raw stored values; setData replaces them with the formatted money and bean
        // texts.
        tv_recharge_num.setText(rechargeNum);
        tv_bean_num.setText(beanNum);

        //设置协议
        String str = "充值代表已同意《用户充值协议》";
        tv_agreement.setText(str);
        // Turns the title-marked part of the sentence into a link. In the fixed text 《 is at index
        // 7 and 》 at 14, so the span covers characters 7 up to 15, both marks included.
        getClickableSpan(getContext(), tv_agreement, tv_agreement.getText().toString());
    }

    //给协议文字设置颜色和点击事件
    private static SpannableString getClickableSpan(Context context, TextView textView, String str) {
        SpannableString mSpan = new SpannableString(str);

        //不同文字颜色区分
        TextSpanUtil.setChildTextClickSpan(textView, str.indexOf("《"), str.indexOf("》") + 1, new AgreementSpan(context, 1));

        return mSpan;
    }

    /**
     * Click handling for the agreement link. The colouring comes from ContentClickableBlueSpan,
     * and a click opens the recharge agreement page in WebActivity with an empty title.
     */
    private static class AgreementSpan extends ContentClickableBlueSpan {
        private Context context;
        private int agreementIndex;

        public AgreementSpan(Context context, int agreementIndex) {
            super(context);
            this.context = context;
            this.agreementIndex = agreementIndex;
        }

        @Override
        public void onClick(View widget) {
            WebActivity.intoWeb(context, "", "https://h5.app.example/protocol/?code=bean-recharge-agreement");
        }
    }

    /**
     * 设置充值金额、医豆数量和兑换id,并根据余额选择支付方式
     */
    public void setData(String rechargeNum, String beanNum, String exchangeRmb2coinId) {
        // Expects onCreate to have run already, because the view fields assigned in initView are
        // used directly below.
        this.rechargeNum = rechargeNum;
        this.beanNum = beanNum;
        this.exchangeRmb2coinId = exchangeRmb2coinId;
        // The money amount goes through the recharge_rmb template and
        // TextViewLinesUtil.startOneNarrow with 16; the bean count uses its own template.
        SpannableString rechargeNumSpan = TextViewLinesUtil.startOneNarrow(String.format(getContext().getString(R.string.recharge_rmb), rechargeNum), 16);
        tv_recharge_num.setText(rechargeNumSpan);
        tv_bean_num.setText(String.format(getContext().getString(R.string.recharge_coin), beanNum));

        String balance = SPUtils.getInstance().getUserBalance();
        // An empty saved balance is shown as 0. The value is rounded half-up to two decimals for
        // display, so 12.345 shows as 12.35.
        BigDecimal no_surplus_balance = new BigDecimal(balance.equals("") ? "0" : balance).setScale(2, BigDecimal.ROUND_HALF_UP);
        //校验余额是否充足
        if (balance.equals("") || Double.valueOf(balance) < Double.valueOf(rechargeNum)) {//余额不足,其他不可点击,选择微信充值
            tv_balance_insufficient.setVisibility(View.VISIBLE);
            // Disabled so that a tap on the balance row cannot reach onClick and set type back to
            // 0.
            cl_balance.setClickable(false);
            rb_balance_choice.setSelected(false);
            rb_wechat_choice.setSelected(true);
            type = 1;
            tv_balance_insufficient.setText(String.format(getContext().getString(R.string.balance_Insufficient_surplus), no_surplus_balance));
            cl_balance.setAlpha(0.5f);
        } else {//可以
            tv_balance_insufficient.setVisibility(View.VISIBLE);
            // Turns the row back on in case an earlier setData call on this dialog disabled it.
            cl_balance.setClickable(true);
            rb_balance_choice.setSelected(true);
            rb_wechat_choice.setSelected(false);
            type = 0;
            // The same label is visible in both branches; only the template differs, the shortfall
            // notice above versus the remaining-balance text here.
            tv_balance_insufficient.setText(String.format(getContext().getString(R.string.surplus_medical_bean), no_surplus_balance));
            cl_balance.setAlpha(1f);

        }

    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Dims the screen behind to 20% each time the dialog starts.
        layoutParams.dimAmount = 0.2f;
        layoutParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        // Each row click moves the selection indicator and updates type. The confirm button only
        // reports the current values and does not dismiss, so closing is left to the caller.
        switch (v.getId()) {
            case R.id.iv_break:
                this.dismiss();
                break;
            case R.id.cl_balance://余额支付
                rb_balance_choice.setSelected(true);
                rb_wechat_choice.setSelected(false);
                type = 0;
                break;
            case R.id.cl_wechat://微信
                rb_balance_choice.setSelected(false);
                rb_wechat_choice.setSelected(true);
                type = 1;
                break;
            case R.id.tv_confirm_pay://确定支付
                onNewItemAddedListener.onNewItemAdded(type, beanNum, rechargeNum, exchangeRmb2coinId);
                break;
        }
    }

    /**
     * Receives the payment choice and the strings given to setData. beanNum comes before
     * rechargeNum here, the reverse of setData's parameter order.
     */
    public interface OnNewItemAddedListener {
        void onNewItemAdded(int type, String beanNum, String rechargeNum, String exchangeRmb2coinId);
    }
}
