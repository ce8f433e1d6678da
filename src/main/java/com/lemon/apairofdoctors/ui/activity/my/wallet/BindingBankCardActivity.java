/*
 * Declares a BaseMvpActivity whose hooks report layout id 0 and return null for both presenter and
 * view, and whose data and view setup methods do nothing.
 */
package com.lemon.apairofdoctors.ui.activity.my.wallet;

import com.lemon.apairofdoctors.base.BaseMvpActivity;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

public class BindingBankCardActivity extends BaseMvpActivity {
    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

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
