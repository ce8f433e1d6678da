/*
 * Shows the account-cancellation reminder screen and sends the user onward from it. The back icon
 * and the leave button close the screen. The next-step button reads the phone number that
 * intoCancellationRemind put in the intent: with a number it opens SMS verification, and without
 * one it opens the cancellation-condition screen. The screen has no presenter or view contract, so
 * createPresenter and createView both return null.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.activity.login.SmsVerifyAct;

public class CancellationRemindActivity extends BaseMvpActivity {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;
    @BindView(R.id.tv_leave)
    TextView mTvLeave;

    @Override
    protected void initView() {
        mTvTitle.setText(R.string.logout_reminder);
    }

    /**
     * Callers must pass the phone under the "phone" extra key, which onClick reads back; passing
     * null or an empty string makes the next step open CancelConditionActivity instead of SMS
     * verification.
     */
    public static void intoCancellationRemind(Context context,String phone){
        Intent intent = new Intent(context, CancellationRemindActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.iv_break, R.id.tv_leave,R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            // The back and leave cases fall through to the same finish call.
            case R.id.iv_break://返回
            case R.id.tv_leave://离开
                finish();
                break;
            case R.id.tv_next_step://下一步
                String phone = getIntent().getStringExtra("phone");
                // TextUtils.isEmpty is true for both null and "", so a missing extra also takes
                // the else branch. Both branches finish this screen so it does not stay under the
                // next one.
                if (!TextUtils.isEmpty(phone)) {
                    SmsVerifyAct.openActivity(this, phone, 4, true);
                    finish();
                } else{
                    CancelConditionActivity.intoCancelCondition(this);
                    finish();
                }
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cancellation_remind;
    }
}
