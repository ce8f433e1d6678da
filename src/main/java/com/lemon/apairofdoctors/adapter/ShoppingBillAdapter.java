/*
 * Binds the SKU lines of one goods order into item_shopping_bill rows: a rounded product image,
 * the name, the spec text, the price after a yuan sign and the count after an "x".
 * ShoppingOrderRecordAdapter creates one of these for each order row to fill that row's nested
 * list.
 */
package com.lemon.apairofdoctors.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.ImageUtils;
import com.lemon.apairofdoctors.vo.GoodsOrderAllListVO;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ShoppingBillAdapter extends BaseQuickAdapter<GoodsOrderAllListVO.RecordsDTO.AppUserOrderSkusDTO, BaseViewHolder> {
    public ShoppingBillAdapter(List<GoodsOrderAllListVO.RecordsDTO.AppUserOrderSkusDTO> data) {
        super(R.layout.item_shopping_bill, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, GoodsOrderAllListVO.RecordsDTO.AppUserOrderSkusDTO orderSkusDTO) {
        //商品图片
        ImageView image = holder.getView(R.id.image);
        ImageUtils.loadFilletImg(getContext(),orderSkusDTO.image,image,8);
        //商品名称
        holder.setText(R.id.tv_name,orderSkusDTO.productName);
        //商品规格
        holder.setText(R.id.tv_model,orderSkusDTO.skuSpecs);
        //商品价格
        holder.setText(R.id.tv_money,"￥"+orderSkusDTO.paySkuPrice);
        //商品数量
        holder.setText(R.id.tv_number,"x"+orderSkusDTO.buyCount);
    }
}
