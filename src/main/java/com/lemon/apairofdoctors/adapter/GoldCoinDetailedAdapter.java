/*
 * Binds one gold-coin transaction per row: title, signed amount, time and the balance remaining
 * after it.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.GoldRecordGoldDetailVO;

import java.util.List;

public class GoldCoinDetailedAdapter extends BaseQuickAdapter<GoldRecordGoldDetailVO, BaseViewHolder> {
    public GoldCoinDetailedAdapter(List<GoldRecordGoldDetailVO> data) {
        super(R.layout.item_gold_coin_detailed, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, GoldRecordGoldDetailVO item) {
        holder.setText(R.id.tv_name,item.title);
        // Type 1 is shown as a deduction with "-"; every other type gets "+". For example type 1
        // with `dealGold` 50 shows "-50".
        holder.setText(R.id.tv_num,(item.type == 1?"-":"+") +item.dealGold);
        holder.setText(R.id.tv_time,item.createTime);
        holder.setText(R.id.tv_gold_num,String.valueOf(item.residueGold));
    }

}
