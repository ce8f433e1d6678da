// Stand-in for the TRTC video-call SDK (a native device/service): the room events a call screen listens to.
package com.tencent.trtc;

import android.os.Bundle;

public abstract class TRTCCloudListener {

    /**
     * Entered the room; result is the time it took in milliseconds, or a negative error code.
     */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onError(int errCode, String errMsg, Bundle extraInfo) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }

    public void onUserVideoAvailable(String userId, boolean available) {
    }
}
