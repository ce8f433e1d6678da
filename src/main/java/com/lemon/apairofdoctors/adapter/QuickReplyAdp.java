/*
 * Binds UserRepliesBean items into item_quick_reply rows whose root view is a TextView showing the
 * item's content. Vh keeps that TextView so convert sets the text without a view lookup.
 */
package com.lemon.apairofdoctors.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.vo.UserSigVO;

public class QuickReplyAdp extends BaseQuickAdapter<UserSigVO.UserRepliesBean, QuickReplyAdp.Vh> {
    public QuickReplyAdp() {
        super(R.layout.item_quick_reply);
    }

    @Override
    protected void convert(QuickReplyAdp.Vh holder, UserSigVO.UserRepliesBean item) {
        holder.tv.setText(item.content);
    }

    public static class Vh extends BaseViewHolder {
        TextView tv;

        public Vh(@NonNull View itemView) {
            super(itemView);
            // The layout's root view must be a TextView, or this cast fails.
            tv = (TextView) itemView;
        }
    }

}
