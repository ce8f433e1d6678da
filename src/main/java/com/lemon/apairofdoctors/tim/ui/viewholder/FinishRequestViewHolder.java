/*
 * Renders a message carrying an InvitationBean as agree and not-agree buttons handled by the
 * ChatMsgAdp adapter. Each bind tags both buttons with the InvitationBean. The buttons are enabled
 * only when the other party sent the message and its orderId equals the adapter's current order
 * info. Clicks pass a fast-click filter before reaching onFinishRequestBtnClick. Rows of type 275
 * are collapsed to zero height.
 */
package com.lemon.apairofdoctors.tim.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.tim.ui.chatmsg.ChatMsgAdp;
import com.lemon.apairofdoctors.utils.DoubleClickUtils;
import com.lemon.apairofdoctors.vo.ChatOrderInfoVo;
import com.tencent.qcloud.tuikit.tuichat.bean.InvitationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

public class FinishRequestViewHolder extends MessageContentHolder {

    private View notArgeeBtn;
    private View agreeBtn;

    public FinishRequestViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgContentFrame.setBackground(null);

        InvitationBean invitationBean = msg.getInvitationBean();
        // The bean goes into the tag because the listeners are set once in initVariableViews; the
        // click handler reads whichever invitation is bound at that moment.
        notArgeeBtn.setTag(invitationBean);
        agreeBtn.setTag(invitationBean);
        if (msg.isSelf()) {
            notArgeeBtn.setEnabled(false);
            agreeBtn.setEnabled(false);
        } else {
            // Example: with a current order id of A1, an invitation for A1 enables both buttons.
            // An invitation for A0, or no current order info at all, disables them.
            // TextUtils.equals also treats two null ids as equal.
            ChatOrderInfoVo orderInfoVo = ((ChatMsgAdp) mAdapter).getCurrentOrderInfo();
            if (orderInfoVo != null && TextUtils.equals(invitationBean.orderId, orderInfoVo.orderId)) {
                notArgeeBtn.setEnabled(true);
                agreeBtn.setEnabled(true);
            } else {
                notArgeeBtn.setEnabled(false);
                agreeBtn.setEnabled(false);
            }
        }

    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // GONE plus zero height removes type 275 rows from the list; the else branch resets a
        // recycled holder to WRAP_CONTENT.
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
        notArgeeBtn = itemView.findViewById(R.id.tv_notAgree);
        notArgeeBtn.setOnClickListener(v -> onBtnClick(v));

        agreeBtn = itemView.findViewById(R.id.tv_agree);
        agreeBtn.setOnClickListener(v -> onBtnClick(v));
    }

    private void onBtnClick(View view) {
        // Drops the click when DoubleClickUtils reports a rapid repeat tap, so a quick double
        // press does not reach the adapter a second time.
        if (DoubleClickUtils.isFastClick()) {
            return;
        }

        ((ChatMsgAdp) mAdapter).onFinishRequestBtnClick(view, (InvitationBean) view.getTag());
    }

}
