package com.lemon.apairofdoctors.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;

/**
 * {@link PasswordView} for withdrawals: under the amount it shows the service fee, its rate and
 * the withdrawal channel.
 */
public class WithdrawalPopupView extends PasswordView {
    private final TextView feeTv;

    public WithdrawalPopupView(Context context) {
        this(context, null);
    }

    public WithdrawalPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleTv.setText("请输入提现密码");
        feeTv = new TextView(context);
        feeTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        feeTv.setTextColor(getResources().getColor(R.color.gray_999));
        feeTv.setGravity(Gravity.CENTER);
        infoGroup.addView(feeTv);
    }

    /**
     * @param money      amount that arrives
     * @param serveCost  service fee rate as the server states it
     * @param serveMoney service fee
     * @param type       channel: 2 the partner bank, otherwise the normal one
     */
    public void setPayMoney(String money, String serveCost, String serveMoney, int type) {
        setPayMoney(money);
        StringBuilder sb = new StringBuilder("服务费：￥").append(serveMoney);
        if (!TextUtils.isEmpty(serveCost)) {
            sb.append("（费率 ").append(serveCost).append("）");
        }
        sb.append("\n提现通道：").append(type == 2 ? "中信银行" : "普通");
        feeTv.setText(sb);
    }
}
