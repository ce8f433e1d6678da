// Stand-in for the Tencent IM SDK conversation manager over the in-memory store (IMStore).
package com.tencent.imsdk.v2;

import java.util.List;

public class V2TIMConversationManager {
    V2TIMConversationManager() {
    }

    /** Conversations sorted by their last message, newest first; nextSeq is the start index. */
    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMConversation> all = store.sortedConversations();
        int start = (int) Math.min(Math.max(nextSeq, 0), all.size());
        int end = count > 0 ? Math.min(all.size(), start + count) : all.size();
        V2TIMConversationResult result = new V2TIMConversationResult();
        result.conversationList.addAll(all.subList(start, end));
        result.nextSeq = end;
        result.finished = end >= all.size();
        store.value(callback, result);
    }

    public void deleteConversation(String conversationID, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStore.Conv c = store.convByConversationId(conversationID);
        if (c == null) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "conversation not found: " + conversationID);
            return;
        }
        store.convs.remove(c.userID);
        if (c.unread > 0) store.notifyTotalUnread();
        store.success(callback);
    }

    /** Saves (or clears, with null or "") the draft of a conversation. */
    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStore.Conv c = store.convByConversationId(conversationID);
        if (c == null) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "conversation not found: " + conversationID);
            return;
        }
        boolean empty = draftText == null || draftText.isEmpty();
        c.draftText = empty ? null : draftText;
        c.draftTime = empty ? 0 : store.now();
        store.notifyConversation(c, false);
        store.success(callback);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        store.value(callback, store.totalUnread());
    }

    public void addConversationListener(V2TIMConversationListener listener) {
        if (listener != null && !IMStore.get().convListeners.contains(listener)) IMStore.get().convListeners.add(listener);
    }

    public void removeConversationListener(V2TIMConversationListener listener) {
        IMStore.get().convListeners.remove(listener);
    }
}
