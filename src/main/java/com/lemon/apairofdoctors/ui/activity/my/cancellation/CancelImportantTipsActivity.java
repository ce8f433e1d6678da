/*
 * Shows the important notice before account cancellation and gates the next step on an agreement
 * toggle. The user can open the agreement page, must select the agreement row, and only then moves
 * on to CancelActivity. No presenter or view is used; the agreement row's selected flag decides
 * whether next step proceeds.
 */
package com.lemon.apairofdoctors.ui.activity.my.cancellation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;
import com.lemon.apairofdoctors.ui.activity.home.WebActivity;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.lemon.apairofdoctors.views.BaseTv;

public class CancelImportantTipsActivity extends BaseMvpActivity {

    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    BaseTv mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_agreement)
    BaseTv mTvAgreement;
    @BindView(R.id.ll_agreement)
    LinearLayout mLlAgreement;
    @BindView(R.id.tv_next_step)
    TextView mTvNextStep;

    public static void intoCancelImportantTips(Context context) {
        context.startActivity(new Intent(context, CancelImportantTipsActivity.class));
    }

    /**
     * The screen makes no server calls, so it has no presenter and returns null here and from
     * createView.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cancel_important_tips;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mTvTitle.setText("注销账号重要提示");
    }

    @Override
    public VIew createView() {
        return null;
    }

    @OnClick({R.id.iv_break, R.id.tv_agreement, R.id.ll_agreement, R.id.tv_next_step})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_break:
                finish();
                break;
            case R.id.tv_agreement:
                // Opens the cancellation agreement in WebActivity with a title and page address;
                // nothing here records that it was read.
                WebActivity.intoWeb(CancelImportantTipsActivity.this, "医册注销协议", "https://h5.portal.example/protocol/?code=close-account-agreement");
                break;
            case R.id.ll_agreement:
                // Each tap flips the selection, and the next-step button copies it so both show
                // the same state.
                view.setSelected(!view.isSelected());
                mTvNextStep.setSelected(view.isSelected());
                break;
            case R.id.tv_next_step:
                // The row's own selected flag is the gate, not the button's; finishing keeps back
                // navigation from returning to this notice.
                if (mLlAgreement.isSelected()) {
                    CancelActivity.intoCancel(this);
                    finish();
                } else {
                    ToastUtil.showShortToast("请同意协议后继续");
                }
                break;
            default:
                break;
        }
    }

}
