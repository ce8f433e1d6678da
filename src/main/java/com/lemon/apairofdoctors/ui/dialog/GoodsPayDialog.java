/*
 * A bottom payment chooser that shows the amount due and lets the user pick balance (type 0) or
 * the cl_wechat option (type 1). initView reads the stored user balance. When it is empty or below
 * rechargeNum, the balance row is dimmed, made non-clickable and type is preset to 1; otherwise
 * balance is preselected. Confirming passes type, rechargeNum and orderid to
 * OnNewItemAddedListener, and the close icon calls its Close. Neither path dismisses the dialog,
 * and an outside touch does not close it, so the listener is responsible for closing.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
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
import com.lemon.apairofdoctors.utils.SPUtils;

import java.math.BigDecimal;

public class GoodsPayDialog extends Dialog implements View.OnClickListener {
    private View contentView;
    private ImageView iv_break;
    private TextView tv_recharge_num;
    private ConstraintLayout cl_balance;
    private ConstraintLayout cl_wechat;
    private ImageView rb_balance_choice;
    private ImageView rb_wechat_choice;
    private TextView tv_wechat_not;
    private TextView tv_balance_insufficient;
    private TextView tv_the_balance_is_enough;
    private TextView tv_confirm_pay;
    /**
     * 0 selects balance and 1 selects the cl_wechat row. The value is kept in step with the two
     * selection images by initView and onClick.
     */
    private int type=0;
    private String  rechargeNum,orderid;
    private OnNewItemAddedListener onNewItemAddedListener;
    public GoodsPayDialog(Context context,String rechargeNum,
                          String orderid, OnNewItemAddedListener onNewItemAddedListener) {
        super(context, R.style.BottomDialog);
        this.rechargeNum = rechargeNum;
        this.orderid = orderid;
        this.onNewItemAddedListener=onNewItemAddedListener;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_goods_pay, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT));
        setContentView(contentView);
        setCanceledOnTouchOutside(false);

        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        initView();
    }

    private void initView() {
        iv_break = contentView.findViewById(R.id.iv_break);
        tv_recharge_num = contentView.findViewById(R.id.tv_recharge_num);
        cl_balance = contentView.findViewById(R.id.cl_balance);
        cl_wechat = contentView.findViewById(R.id.cl_wechat);
        rb_balance_choice = contentView.findViewById(R.id.rb_balance_choice);
        rb_wechat_choice = contentView.findViewById(R.id.rb_wechat_choice);
        tv_wechat_not = contentView.findViewById(R.id.tv_wechat_not);
        tv_balance_insufficient = contentView.findViewById(R.id.tv_balance_insufficient);
        tv_the_balance_is_enough = contentView.findViewById(R.id.tv_the_balance_is_enough);

        tv_confirm_pay = contentView.findViewById(R.id.tv_confirm_pay);

        iv_break.setOnClickListener(this);
        cl_balance.setOnClickListener(this);
        cl_wechat.setOnClickListener(this);
        tv_confirm_pay.setOnClickListener(this);

        // Shows the amount unformatted, prefixed with a full-width yen sign, for example "￥49.9".
        tv_recharge_num.setText("￥"+rechargeNum);

        String balance = SPUtils.getInstance().getUserBalance();
        // An empty stored balance is shown as 0. BigDecimal is built from the string, so no binary
        // floating-point rounding enters the displayed value.
        BigDecimal decimal=new BigDecimal(balance.equals("") ? "0" : balance);
        // Rounds half-up to two decimals. For example, "12.345" becomes 12.35 and "5" becomes
        // 5.00.
        BigDecimal bd1 = decimal.setScale(2, BigDecimal.ROUND_HALF_UP);//保留2位小数

        // The empty check comes first so that Double.valueOf never sees "". For example, a balance
        // of "30" against a rechargeNum of "49.9" takes the insufficient branch and preselects
        // type 1. rechargeNum must parse as a number.
        if(balance.equals("")||Double.valueOf(balance) < Double.valueOf(rechargeNum)){
            tv_balance_insufficient.setVisibility(View.VISIBLE);
            // This runs after setOnClickListener, which makes a view clickable, so the false set
            // here is the value that sticks. With the row disabled, the cl_balance case in onClick
            // cannot switch back to balance.
            cl_balance.setClickable(false);
            rb_balance_choice.setSelected(false);
            rb_wechat_choice.setSelected(true);
            type = 1;
            // The rounded balance bd1 is inserted into the resource text, so the user sees their
            // current balance next to the warning.
            tv_balance_insufficient.setText(String.format(getContext().getString(R.string.balance_Insufficient_surplus),bd1));
            cl_balance.setAlpha((float) 0.5);
        }else{
            tv_balance_insufficient.setVisibility(View.VISIBLE);
            cl_balance.setClickable(true);
            rb_balance_choice.setSelected(true);
            rb_wechat_choice.setSelected(false);
            type = 0;
            tv_balance_insufficient.setText(String.format(getContext().getString(R.string.surplus_medical_bean),bd1));
            cl_balance.setAlpha(1);
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.iv_break://关闭
                // Close defaults to a no-op, so unless the listener overrides it the close icon
                // does nothing visible.
                onNewItemAddedListener.Close();
                break;
            case R.id.cl_balance://余额
                rb_balance_choice.setSelected(true);
                rb_wechat_choice.setSelected(false);
                type = 0;
                break;
            case R.id.cl_wechat://微信
                rb_balance_choice.setSelected(false);
                rb_wechat_choice.setSelected(true);
                type = 1;
                break;
            case R.id.tv_confirm_pay://确认支付
                // Sends the current type together with the amount and order id passed to the
                // constructor. The dialog stays open.
                onNewItemAddedListener.onNewItemAdded(type,rechargeNum,orderid);
                break;
        }
    }

    /**
         * 确定事件的回调接口
         */
        public interface OnNewItemAddedListener
        {
            void onNewItemAdded(int type,String rechargeNum,String orderid);
            /**
             * Default method, so implementers only have to handle confirmation.
             */
            default void Close(){}
        }
        /**
         * Returns the close icon view. It is null until onCreate has run initView.
         */
        public View getImg() {
            return iv_break;
        }
}
