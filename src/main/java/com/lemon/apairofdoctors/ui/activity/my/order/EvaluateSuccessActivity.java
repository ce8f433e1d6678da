/*
 * Shows the confirmation screen after an evaluation. It uses the activity_evaluate_success layout,
 * sets a fixed title in initView, and finishes when the back icon is clicked, with no presenter,
 * view or data loading.
 */
package com.lemon.apairofdoctors.ui.activity.my.order;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

public class EvaluateSuccessActivity extends BaseMvpActivity {
    @BindView(R.id.iv_break)
    ImageView mIvBreak;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_set_up)
    TextView mTvSetUp;
    @BindView(R.id.iv_set_up)
    ImageView mIvSetUp;
    @BindView(R.id.tv_evaluate)
    TextView mTvEvaluate;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        mTvTitle.setText("评价成功");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @OnClick(R.id.iv_break)
    public void onClick() {
        finish();
    }
}
