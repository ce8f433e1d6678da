/*
 * Lists AreaVo city names. The chosen entry is marked selected on a white background; the others
 * get gray_fafafa.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

/**
 * 市
 */

public class PopRegionCityAdapter extends BaseQuickAdapter<AreaVo, BaseViewHolder> {
    public PopRegionCityAdapter(List<AreaVo> data) {
        super(R.layout.item_pop_region_city, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AreaVo vo) {
        TextView v = holder.findView(R.id.tv_city);

        holder.setText(R.id.tv_city,vo.name);
        v.setSelected(vo.choice);
        // The background is set in both branches because a recycled row keeps whatever background
        // it had before.
        if (vo.choice){
            v.setBackgroundResource(R.color.white);
        }else {
            v.setBackgroundResource(R.color.gray_fafafa);
        }
    }
}
