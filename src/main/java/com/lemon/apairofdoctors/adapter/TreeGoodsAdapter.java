/*
 * Binds each tree entry's title to a single text view and marks that view selected when the
 * entry's isSelector flag is set.
 */
package com.lemon.apairofdoctors.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.LookingForDoctorTreeVO;

import java.util.List;

public class TreeGoodsAdapter extends BaseQuickAdapter<LookingForDoctorTreeVO, BaseViewHolder> {

    public TreeGoodsAdapter(List<LookingForDoctorTreeVO> mDatas) {
        super(R.layout.item_tree_goods, mDatas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, LookingForDoctorTreeVO item) {

        baseViewHolder.setText(R.id.tv, item.getTitle());
        // Selection comes only from the item's flag, so changing isSelector shows only after that
        // row is rebound.
        baseViewHolder.getView(R.id.tv).setSelected(item.isSelector);
    }
}
