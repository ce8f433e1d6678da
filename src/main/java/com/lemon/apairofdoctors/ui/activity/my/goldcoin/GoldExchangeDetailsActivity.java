/*
 * Screen for exchange details that supplies only its layout resource; its view setup and data
 * loading are empty, and it supplies no presenter or view object to the base activity.
 */
package com.lemon.apairofdoctors.ui.activity.my.goldcoin;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

/**
 * 兑换详情
 */
public class GoldExchangeDetailsActivity extends BaseMvpActivity {
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_gold_exchange_details;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public VIew createView() {
        return null;
    }
}
