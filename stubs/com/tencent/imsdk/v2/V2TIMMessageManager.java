// Stand-in for the Tencent IM SDK message manager: creates, sends, lists and deletes one-to-one
// messages in the in-memory store (IMStore) and keeps per-user receive options.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    public static final int V2TIM_RECEIVE_MESSAGE = 0;
    public static final int V2TIM_NOT_RECEIVE_MESSAGE = 1;
    public static final int V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE = 2;

    public static final int V2TIM_PRIORITY_DEFAULT = 0;

    V2TIMMessageManager() {
    }

    static V2TIMMessage newText(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.textElem = new V2TIMTextElem(text);
        return m;
    }

    static V2TIMMessage newCustom(byte[] data, String description, String extension) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem(data, description, extension);
        return m;
    }

    static V2TIMMessage newImage(String path) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE;
        m.imageElem = new V2TIMImageElem(path);
        return m;
    }

    static V2TIMMessage newFace(int index, byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_FACE;
        m.faceElem = new V2TIMFaceElem(index, data);
        return m;
    }

    public V2TIMMessage createTextMessage(String text) {
        return newText(text);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return newCustom(data, null, null);
    }

    public V2TIMMessage createCustomMessage(byte[] data, String description, String extension) {
        return newCustom(data, description, extension);
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return newImage(imagePath);
    }

    /**
     * Stores the message in the conversation with receiver and reports it sent. A failed message
     * that is sent again keeps its id and moves to the end. Returns the message id.
     */
    public String sendMessage(final V2TIMMessage message, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        IMStore store = IMStore.get();
        if (message == null) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "message is null");
            return null;
        }
        if (!store.isLoggedIn()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return message.msgID;
        }
        if (receiver == null || receiver.isEmpty()) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "receiver is empty");
            return message.msgID;
        }
        if (message.msgID != null) {
            store.remove(message);
        } else {
            message.msgID = store.nextId("msg");
        }
        message.sender = store.loginUser;
        message.userID = receiver;
        message.self = true;
        message.read = true;
        message.timestamp = store.now();
        if (callback != null) store.post(() -> callback.onProgress(100));
        if (store.requireFriend && !store.friends.contains(receiver)) {
            message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            store.store(message, false);
            store.error(callback, IMStore.ERR_NOT_FRIENDS, "the receiver is not a friend");
            return message.msgID;
        }
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        store.store(message, false);
        store.value(callback, message);
        return message.msgID;
    }

    /** Messages of the conversation with userID older than lastMsg (all when null), newest first. */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<V2TIMMessage> result = new ArrayList<>();
        IMStore.Conv c = store.convs.get(userID);
        if (c != null) {
            int end = c.messages.size();
            if (lastMsg != null) {
                end = 0;
                for (int i = 0; i < c.messages.size(); i++) {
                    if (c.messages.get(i).msgID != null && c.messages.get(i).msgID.equals(lastMsg.msgID)) {
                        end = i;
                        break;
                    }
                }
            }
            int start = count > 0 ? Math.max(0, end - count) : 0;
            result.addAll(c.messages.subList(start, end));
            Collections.reverse(result);
        }
        store.value(callback, result);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        IMStore.Conv c = store.convs.get(userID);
        if (c != null) {
            for (V2TIMMessage m : c.messages) m.read = true;
            if (c.unread != 0) {
                c.unread = 0;
                store.notifyConversation(c, false);
                store.notifyTotalUnread();
            }
        }
        store.success(callback);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        long before = store.totalUnread();
        if (messages != null) {
            for (V2TIMMessage m : messages) {
                if (m != null) store.remove(m);
            }
        }
        if (before != store.totalUnread()) store.notifyTotalUnread();
        store.success(callback);
    }

    public void setC2CReceiveMessageOpt(List<String> userIDList, int opt, V2TIMCallback callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty() || opt < V2TIM_RECEIVE_MESSAGE || opt > V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "invalid userIDList or opt");
            return;
        }
        for (String id : userIDList) {
            if (id == null) continue;
            store.recvOpts.put(id, opt);
            IMStore.Conv c = store.convs.get(id);
            if (c != null) store.notifyConversation(c, false);
        }
        store.success(callback);
    }

    public void getC2CReceiveMessageOpt(List<String> userIDList, V2TIMValueCallback<List<V2TIMReceiveMessageOptInfo>> callback) {
        IMStore store = IMStore.get();
        if (!store.isLoggedIn()) {
            store.error(callback, IMStore.ERR_NOT_LOGGED_IN, "not logged in");
            return;
        }
        if (userIDList == null || userIDList.isEmpty()) {
            store.error(callback, IMStore.ERR_INVALID_PARAMETERS, "userIDList is empty");
            return;
        }
        List<V2TIMReceiveMessageOptInfo> result = new ArrayList<>();
        for (String id : userIDList) {
            if (id == null) continue;
            V2TIMReceiveMessageOptInfo info = new V2TIMReceiveMessageOptInfo();
            info.userID = id;
            Integer opt = store.recvOpts.get(id);
            info.c2CReceiveMessageOpt = opt == null ? V2TIM_RECEIVE_MESSAGE : opt;
            result.add(info);
        }
        store.value(callback, result);
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !IMStore.get().msgListeners.contains(listener)) IMStore.get().msgListeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        IMStore.get().msgListeners.remove(listener);
    }
}
