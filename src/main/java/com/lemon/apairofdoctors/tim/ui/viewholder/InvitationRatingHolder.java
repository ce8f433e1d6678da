/*
 * Renders a centered message whose button opens EvaluateActivity for the message's order. Each
 * bind stores the whole TUIMessageBean in the button tag and collapses type 275 rows to zero
 * height. The click listener is attached once and reads that tag. It takes orderId from the
 * InvitationBean plus the sender's user id, or shows an error toast when no InvitationBean is
 * present.
 */
package com.lemon.apairofdoctors.tim.ui.viewholder;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.ui.activity.my.order.EvaluateActivity;
import com.lemon.apairofdoctors.utils.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.InvitationBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageEmptyHolder;

public class InvitationRatingHolder extends MessageEmptyHolder {
    private View toRatingBtn;

    public InvitationRatingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.item_invitation_rating_message;
    }

    @Override
    public void layoutViews(TUIMessageBean msg, int position) {
        super.layoutViews(msg, position);

        // Storing the message, not its fields, lets the listener attached once resolve the
        // InvitationBean only at click time.
        toRatingBtn.setTag(msg);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Zero height with GONE removes the row; the else branch undoes a collapse left on a
        // recycled holder.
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
    public void initVariableViews() {
        toRatingBtn = itemView.findViewById(R.id.tv_toRating);
        toRatingBtn.setOnClickListener(v -> {
            TUIMessageBean messageBean = (TUIMessageBean) v.getTag();
            // With no tag set, the click does nothing.
            if (messageBean != null) {
                InvitationBean invitationBean = messageBean.getInvitationBean();
                if (invitationBean != null) {
                    EvaluateActivity.intoEvaluate(itemView.getContext(), invitationBean.orderId, messageBean.getUserId());
                } else {
                    ToastUtil.showShortToast("数据错误，无法评分");
                }
            }
        });

        View rootLayout = itemView.findViewById(R.id.lly_root);
        // Gravity is changed once at creation on the existing params object; the cast requires
        // lly_root's parent to be a FrameLayout, otherwise a ClassCastException is thrown.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
        params.gravity = Gravity.CENTER;
    }
}
