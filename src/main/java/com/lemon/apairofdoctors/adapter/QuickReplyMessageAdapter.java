/*
 * Shows each quick-reply item's content in the tv_name view of an item_quick_reply_message row;
 * QuickReplyAdapter creates one per group page and handles its clicks.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

public class QuickReplyMessageAdapter extends BaseQuickAdapter<ImListReplyGroupVO.ReplyItem, BaseViewHolder> {
    public QuickReplyMessageAdapter() {
        super(R.layout.item_quick_reply_message);
    }

    @Override
    protected void convert(BaseViewHolder holder, ImListReplyGroupVO.ReplyItem item) {
    holder.setText(R.id.tv_name,item.content);
    }

}
