/*
 * Binds a list of AreaVo provinces to list rows: each row shows the province name, and the row
 * whose choice flag is set gets a white background and a visible selection marker.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.AreaVo;

import java.util.List;

/**
 * @description: 省 适配器
 */
public class PopRegionProvinceAdapter extends BaseQuickAdapter<AreaVo, BaseViewHolder> {

    private int thePrevious = -1;

    public PopRegionProvinceAdapter(@Nullable List<AreaVo> data) {
        super(R.layout.item_pop_region_province, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AreaVo item) {
        TextView tv = holder.findView(R.id.tv_province);
        holder.setText(R.id.tv_province, item.name);
        // Both branches set the background and the marker, because a recycled row keeps whatever
        // state its previous item left on it.
        if (item.choice) {
            tv.setBackgroundResource(R.color.white);
            holder.findView(R.id.view_select).setVisibility(View.VISIBLE);
        } else {
            tv.setBackgroundResource(R.color.main_butto);
            holder.findView(R.id.view_select).setVisibility(View.GONE);
        }
    }
}
