/*
 * Shows the 70% share of a fixed reward (procedures_money), rounded up to the cent and computed
 * once in the constructor. onCreate binds the views and fills in the share and the total reward.
 * tv_sure passes both as strings to ItemOnClickInterface and leaves closing to the caller.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.DoubleUtil;

import java.math.BigDecimal;

/*
 * 描述：    不提问直接获取悬赏
 */
public class QuestionSetMoneyDialog extends Dialog implements View.OnClickListener {
    private ImageView iv_close;

    private TextView tv_reward_money;

    private TextView tv_content;

    private TextView tv_sure;

    private View contentView;

    private ItemOnClickInterface itemOnClickInterface;



    private double serve = 0.7;//当前分成比例70%
    private double mul;

    private double procedures_money;//回答者获得金额
    private double money;

    /**
     * Leaves money, the share and the listener unset, so the dialog shows ￥0.0 and tv_sure does
     * nothing.
     */
    public QuestionSetMoneyDialog(Context context) {
        super(context);

    }

    public QuestionSetMoneyDialog(Context context, double money, ItemOnClickInterface itemOnClickInterface) {
        super(context);
        this.money = money;
        this.itemOnClickInterface = itemOnClickInterface;
        mul=  DoubleUtil.mul(money,serve,2);
        // Example: money 9.99 gives 6.993, rounded up to 7.00; money 15 gives 10.50.
        procedures_money = new BigDecimal(Double.toString( serve)).multiply(new BigDecimal(Double.toString( money))).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_question_set_money, null);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }


    private void initData() {
        // Concatenating a double drops trailing zeros, so 10.50 shows as ￥10.5.
        tv_reward_money.setText("￥" + procedures_money);
        // The total is also a double turned into text by String.valueOf, so 15 reads as "15.0".
        tv_content.setText(String.format(getContext().getString(R.string.money_reward_total_reward),String.valueOf(money)));
    }


    private void initView() {
        iv_close = contentView.findViewById(R.id.iv_close);
        tv_reward_money = contentView.findViewById(R.id.tv_reward_money);
        tv_content = contentView.findViewById(R.id.tv_content);
        tv_sure = contentView.findViewById(R.id.tv_sure);

        iv_close.setOnClickListener(this);
        tv_sure.setOnClickListener(this);


    }



    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:

                dismiss();
                break;
            case R.id.tv_sure:
                // Without a listener the tap is ignored.
                if (itemOnClickInterface != null) {
                    itemOnClickInterface.onItemClick(String.valueOf(money), String.valueOf(procedures_money));
                }
                break;
        }
    }

    public void setItemOnClickInterface(ItemOnClickInterface itemOnClickInterface) {
        this.itemOnClickInterface = itemOnClickInterface;
    }

    public interface ItemOnClickInterface {
        void onItemClick(String money, String procedures_money);



    }
}
