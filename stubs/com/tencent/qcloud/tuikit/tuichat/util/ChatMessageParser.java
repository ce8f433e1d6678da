// Stand-in for TUIKit chat's message parser (not served).
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class ChatMessageParser {
    /**
     * Wraps an IM message for the chat list. Returns null for null and for signalling (call
     * invitation) messages, which the chat list does not show.
     */
    public static TUIMessageBean parseMessage(V2TIMMessage message) {
        if (message == null || V2TIMManager.getSignalingManager().getSignalingInfo(message) != null) {
            return null;
        }
        return new TUIMessageBean(message);
    }
}
