// Stand-in for TUIKit chat's holder of message rows with avatars (not served). The item layout
// (the app's message_adapter_item_content) gives the content FrameLayout (msg_content_fl) and,
// optionally, the resend icon (message_status_iv) and the peer's badge (iv_leftUserDoctorIcon);
// the time line, avatars, sending indicator and read mark are built around the content
// frame in code.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lemon.apairofdoctors.R;
import com.tencent.qcloud.tuicore.component.gatherimage.UserIconView;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class MessageContentHolder extends MessageEmptyHolder {
    /** Messages more than this many seconds apart get a time line. */
    private static final long TIME_GAP_SECONDS = 5 * 60;

    protected TextView chatTimeText;
    protected UserIconView leftUserIcon;
    protected UserIconView rightUserIcon;
    protected LinearLayout msgContentLinear;
    protected View statusImage;
    protected ProgressBar sendingProgress;
    protected TextView isReadText;
    /** The app's profession badge slot (iv_leftUserDoctorIcon), if its layout has one. */
    private final ImageView doctorIcon;

    public MessageContentHolder(View itemView) {
        super(itemView);
        buildRow();
        View badge = itemView.findViewById(R.id.iv_leftUserDoctorIcon);
        doctorIcon = badge instanceof ImageView ? (ImageView) badge : null;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, itemView.getResources().getDisplayMetrics());
    }

    @Override
    boolean itemMayBeContentFrame() {
        return false;
    }

    private void buildRow() {
        ViewGroup parent = (ViewGroup) msgContentFrame.getParent();
        int index = parent.indexOfChild(msgContentFrame);
        parent.removeView(msgContentFrame);
        View status = itemView.findViewById(R.id.message_status_iv);
        if (status != null && status.getParent() == parent) {
            if (parent.indexOfChild(status) < index) index--;
            parent.removeView(status);
        }

        android.content.Context c = itemView.getContext();
        LinearLayout column = new LinearLayout(c);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(dp(12), dp(6), dp(12), dp(6));
        chatTimeText = new TextView(c);
        chatTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        chatTimeText.setTextColor(Color.GRAY);
        chatTimeText.setGravity(Gravity.CENTER);
        chatTimeText.setVisibility(View.GONE);
        column.addView(chatTimeText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(c);
        row.setOrientation(LinearLayout.HORIZONTAL);
        leftUserIcon = new UserIconView(c);
        row.addView(leftUserIcon, new LinearLayout.LayoutParams(dp(40), dp(40)));

        msgContentLinear = new LinearLayout(c);
        msgContentLinear.setOrientation(LinearLayout.VERTICAL);
        msgContentLinear.setPadding(dp(8), 0, dp(8), 0);
        LinearLayout bubbleRow = new LinearLayout(c);
        bubbleRow.setOrientation(LinearLayout.HORIZONTAL);
        bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
        sendingProgress = new ProgressBar(c);
        sendingProgress.setVisibility(View.GONE);
        bubbleRow.addView(sendingProgress, new LinearLayout.LayoutParams(dp(16), dp(16)));
        statusImage = status;
        if (statusImage != null && statusImage.getParent() == null) {
            bubbleRow.addView(statusImage);
        } else if (statusImage == null) {
            TextView failed = new TextView(c);
            failed.setId(R.id.message_status_iv);
            failed.setText("!");
            failed.setTextColor(Color.WHITE);
            failed.setGravity(Gravity.CENTER);
            failed.setBackgroundColor(Color.RED);
            statusImage = failed;
            bubbleRow.addView(statusImage, new LinearLayout.LayoutParams(dp(20), dp(20)));
        }
        statusImage.setVisibility(View.GONE);
        bubbleRow.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // only as wide as the bubble, so that the column's gravity puts the user's own at the right
        msgContentLinear.addView(bubbleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        isReadText = new TextView(c);
        isReadText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        isReadText.setTextColor(Color.GRAY);
        isReadText.setVisibility(View.GONE);
        msgContentLinear.addView(isReadText);
        row.addView(msgContentLinear, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        rightUserIcon = new UserIconView(c);
        row.addView(rightUserIcon, new LinearLayout.LayoutParams(dp(40), dp(40)));
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(column, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Binds the content of the message bubble. */
    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void hideRead() {
        isReadText.setVisibility(View.GONE);
    }

    @Override
    public void layoutViews(final TUIMessageBean msg, final int position) {
        super.layoutViews(msg, position);
        TUIMessageBean previous = mAdapter == null ? null : mAdapter.getItem(position - 1);
        if (previous == null || msg.getMsgTime() - previous.getMsgTime() >= TIME_GAP_SECONDS) {
            chatTimeText.setVisibility(View.VISIBLE);
            chatTimeText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000)));
        } else {
            chatTimeText.setVisibility(View.GONE);
        }

        int[] size = properties.getAvatarSize();
        for (UserIconView icon : new UserIconView[]{leftUserIcon, rightUserIcon}) {
            if (size != null && size.length == 2) {
                ViewGroup.LayoutParams lp = icon.getLayoutParams();
                lp.width = dp(size[0]);
                lp.height = dp(size[1]);
                icon.setLayoutParams(lp);
            }
            icon.setRadius(dp(properties.getAvatarRadius()));
            icon.setDefaultImageResId(properties.getAvatar());
        }
        UserIconView shown = msg.isSelf() ? rightUserIcon : leftUserIcon;
        leftUserIcon.setVisibility(msg.isSelf() ? View.INVISIBLE : View.VISIBLE);
        rightUserIcon.setVisibility(msg.isSelf() ? View.VISIBLE : View.INVISIBLE);
        List<Object> urls = new ArrayList<>();
        if (msg.getFaceUrl() != null && !msg.getFaceUrl().isEmpty()) urls.add(msg.getFaceUrl());
        shown.setIconUrls(urls);
        shown.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onUserIconClick(v, position, msg);
        });
        msgContentFrame.setOnLongClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onMessageLongClick(v, position, msg);
            return true;
        });

        msgContentLinear.setGravity(msg.isSelf() ? Gravity.END : Gravity.START);
        if (doctorIcon != null) {
            // Empty slot for the peer's badge; the app's adapter loads the badge into it.
            doctorIcon.setImageDrawable(null);
            doctorIcon.setVisibility(msg.isSelf() ? View.GONE : View.VISIBLE);
        }
        Drawable bubble = msg.isSelf() ? properties.getRightBubble() : properties.getLeftBubble();
        if (bubble == null) {
            // the kit's own bubbles when the app sets none: the app's bubble shapes, on which its text colours read
            bubble = itemView.getContext().getDrawable(msg.isSelf() ? R.drawable.bg_chat_right : R.drawable.bg_chat_left);
        }
        if (bubble != null && bubble.getConstantState() != null) {
            bubble = bubble.getConstantState().newDrawable().mutate();
        }
        msgContentFrame.setBackground(bubble);

        sendingProgress.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SENDING ? View.VISIBLE : View.GONE);
        statusImage.setVisibility(msg.getStatus() == TUIMessageBean.MSG_STATUS_SEND_FAIL ? View.VISIBLE : View.GONE);

        layoutVariableViews(msg, position);
    }
}
