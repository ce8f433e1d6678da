/*
 * Renders a chat message as agree and not-agree buttons, reusing the finish_request_item layout.
 * initVariableViews finds the buttons once and wires both to onBtnClick. Each bind tags them with
 * the current message id and enables them by sender. A click hands the view and that id to the
 * CustomMsgAdp adapter. Messages of type 275 are collapsed to zero height.
 */
package com.lemon.apairofdoctors.tim.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.customermsg.CustomMsgAdp;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

public class EndCustomerViewHolder extends MessageContentHolder {

    private View notAgreeBtn;
    private View agreeBtn;

    public EndCustomerViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgContentFrame.setBackground(null);

        // The id is stored on the buttons because the click listeners are attached once while the
        // holder is recycled across messages; reading the tag at click time yields the message
        // currently bound.
        notAgreeBtn.setTag(msg.getId());
        agreeBtn.setTag(msg.getId());
        // Buttons are enabled only for messages from the other party.
        if (!msg.isSelf()) {
            notAgreeBtn.setEnabled(!msg.isSelf());
            agreeBtn.setEnabled(!msg.isSelf());
        } else {
            notAgreeBtn.setEnabled(false);
            agreeBtn.setEnabled(false);
        }
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Hiding alone would still leave space in the list, so the height is also set to 0. The
        // else branch restores WRAP_CONTENT because a recycled holder may still carry the
        // collapsed state of an earlier message.
        if (msg.getMsgType() == 275) {
            itemView.setVisibility(View.GONE);
            params.height = 0;
        } else {
            itemView.setVisibility(View.VISIBLE);
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        itemView.requestLayout();
    }

    @Override
    public int getVariableLayout() {
        return R.layout.finish_request_item;
    }

    @Override
    public void initVariableViews() {
        notAgreeBtn = itemView.findViewById(R.id.tv_notAgree);
        notAgreeBtn.setOnClickListener(v -> onBtnClick(v));

        agreeBtn = itemView.findViewById(R.id.tv_agree);
        agreeBtn.setOnClickListener(v -> onBtnClick(v));
    }

    /**
     * Both buttons share this handler, which casts mAdapter to CustomMsgAdp and passes the clicked
     * view together with its tagged message id.
     */
    private void onBtnClick(View view) {
        ((CustomMsgAdp) mAdapter).onEndCustomerChat(view, (String) view.getTag());
    }

}
