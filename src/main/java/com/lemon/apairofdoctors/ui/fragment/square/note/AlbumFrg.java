/*
 * Album fragment that supplies only its layout, frg_album: createView and createPresenter return
 * null and the initView and initData hooks are empty, so any behavior comes from BaseMvpFragment.
 */
package com.lemon.apairofdoctors.ui.fragment.square.note;

import android.content.Context;
import android.view.View;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.base.BaseMvpFragment;
import com.lemon.apairofdoctors.base.BasePresenter;
import com.lemon.apairofdoctors.base.VIew;

/**
 * 图集
 */
public class AlbumFrg extends BaseMvpFragment {


    @Override
    protected int initLayout() {
        return R.layout.frg_album;
    }

    @Override
    public VIew createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView(View root) {

    }

    @Override
    protected void initData(Context savedInstanceState) {

    }
}
