// Stand-in for the OPPO (HeyTap) push SDK (a push service): registration answers onRegister with a registration id; nothing is pushed.
package com.heytap.msp.push.callback;

public interface ICallBackResultService {

    /**
     * responseCode 0 means success.
     */
    void onRegister(int responseCode, String registerID);

    default void onUnRegister(int responseCode) {
    }
}
