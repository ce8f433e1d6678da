/*
 * Lists AreaVo names, one row each, and sets each row's selected state from choice, so the chosen
 * entry shows as selected.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

/**
 * 省
 */

public class PopRegionAreaAdapter extends BaseQuickAdapter<AreaVo,BaseViewHolder> {
    public PopRegionAreaAdapter(List<AreaVo> data) {
        super(R.layout.item_pop_region_area, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AreaVo vo) {
        holder.setText(R.id.tv_area, vo.name);
        holder.findView(R.id.tv_area).setSelected(vo.choice);
    }
}
