// Stand-in for TUIKit chat's one-to-one chat presenter (not served): loads the conversation's
// messages into the adapter, shows new ones as they arrive (marking them read), sends, resends and
// deletes messages, and keeps the input draft of the conversation.
package com.tencent.qcloud.tuikit.tuichat.presenter;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessageManager;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.MessageAdapter;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class C2CChatPresenter {
    private static final String TAG = "C2CChatPresenter";

    private ChatInfo chatInfo;
    private MessageAdapter adapter;
    private boolean listening;

    private final V2TIMAdvancedMsgListener msgListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            if (chatInfo == null || adapter == null || msg == null || msg.getUserID() == null || !msg.getUserID().equals(chatInfo.getId())) return;
            TUIMessageBean bean = ChatMessageParser.parseMessage(msg);
            if (bean == null) return;
            adapter.addMessage(bean);
            markRead();
            if (msg.getCustomElem() != null && "system".equals(msg.getCustomElem().getDescription())) {
                adapter.onReceiveSystemMsg();
            }
        }
    };

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    public ChatInfo getChatInfo() {
        return chatInfo;
    }

    public void setMessageAdapter(MessageAdapter adapter) {
        this.adapter = adapter;
    }

    /** Shows all messages of the conversation, oldest first, and listens for new ones. */
    public void loadMessages() {
        if (chatInfo == null || adapter == null) return;
        if (!listening) {
            V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener);
            listening = true;
        }
        // The stub fetches the conversation's history in one request and replaces the whole list
        // with it. The TUIKit presenter instead loads history in pages as the user scrolls up, and
        // this stub has no such paging.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(chatInfo.getId(), 0, null,
                new V2TIMValueCallback<List<V2TIMMessage>>() {
                    @Override
                    public void onSuccess(List<V2TIMMessage> messages) {
                        List<TUIMessageBean> beans = new ArrayList<>();
                        for (V2TIMMessage m : messages) {
                            TUIMessageBean bean = ChatMessageParser.parseMessage(m);
                            if (bean != null) beans.add(bean);
                        }
                        Collections.reverse(beans);
                        adapter.setDataSource(beans);
                        markRead();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        TUIChatLog.e(TAG, "loadMessages failed: " + code + " " + desc);
                        adapter.setDataSource(null);
                    }
                });
    }

    private void markRead() {
        V2TIMManager.getMessageManager().markC2CMessageAsRead(chatInfo.getId(), null);
    }

    /** Stops listening for new messages. */
    public void onDestroy() {
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
        listening = false;
    }

    /** Sends msg to the chat peer; retry sends a failed message again, moving it to the end. */
    public void sendMessage(final TUIMessageBean msg, boolean retry, final IUIKitCallback callback) {
        if (msg == null || msg.getTimMessage() == null || chatInfo == null) {
            if (callback != null) callback.onError(TAG, -1, "nothing to send");
            return;
        }
        if (adapter != null) {
            if (retry) adapter.removeMessage(msg);
            msg.setStatus(TUIMessageBean.MSG_STATUS_SENDING);
            adapter.addMessage(msg);
        }
        V2TIMManager.getMessageManager().sendMessage(msg.getTimMessage(), chatInfo.getId(), null,
                V2TIMMessageManager.V2TIM_PRIORITY_DEFAULT, false, pushInfo(msg),
                new V2TIMSendCallback<V2TIMMessage>() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(V2TIMMessage message) {
                        msg.setTimMessage(message);
                        if (adapter != null) adapter.updateMessage(msg);
                        if (callback != null) callback.onSuccess(msg);
                    }

                    @Override
                    public void onError(int code, String desc) {
                        msg.setStatus(TUIMessageBean.MSG_STATUS_SEND_FAIL);
                        if (adapter != null) adapter.updateMessage(msg);
                        if (callback != null) callback.onError(TAG, code, desc);
                    }
                });
    }

    private V2TIMOfflinePushInfo pushInfo(TUIMessageBean msg) {
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.sender = TUILogin.getLoginUser();
        entity.nickname = TUILogin.getNickName();
        entity.faceUrl = TUILogin.getFaceUrl();
        entity.content = msg.getExtra();
        entity.sendTime = System.currentTimeMillis() / 1000;
        OfflineMessageContainerBean container = new OfflineMessageContainerBean();
        container.entity = entity;
        V2TIMOfflinePushInfo info = new V2TIMOfflinePushInfo();
        info.setTitle(entity.nickname);
        info.setDesc(entity.content);
        info.setExt(new Gson().toJson(container).getBytes(StandardCharsets.UTF_8));
        return info;
    }

    public void deleteMessage(final TUIMessageBean msg) {
        if (msg == null || msg.getTimMessage() == null) return;
        V2TIMManager.getMessageManager().deleteMessages(Collections.singletonList(msg.getTimMessage()), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (adapter != null) adapter.removeMessage(msg);
            }

            @Override
            public void onError(int code, String desc) {
                TUIChatLog.e(TAG, "deleteMessage failed: " + code + " " + desc);
            }
        });
    }

    /** Keeps (or, for empty text, clears) the conversation's draft. */
    public void saveDraft(String text) {
        if (chatInfo == null || !TUILogin.isUserLogined()) return;
        V2TIMManager.getConversationManager().setConversationDraft("c2c_" + chatInfo.getId(), text, null);
    }
}
