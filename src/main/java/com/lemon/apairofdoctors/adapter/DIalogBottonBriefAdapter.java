package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.bean.BottonBriefBean;

/**
 * The paragraphs of the bottom brief introduction dialog: a title over its text each.
 */
public class DIalogBottonBriefAdapter extends BaseQuickAdapter<BottonBriefBean, BaseViewHolder> {

    public DIalogBottonBriefAdapter() {
        super(R.layout.item_botton_brief_dialog);
    }

    @Override
    protected void convert(BaseViewHolder holder, BottonBriefBean item) {
        holder.setText(R.id.tv_title_BriefItem, item.title);
        holder.setText(R.id.tv_content_BriefItem, item.content);
    }
}
