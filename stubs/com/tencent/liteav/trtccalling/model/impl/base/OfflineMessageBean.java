// Stand-in for the TUICalling module's offline push payload (not served).
package com.tencent.liteav.trtccalling.model.impl.base;

public class OfflineMessageBean {
    public int version = 1;
    public int chatType = 1;
    /** 1 chat message, 2 call invitation. */
    public int action = 1;
    public String sender = "";
    public String nickname = "";
    public String content = "";
    /** Seconds since the epoch. */
    public long sendTime;

    @Override
    public String toString() {
        return "OfflineMessageBean{version=" + version + ", chatType=" + chatType + ", action=" + action
                + ", sender='" + sender + "', nickname='" + nickname + "', sendTime=" + sendTime + ", content='" + content + "'}";
    }
}
