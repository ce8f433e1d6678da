/*
 * Shows each reply group's content text as one row of the item_edit_quick_reply_message layout.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

/**
 * 管理分组
 */
public class ManageGroupsAdapter extends BaseQuickAdapter<ImListReplyGroupVO, BaseViewHolder> {
    private boolean edit = false;

    /**
     * No starting list is passed in, so the data has to be supplied later through the base
     * adapter.
     */
    public ManageGroupsAdapter() {
        super(R.layout.item_edit_quick_reply_message);
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    @Override
    protected void convert(BaseViewHolder holder, ImListReplyGroupVO item) {
        holder.setText(R.id.tv_name, item.content);
    }
}
