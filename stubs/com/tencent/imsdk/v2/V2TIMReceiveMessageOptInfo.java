// Stand-in for the Tencent IM SDK one-to-one receive option of a user.
package com.tencent.imsdk.v2;

public class V2TIMReceiveMessageOptInfo {
    String userID;
    int c2CReceiveMessageOpt;

    public String getUserID() {
        return userID;
    }

    /** One of V2TIMMessageManager.V2TIM_RECEIVE_*. */
    public int getC2CReceiveMessageOpt() {
        return c2CReceiveMessageOpt;
    }
}
