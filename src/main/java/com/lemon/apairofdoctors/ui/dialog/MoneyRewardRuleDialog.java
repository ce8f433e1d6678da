/*
 * Shows the reward-rule dialog from a fixed layout with the full width and its own height. Tapping
 * outside does not close it. Tapping the confirm text calls SPUtils.saveDoctorOfferReward(),
 * dismisses the dialog and then calls the caller's Click.
 */
package com.lemon.apairofdoctors.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.SPUtils;

/**
 *
 *  赏金规则弹窗
 */
public class MoneyRewardRuleDialog extends Dialog {
    private View contentView;
    private Context context;
    private TextView tv_sure;
    public Click click;

    public MoneyRewardRuleDialog(Context context, Click click) {
        super(context, R.style.BackgroundDialog);
        this.context = context;
        // The confirm handler calls click with no null check, so callers must pass a listener.
        this.click=click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_money_reward_rule, null);
        contentView.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)); //宽充满，高自适应
        setContentView(contentView);
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        tv_sure = (TextView) contentView.findViewById(R.id.tv_sure);
        // The save and dismiss calls both run before click.OnClick(), so the callback runs after
        // the dialog has been told to close.
        tv_sure.setOnClickListener(v -> {
            SPUtils.getInstance().saveDoctorOfferReward();
            dismiss();
            click.OnClick();
        });
    }

    public interface Click {
        void OnClick();

    }


}
