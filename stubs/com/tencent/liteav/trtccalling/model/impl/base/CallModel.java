// Stand-in for the TUICalling module's call model (a demo source module, not served).
package com.tencent.liteav.trtccalling.model.impl.base;

public class CallModel {
    public int version;
    public String callId;
    public String roomId;
    public int action;
    /** 1 audio, 2 video. */
    public int callType;
    public String sender;
    /** Call length in seconds. */
    public int duration;
    /** Invitation timeout in seconds. */
    public int timeout;

    @Override
    public String toString() {
        return "CallModel{version=" + version + ", callId='" + callId + "', roomId='" + roomId + "', action=" + action
                + ", callType=" + callType + ", sender='" + sender + "', duration=" + duration + ", timeout=" + timeout + "}";
    }
}
