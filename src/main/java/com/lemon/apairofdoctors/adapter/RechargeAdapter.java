/*
 * Renders recharge options as selectable cards. cl_back's selected state follows each item's
 * choice flag. The item's type, together with its rmb value, decides whether the coin and rmb
 * amount texts or the tv_other view is shown.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.RechargeListVO;

import java.util.List;

public class RechargeAdapter extends BaseQuickAdapter<RechargeListVO, BaseViewHolder> {

    public RechargeAdapter(List<RechargeListVO> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RechargeListVO item) {
        // Selection comes only from the item's choice field; this adapter never changes it, so
        // callers update choice and refresh the row.
        holder.getView(R.id.cl_back).setSelected(item.choice);
        // Type 0 shows the coin and rmb amounts without checking the rmb value.
        if (item.type == 0) {
            holder.getView(R.id.tv_yidou).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_rmb).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_other).setVisibility(View.GONE);
            holder.setText(R.id.tv_yidou, String.format(getContext().getString(R.string.coin), String.valueOf(item.getCoin())));

            holder.setText(R.id.tv_rmb, String.format(getContext().getString(R.string.rmb_element), String.valueOf(item.getRmb())));

        } else {
            // Other types show the amounts only when rmb is set and non-zero; for example, type 1
            // with rmb 0 hides both amounts and shows only tv_other.
            if (item.getRmb() != null && item.getRmb() != 0) {
                holder.getView(R.id.tv_yidou).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_rmb).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_other).setVisibility(View.GONE);
                holder.setText(R.id.tv_yidou, String.format(getContext().getString(R.string.coin), String.valueOf(item.getCoin())));

                holder.setText(R.id.tv_rmb, String.format(getContext().getString(R.string.rmb_element), String.valueOf(item.getRmb())));

            } else {
                // Every branch sets all three visibilities, because a recycled holder keeps
                // whatever state its previous item left.
                holder.getView(R.id.tv_yidou).setVisibility(View.GONE);
                holder.getView(R.id.tv_rmb).setVisibility(View.GONE);
                holder.getView(R.id.tv_other).setVisibility(View.VISIBLE);
            }

        }
    }
}
