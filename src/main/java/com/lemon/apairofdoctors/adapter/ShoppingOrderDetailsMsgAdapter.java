/*
 * Shows title/content pairs from ShoppingOrderDetailsBean in item_shopping_order_details_msg rows,
 * with the title in tv_name and the bean's context field in tv_content.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.ShoppingOrderDetailsBean;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoppingOrderDetailsMsgAdapter extends BaseQuickAdapter<ShoppingOrderDetailsBean, BaseViewHolder> {
    public ShoppingOrderDetailsMsgAdapter(List<ShoppingOrderDetailsBean> data) {
        super(R.layout.item_shopping_order_details_msg, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ShoppingOrderDetailsBean data) {
        holder.setText(R.id.tv_name,data.title);//标题
        holder.setText(R.id.tv_content,data.context);//详情
    }
}
