/*
 * Binds sign-in calendar cells, marking a cell as signed when its day number is at or below the
 * count passed to setDays.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.SignInAllListVO;

import java.util.List;

public class GoldSignInAdapter extends BaseQuickAdapter<SignInAllListVO, BaseViewHolder> {

    /**
     * Signed-day count. It is 0 until setDays is called, so no cell is selected, and setDays does
     * not notify the adapter.
     */
    private int days;

    public GoldSignInAdapter(List<SignInAllListVO> data) {
        super(R.layout.item_gold_sign_in, data);
    }

    public void setDays(int days) {
        this.days = days;
    }

    @Override
    protected void convert(BaseViewHolder holder, SignInAllListVO item) {
        // Example: with days 3, cells for days 1 to 3 are selected and show the signed label,
        // while day 4 shows its date.
        holder.getView(R.id.cl_gold_coin).setSelected(item.day <= days);
        holder.getView(R.id.tv_gold_coin_num).setSelected(item.day <= days);
        holder.setText(R.id.tv_gold_coin_num, "+" + item.gold);
        if (item.day <= days) {
            holder.setText(R.id.tv_time, "已签");
        } else {
            holder.setText(R.id.tv_time, item.date);
        }
    }
}
