/*
 * Binds selectable labels in a popup list, mirroring each item's choice flag onto the label's
 * selected state so its selector styling marks chosen entries.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.HealthySearchVO;

import java.util.List;

public class ExpandLabelPopupAdapter extends BaseQuickAdapter<HealthySearchVO, BaseViewHolder> {
    public ExpandLabelPopupAdapter(List<HealthySearchVO> data) {
        super(R.layout.item_expand_label, data);
    }
    @Override
    protected void convert(BaseViewHolder holder, HealthySearchVO item) {
        // Selection is read from the item on every bind, so updating `isChoice` and refreshing the
        // row is enough to change the highlight.
        holder.getView(R.id.tv_name).setSelected(item.isChoice());
        holder.setText(R.id.tv_name, item.getName());
    }
}
