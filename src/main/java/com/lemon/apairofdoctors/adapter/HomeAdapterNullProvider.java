/*
 * Binds the placeholder row, view type 9, that HomeFragmentAdapter.getItemType falls back to when
 * a section's data check fails; it inflates item_home_null and sets nothing on it.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.HomeVO;

public class HomeAdapterNullProvider extends BaseItemProvider<HomeVO> {


    @Override
    public int getItemViewType() {
        return 9;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_null;
    }

    @Override
    public void convert(BaseViewHolder helper, HomeVO data) {

    }
}
