// Stand-in for TUIKit's message converter for the conversation list (not served).
package com.tencent.qcloud.tuikit.tuiconversation.util;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationMessageInfo;

public class ConversationMessageInfoUtil {
    /** Returns null for a null message. */
    public static ConversationMessageInfo createMessageInfo(V2TIMMessage message) {
        if (message == null) return null;
        ConversationMessageInfo info = new ConversationMessageInfo();
        info.setTimMessage(message);
        info.setFromUser(message.getSender());
        info.setUserId(message.getUserID());
        info.setNickName(message.getNickName());
        info.setSelf(message.isSelf());
        info.setMsgTime(message.getTimestamp());
        info.setMsgType(TUIMessageBean.msgTypeOf(message));
        info.setStatus(TUIMessageBean.statusOf(message));
        info.setExtra(TUIMessageBean.summaryOf(message));
        return info;
    }
}
