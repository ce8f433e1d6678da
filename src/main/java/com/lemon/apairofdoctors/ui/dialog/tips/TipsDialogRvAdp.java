/*
 * Binds each TipsBean in the list to one row of the item layout, writing its title and content
 * into the row's two text views.
 */
package com.lemon.apairofdoctors.ui.dialog.tips;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;

class TipsDialogRvAdp extends BaseQuickAdapter<TipsBean, BaseViewHolder> {
    public TipsDialogRvAdp() {
        super(R.layout.item_tips_dialog_list);
    }

    @Override
    protected void convert(BaseViewHolder holder, TipsBean item) {
        holder.setText(R.id.tv_title_TipsDialogItem, item.title);
        holder.setText(R.id.tv_content_TipsDialogItem, item.content);
    }
}
