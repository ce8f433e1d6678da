// Stand-in for the Tencent IM SDK message listener (callbacks default to no-ops).
package com.tencent.imsdk.v2;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }
}
