/*
 * Extends the chat message adapter with one extra row type, used for custom messages whose
 * description equals END_CUSTOMER_CHAT and shown with EndCustomerViewHolder. That holder is given
 * the adapter, so its button can call onEndCustomerChat, which forwards the click to the listener
 * the screen sets. hideEndChatItem later changes the matching message's status and type and
 * redraws only that row. Every message content row has its read marker hidden when it is bound.
 */
package com.lemon.apairofdoctors.tim.ui.customermsg;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAdp;
import com.lemon.apairofdoctors.tim.ui.viewholder.EndCustomerViewHolder;
import com.lemon.apairofdoctors.utils.LogUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

public class CustomMsgAdp extends ChatMsgAdp {

    private OnEndCustomerClickListener onEndCustomerClickListener;
    /**
     * View-type value for the end-chat row. It must differ from every type the base adapter
     * returns, or onCreateViewHolder would send those rows here.
     */
    private static final int ITEM_TYPE_END_CUSTOMER_CHAT = 503;
    /**
     * 结束咨询
     */
    public static final String END_CUSTOMER_CHAT = "endChat";

    @Override
    public int getItemViewType(int position) {
        TUIMessageBean messageBean = getItem(position);
        // A missing item falls back to the base adapter's type.
        if (messageBean == null) {
            return super.getItemViewType(position);
        }
        // Only custom elements are checked. A custom message with any other description, including
        // null, falls through to the base type, because TextUtils.equals handles null.
        if (messageBean.getTimMessage().getCustomElem() != null) {
            String extra = messageBean.getTimMessage().getCustomElem().getDescription();
            // Logs every custom message's description at error level on each type lookup.
            LogUtil.getInstance().e("客服停止消息desc：" + extra + "   " + position);
            if (TextUtils.equals(END_CUSTOMER_CHAT, extra)) {
                return ITEM_TYPE_END_CUSTOMER_CHAT;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType != ITEM_TYPE_END_CUSTOMER_CHAT) {
            return super.onCreateViewHolder(parent, viewType);
        }
        // Inflates the shared message item layout; only the holder class differs from the other
        // rows.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_item_content, parent, false);
        EndCustomerViewHolder endCustomerViewHolder = new EndCustomerViewHolder(view);
        endCustomerViewHolder.setAdapter(this);
        return endCustomerViewHolder;
    }

    //结束咨询
    public void onEndCustomerChat(View where, String msgInfoId) {
        // The click is dropped when no listener has been set.
        if (onEndCustomerClickListener != null) {
            onEndCustomerClickListener.onBtnClick(where, msgInfoId);
        }
    }

    public interface OnEndCustomerClickListener {
        void onBtnClick(View where, String msgInfoId);
    }

    public void setOnEndCustomerClickListener(OnEndCustomerClickListener onEndCustomerClickListener) {
        this.onEndCustomerClickListener = onEndCustomerClickListener;
    }

    /**
     * 隐藏结束问诊通知
     */
    public void hideEndChatItem(String msgInfoId) {
        // A linear scan that stops at the first message whose id matches; if none matches, nothing
        // changes.
        for (int i = 0; i < getItemCount(); i++) {
            TUIMessageBean messageBean = getItem(i);
            if (messageBean != null && TextUtils.equals(msgInfoId, messageBean.getId())) {
                messageBean.setStatus(275);
                messageBean.setMsgType(275);
                // Rebinds only this row, so its new status and type take effect without refreshing
                // the whole list.
                notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Read markers are hidden for every message content row; other holders go straight to the
        // base binding.
        if (holder instanceof MessageContentHolder) {
            ((MessageContentHolder) holder).hideRead();
        }
        super.onBindViewHolder(holder, position);
    }
}
