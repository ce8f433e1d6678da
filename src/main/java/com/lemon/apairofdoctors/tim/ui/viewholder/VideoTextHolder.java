/*
 * Turns a call-record custom message into one line of text with a video icon. layoutVariableViews
 * reads the custom element's bytes, parses them with Gson into a VideoCallBean and lets getText
 * choose the wording from its action and the sender. The result goes to FaceManager for emoji
 * handling. Font size, text color and the icon follow the chat properties: the white icon for the
 * user's own messages, the black one for the other side's.
 */
package com.lemon.apairofdoctors.tim.ui.viewholder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lemon.apairofdoctors.R;
import com.lemon.apairofdoctors.utils.TimeUtils;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.VideoCallBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

/**
 * description:音视频通话提示信息
 */
public class VideoTextHolder extends MessageContentHolder {

    private TextView msgBodyText;

    public VideoTextHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void initVariableViews() {
        msgBodyText = (TextView) rootView.findViewById(R.id.msg_body_tv);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.message_adapter_content_text;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        msgBodyText.setVisibility(View.VISIBLE);

        V2TIMCustomElem customElem = msg.getTimMessage().getCustomElem();
        // new String(byte[]) decodes with the platform default charset before Gson reads the JSON.
        String dataStr = new String(customElem.getData());
        Gson gson = new Gson();
        VideoCallBean videoCallBean = gson.fromJson(dataStr, VideoCallBean.class);

        FaceManager.handlerEmojiText(msgBodyText, getText(videoCallBean, msg.isSelf()), false);

        // A size of 0 counts as unset, so the layout's own text size is kept.
        if (properties.getChatContextFontSize() != 0) {
            msgBodyText.setTextSize(properties.getChatContextFontSize());
        }
        if (msg.isSelf()) {
            // The icon and its 4 px padding are applied only together with a non-zero color, so
            // with no right-side color configured the text shows without an icon.
            if (properties.getRightChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getRightChatContentFontColor());
                Drawable srcDrawable = TUIChatService.getAppContext().getResources().getDrawable(R.drawable.ic_video_white);
                msgBodyText.setCompoundDrawablePadding(4);
                msgBodyText.setCompoundDrawablesWithIntrinsicBounds(srcDrawable, null, null, null);
            }
        } else {
            // Same rule for the other party's messages, using the black icon.
            if (properties.getLeftChatContentFontColor() != 0) {
                msgBodyText.setTextColor(properties.getLeftChatContentFontColor());
                Drawable srcDrawable = TUIChatService.getAppContext().getResources().getDrawable(R.drawable.ic_video_black);
                msgBodyText.setCompoundDrawablePadding(4);
                msgBodyText.setCompoundDrawablesWithIntrinsicBounds(srcDrawable, null, null, null);
            }
        }

    }


    /**
     * Maps action codes 1 to 6 to fixed strings. For 1 to 4 the wording depends on isSelf, because
     * the same event reads differently to each side. For example, action 2 on the user's own
     * message says the other party declined, while on the other's message it says the call was
     * declined. Actions 5 and 6 read the same for both sides.
     */
    private String getText(VideoCallBean videoCallBean, boolean isSelf) {
        switch (videoCallBean.action) {
            case 1:
                if (isSelf) {
                    return " 已取消";
                } else {
                    return " 对方已取消";
                }
            case 2:
                if (isSelf) {
                    return " 对方已拒绝";
                } else {
                    return " 已拒绝";
                }
            case 3:
                if (isSelf) {
                    return " 对方忙线中";
                } else {
                    return " 忙线未接听";
                }
            case 4:
                if (isSelf) {
                    return " 对方无应答";
                } else {
                    return " 对方已取消";
                }
            case 5:
                // Appends the call duration, formatted by TimeUtils.formatSecondsTo00, to the
                // fixed prefix.
                return " 通话时长" + TimeUtils.formatSecondsTo00(videoCallBean.duration);
            case 6:
                return " 请求视频通话";
            default:
                // Any action code outside 1 to 6 gets a notice asking the user to upgrade the app
                // to view the message.
                return "当前版本不支持查看该类型消息，请升级APP后查看";
        }
    }

}
