/*
 * Lets the user type a whole-number reward for a question, shows the percentage fee and the total
 * that follow from it, and hands the three amounts to ItemOnClickInterface on confirm. Each edit
 * of et_money goes through mTextWatcher, and setCost does the same after a new rate. Both parse
 * the text, recompute money, procedures_money and num_money, set a tip for amounts under 1 or over
 * 10000, and call initData to redraw the fee line. onClick reads those shared fields, so it sends
 * whatever the last non-empty edit produced. Type 0 also shows tv_free, which calls
 * onItemFreeClick.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.utils.DoubleUtil;
import com.lemon.apairofdoctors.utils.ToastUtil;

import java.math.BigDecimal;

/*
 * 描述：    提问悬赏
 */
public class QuestionRewardDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_close;

    private TextView tv_free;

    private TextView tv_sure;

    private View contentView;

    private ItemOnClickInterface itemOnClickInterface;



    private TextView tv_service_charge_number;

    private EditText et_money;

    private double num_money;//需支付总金额
    private long money;//悬赏金额
    private double procedures_money;//手续费
    private String serveCost;
    private String content;

    private TextView tv_content;
    private TextView tv_tips;
    /**
     * 0 shows the tv_free button; any other value hides it.
     */
    private int  Type;

    /**
     * Fee rate as a fraction: serveCost divided by 100. It stays 0 when serveCost is empty, which
     * makes every fee 0.
     */
    private double serve;

    /**
     * Rounds the rate to two decimals here, e.g. "10" gives 0.10. money is the amount to prefill.
     */
    public QuestionRewardDialog(Context context, String serveCost, int Type, long money, ItemOnClickInterface itemOnClickInterface) {
        super(context);
        this.serveCost = serveCost;
        if (!TextUtils.isEmpty(serveCost)) {
            serve = new BigDecimal((serveCost)).divide(new BigDecimal(Double.toString(100)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        this.Type = Type;
        this.money = money;
        this.itemOnClickInterface = itemOnClickInterface;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_question_reward, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        initView();
        // The setText in initView has already fired mTextWatcher, so the amounts are computed
        // before this redraw.
        initData();
    }

    /**
     * Reads et_money, so it must be called after onCreate. When the field is empty only the rate
     * changes, and the screen is not redrawn until the next edit.
     */
    public void setCost(String serveCost) {
        this.serveCost = serveCost;
        if (!TextUtils.isEmpty(serveCost)) {
            serve = new BigDecimal((serveCost)).divide(new BigDecimal(Double.toString(100)), 2, BigDecimal.ROUND_HALF_UP).doubleValue();//手续费率
        }
        if (!TextUtils.isEmpty(et_money.getText())) {
            BigDecimal recahrge = amount(et_money.getText());
            recahrge = recahrge.setScale(2, BigDecimal.ROUND_HALF_UP);
            // The fraction is dropped: "3.7" becomes 3.
            money = recahrge.longValue();//悬赏金

            // Example: rate 0.05 and money 7 give a fee of 0.35 and a total of 7.35.
            procedures_money = new BigDecimal(Double.toString(serve)).multiply(new BigDecimal(Double.toString(money))).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();//手续费
            num_money = DoubleUtil.add(procedures_money,money,2);//总金额
            // Out-of-range amounts only set a tip here. The values are still stored, and tv_sure
            // checks the range again.
            if (money < 1) {
                tv_tips.setText(R.string.question_reward_money);
            } else if(money>10000){
                tv_tips.setText("最高10000元");
            }else {
                tv_tips.setText("");
            }
            initData();
        }

    }

    /**
     * With no rate the fee line is hidden, and nothing here shows it again later.
     */
    private void initData() {
        if (!TextUtils.isEmpty(serveCost)) {
            tv_service_charge_number.setText("手续费(" + serveCost + "%)" + "：￥" + procedures_money + "\n" + "需支付：￥" + num_money);
        } else {
            tv_service_charge_number.setVisibility(View.GONE);
        }
    }

    /**
     * Needs tv_content from onCreate. An empty text keeps the layout's own text.
     */
    public void setContent(String content){
        this.content = content;
        if(!TextUtils.isEmpty(content)){
            tv_content.setText(content);
        }
    }

    /** The typed amount; a partial number such as a lone "." counts as 0, so tv_sure refuses it. */
    private static BigDecimal amount(CharSequence text) {
        try {
            return new BigDecimal(text.toString());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private void initView() {
        iv_close = contentView.findViewById(R.id.iv_close);
        tv_service_charge_number = contentView.findViewById(R.id.tv_service_charge_number);
        tv_free = contentView.findViewById(R.id.tv_free);
        tv_sure = contentView.findViewById(R.id.tv_sure);
        et_money = contentView.findViewById(R.id.et_money);
        et_money.addTextChangedListener(mTextWatcher);
        tv_content = contentView.findViewById(R.id.tv_content);
        tv_tips = contentView.findViewById(R.id.tv_tips);
        // setText fires mTextWatcher, which writes to tv_tips and tv_service_charge_number, so
        // both are bound above first. Without a positive money the field starts at 3.
        if (money > 0) {
            et_money.setText(String.valueOf(money));
        } else {
            et_money.setText("3");
        }

        if (Type == 0) {
            tv_free.setVisibility(View.VISIBLE);
        } else {
            tv_free.setVisibility(View.GONE);
        }
        iv_close.setOnClickListener(this);
        tv_free.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

    }

    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the field leaves the last amounts in place; tv_sure checks for empty text
            // separately.
            if (!TextUtils.isEmpty(s)) {
                BigDecimal recahrge = amount(s);
                recahrge = recahrge.setScale(2, BigDecimal.ROUND_HALF_UP);
                money = recahrge.longValue();
                procedures_money = new BigDecimal(Double.toString(serve)).multiply(new BigDecimal(Double.toString(money))).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();//手续费
                num_money= DoubleUtil.add(procedures_money,money,2);//总金额
                if (money < 1) {
                    tv_tips.setText(R.string.question_reward_money);
                } else if(money>10000){
                    tv_tips.setText("最高10000元");
                }else {
                    tv_tips.setText("");
                }
                initData();
            }

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:

                dismiss();
                break;
            case R.id.tv_free:
                // Repeated fast taps are ignored.
                if (DoubleClickUtils.isFastClick()) {
                    return;
                }
                itemOnClickInterface.onItemFreeClick();
                break;
            case R.id.tv_sure:
               // Checks in the same order as the watcher: empty text, amounts under 1 and amounts
               // over 10000 get a toast instead of the callback. The dialog stays open either way.
               if (itemOnClickInterface != null) {
                    if (!TextUtils.isEmpty(et_money.getText().toString())) {
                        if (money < 1) {
                            ToastUtil.showShortToast(R.string.question_reward_money);
                        } else if(money>10000){
                            ToastUtil.showShortToast("最高10000元");
                        }else {
                            itemOnClickInterface.onItemClick(String.valueOf(money), String.valueOf(procedures_money), String.valueOf(num_money));
                        }
                    } else {
                        ToastUtil.showShortToast("请输入悬赏金额");
                    }
                }
                break;
        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    /**
     * onItemClick gets the reward, fee and total as String.valueOf text, e.g. "7", "0.35", "7.35".
     */
    public interface ItemOnClickInterface {
         void onItemClick(String money, String procedures_money, String num_money);

        void onItemFreeClick();


    }
}
