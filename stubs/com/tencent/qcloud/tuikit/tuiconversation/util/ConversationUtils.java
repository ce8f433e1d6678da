// Stand-in for TUIKit's conversation converter (not served).
package com.tencent.qcloud.tuikit.tuiconversation.util;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationMessageInfo;
import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationUtils {
    /** Returns null for a null conversation. */
    public static ConversationInfo convertV2TIMConversation(V2TIMConversation conversation) {
        if (conversation == null) return null;
        ConversationInfo info = new ConversationInfo();
        info.setType(ConversationInfo.TYPE_COMMON);
        info.setConversationId(conversation.getConversationID());
        // Only the user id is taken, so a group conversation gets a null id here; TUIKit takes the
        // group id for group conversations.
        info.setId(conversation.getUserID());
        info.setTitle(conversation.getShowName());
        List<Object> icons = new ArrayList<>();
        if (conversation.getFaceUrl() != null && !conversation.getFaceUrl().isEmpty()) {
            icons.add(conversation.getFaceUrl());
        }
        info.setIconUrlList(icons);
        info.setUnRead(conversation.getUnreadCount());
        info.setShowDisturbIcon(conversation.getRecvOpt() == V2TIMMessageManager.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE);
        ConversationMessageInfo last = ConversationMessageInfoUtil.createMessageInfo(conversation.getLastMessage());
        info.setLastMessage(last);
        info.setLastMessageTime(last != null ? last.getMsgTime() : conversation.getDraftTimestamp());
        if (conversation.getDraftText() != null && !conversation.getDraftText().isEmpty()) {
            DraftInfo draft = new DraftInfo();
            draft.setDraftText(conversation.getDraftText());
            draft.setDraftTime(conversation.getDraftTimestamp());
            info.setDraft(draft);
        }
        return info;
    }
}
