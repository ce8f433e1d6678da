/*
 * Shows the outcome of a withdrawal request on its own screen. Callers open it through
 * intoWithDrawalResult, which packs a status code and a message into the Intent. initData reads
 * them back, chooses the success or failure icon and state text by the code, and shows the message
 * below. initView fills the title bar and makes its right-hand label visible; the back arrow and
 * that label both just close the screen.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

/**
 * Has no presenter or view contract: createPresenter and createView both return null, so the
 * screen depends only on its launching Intent.
 */
public class WithDrawalResultActivity extends BaseMvpActivity {
    @BindView(R.id.iv_tips)
    ImageView mIvTips;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;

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
        return R.layout.activity_withdrawal_result;
    }
    /**
     * Holds the code read in initData; nothing else in this class reads it.
     */
    private int code;
    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, and any value other than exactly 200, including -1, takes the
        // failure branch.
        code = intent.getIntExtra("code", -1);
        String message = intent.getStringExtra("message");
        if (code == 200) {
            mIvTips.setImageResource(R.drawable.ic_success);
            mTvState.setText("提交成功");
        } else {
            mIvTips.setImageResource(R.drawable.ic_fail);
            mTvState.setText("提现失败");

        }
        // Show the part after the first comma on its own line
        message = message.replaceFirst("\\," ,"\n");
        // For a message "a,b,c" the view shows "a" and then "b,c" on the next line; the escaped
        // comma is matched literally and later commas are kept.
        mTvTips.setText(message);

    }


    @Override
    protected void initView() {

        mTvTitle.setText("结果详情");
        mTvSetUp.setText("完成");
        mTvSetUp.setVisibility(View.VISIBLE);
        mTvSetUp.setTextColor(getResources().getColor(R.color.main_color));
    }
    /**
     * The extra keys "code" and "message" must match the ones initData reads, or the screen falls
     * back to the failure branch.
     */
    public static void intoWithDrawalResult(Context context,int code, String message) {
        Intent intent = new Intent(context, WithDrawalResultActivity.class);
        intent.putExtra("code",code);
        intent.putExtra("message",message);
        context.startActivity(intent);
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Both the back arrow and the right-hand label only close the screen; the generated binding
     * delivers these clicks through a debouncing listener.
     */
    @OnClick({R.id.iv_break, R.id.tv_set_up})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_set_up:
                finish();
                break;
        }


    }
}
