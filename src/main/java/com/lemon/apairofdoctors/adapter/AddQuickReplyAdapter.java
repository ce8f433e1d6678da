/*
 * Binds each quick-reply group's content text into item_quick_reply rows, using QuickReplyAdp.Vh
 * as the holder type and writing the text into that holder's tv field.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.ImListReplyGroupVO;

public class AddQuickReplyAdapter extends BaseQuickAdapter<ImListReplyGroupVO, QuickReplyAdp.Vh> {

    public AddQuickReplyAdapter() {
        super(R.layout.item_quick_reply);
    }

    @Override
    protected void convert(QuickReplyAdp.Vh helper, ImListReplyGroupVO item) {
        helper.tv.setText(item.content);
    }

    //条目布局本身就是一个TextView
    public static class Vh extends BaseViewHolder {
        TextView tv;

        public Vh(View itemView) {
            super(itemView);
            // The cast throws ClassCastException if the root view passed in is not a TextView.
            tv = (TextView) itemView;
        }
    }
}
