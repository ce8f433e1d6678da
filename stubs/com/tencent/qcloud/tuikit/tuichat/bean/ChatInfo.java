// Stand-in for TUIKit chat's chat description (not served): peer id, chat type, name and draft.
package com.tencent.qcloud.tuikit.tuichat.bean;

import com.tencent.qcloud.tuikit.tuiconversation.bean.DraftInfo;

import java.io.Serializable;

/**
 * Carries only id, type, name and draft, while TUIKit's ChatInfo also holds fields such as the
 * top-chat flag.
 */
public class ChatInfo implements Serializable {
    public static final int TYPE_C2C = 1;
    public static final int TYPE_GROUP = 2;

    private String id;
    private int type = TYPE_C2C;
    private String chatName;
    private DraftInfo draft;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getChatName() {
        return chatName;
    }

    public void setChatName(String chatName) {
        this.chatName = chatName;
    }

    public DraftInfo getDraft() {
        return draft;
    }

    public void setDraft(DraftInfo draft) {
        this.draft = draft;
    }

    @Override
    public String toString() {
        return "ChatInfo{id='" + id + "', type=" + type + ", chatName='" + chatName + "'}";
    }
}
