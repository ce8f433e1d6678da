/*
 * Binds each gold-coin task row with its title, its reward prefixed by a plus sign, its
 * description, and a finish button whose selected state and label follow isFinish.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.GoldTaskListVO;

import java.util.List;

public class GoldCoinTaskAdapter extends BaseQuickAdapter<GoldTaskListVO, BaseViewHolder> {
    public GoldCoinTaskAdapter(List<GoldTaskListVO> data) {
        super(R.layout.item_gold_coin_task, data);
        addChildClickViewIds(R.id.tv_finish);
    }

    @Override
    protected void convert(BaseViewHolder holder, GoldTaskListVO item) {
        holder.setText(R.id.tv_title, item.name);
        holder.setText(R.id.tv_number, "+" + item.gold);
        holder.setText(R.id.tv_content, item.description);
        // A null isFinish counts as unfinished, the same as 0. Any other value selects the button
        // and switches it to the completed label.
        holder.getView(R.id.tv_finish).setSelected(item.isFinish != null && item.isFinish != 0);
        if (item.isFinish == null || item.isFinish == 0) {
            holder.setText(R.id.tv_finish, "去完成");
        } else {
            holder.setText(R.id.tv_finish, "已完成");
        }
    }
}
