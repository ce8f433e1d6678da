/*
 * Binds paged medical-bean records into item_recharge_detailed rows, with load-more support. Type
 * 1 records show the gift name and quantity and a minus sign before the amount, while every other
 * type hides the gift line and shows a plus sign. The note title line appears only when it is
 * non-empty, and the remaining balance is formatted into the surplus_medical_bean string.
 */
package com.lemon.apairofdoctors.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.RechargeDetailedVO;

import java.util.List;

public class RechargeDetailedAdapter extends BaseQuickAdapter<RechargeDetailedVO.RecordsDTO, BaseViewHolder> implements LoadMoreModule {
    public RechargeDetailedAdapter(List<RechargeDetailedVO.RecordsDTO> data) {
        super(R.layout.item_recharge_detailed, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeDetailedVO.RecordsDTO item) {
        holder.setText(R.id.tv_title, item.title);
        if (item.type == 1) {
            holder.getView(R.id.tv_giftName).setVisibility(View.VISIBLE);
            // For example, giftName "Rose" and number 3 display as "RoseX3".
            holder.setText(R.id.tv_giftName, item.giftName + "X" + item.number);
        } else {
            holder.getView(R.id.tv_giftName).setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats null and an empty string alike, and both hide tv_name.
        if (!TextUtils.isEmpty(item.noteTitle)) {
            holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_name,item.noteTitle);
        } else {
            holder.getView(R.id.tv_name).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_time, item.payTime);
        // For example, dealDoctorBean 50 shows "-50" for type 1 and "+50" for any other type.
        holder.setText(R.id.tv_change, (item.type == 1 ? "-" : "+") + item.dealDoctorBean);
        holder.setText(R.id.tv_surplus, String.format(getContext().getString(R.string.surplus_medical_bean), item.residueDoctorBean));

    }
}
