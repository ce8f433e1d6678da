// Stand-in for TUIKit chat's chat view (not served), built in code: title bar, notice bar, message
// list, the app's video-call bars, and the input bar. Messages go through the presenter.
package com.tencent.qcloud.tuikit.tuichat.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.noticelayout.NoticeLayout;
import com.tencent.qcloud.tuikit.tuichat.presenter.C2CChatPresenter;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.InputView;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageRecyclerView;

public class ChatView extends LinearLayout {
    protected C2CChatPresenter presenter;
    private ChatInfo chatInfo;
    private final TitleBarLayout titleBar;
    private final NoticeLayout noticeLayout;
    private final MessageRecyclerView messageLayout;
    private final TextView videoLayout;
    private final TextView chatVideo;
    private final InputView inputLayout;

    public ChatView(Context context) {
        this(context, null);
    }

    public ChatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        int wrap = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(match, wrap));
        noticeLayout = new NoticeLayout(context);
        addView(noticeLayout, new LayoutParams(match, wrap));
        messageLayout = new MessageRecyclerView(context);
        addView(messageLayout, new LayoutParams(match, 0, 1));
        videoLayout = bar(context, "发起视频");
        addView(videoLayout, new LayoutParams(match, wrap));
        chatVideo = bar(context, "视频接诊");
        addView(chatVideo, new LayoutParams(match, wrap));
        inputLayout = new InputView(context);
        inputLayout.setChatLayout(this);
        addView(inputLayout, new LayoutParams(match, wrap));
    }

    private TextView bar(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(0xFF5C9EFF);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setVisibility(GONE);
        return tv;
    }

    public void setPresenter(C2CChatPresenter presenter) {
        this.presenter = presenter;
        messageLayout.setPresenter(presenter);
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public NoticeLayout getNoticeLayout() {
        return noticeLayout;
    }

    public MessageRecyclerView getMessageLayout() {
        return messageLayout;
    }

    public InputView getInputLayout() {
        return inputLayout;
    }

    /** Bar that starts a video call during a consultation (hidden until the app shows it). */
    public TextView getVIdeoLayout() {
        return videoLayout;
    }

    /** Bar that takes a waiting video consultation (hidden until the app shows it). */
    public TextView getChatVideo() {
        return chatVideo;
    }

    /** Sends message (retry: sends a failed one again) and scrolls to it once it is sent. */
    public void sendMessage(TUIMessageBean message, boolean retry) {
        if (presenter == null) return;
        presenter.sendMessage(message, retry, new IUIKitCallback() {
            @Override
            public void onSuccess(Object data) {
                BackgroundTasks.getInstance().runOnUiThread(() -> scrollToEnd());
            }
        });
    }

    public void scrollToEnd() {
        messageLayout.scrollToEnd();
    }
}
