/*
 * Binds each AreaVo to an item_area row in a BaseQuickAdapter list, showing only the area's name.
 */
package com.lemon.apairofdoctors.ui.dialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.AreaVo;

public class AreaAdapter extends BaseQuickAdapter<AreaVo, BaseViewHolder> {
    public AreaAdapter() {
        super(R.layout.item_area);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaVo item) {
        helper.setText(R.id.tv_name_AreaItem, item.name);
    }
}
