// Stand-in for the TRTC video-call SDK (a native device/service): camera and audio-route switches; they succeed.
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    public int switchCamera(boolean frontCamera) {
        return 0;
    }

    public int setAudioRoute(TXAudioRoute route) {
        return 0;
    }
}
