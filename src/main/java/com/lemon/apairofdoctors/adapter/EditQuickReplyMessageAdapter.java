/*
 * Shows each quick-reply item as a single row of its content text; data, click ids and dragging
 * are wired up by `EditQuickReplyAdapter`.
 */
package com.lemon.apairofdoctors.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

public class EditQuickReplyMessageAdapter extends BaseQuickAdapter<ImListReplyGroupVO.ReplyItem, BaseViewHolder> {

    public EditQuickReplyMessageAdapter() {
        super(R.layout.item_edit_quick_reply_message);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ImListReplyGroupVO.ReplyItem item) {
        baseViewHolder.setText(R.id.tv_name,item.content);
    }
}
