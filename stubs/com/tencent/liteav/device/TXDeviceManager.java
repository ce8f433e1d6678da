// Stand-in for the TRTC video-call SDK (a native device/service): camera and audio-route switches; they keep their state.
package com.tencent.liteav.device;

public class TXDeviceManager {

    public enum TXAudioRoute {
        TXAudioRouteSpeakerphone,
        TXAudioRouteEarpiece
    }

    private boolean mFrontCamera = true;
    private TXAudioRoute mAudioRoute = TXAudioRoute.TXAudioRouteSpeakerphone;

    public int switchCamera(boolean frontCamera) {
        mFrontCamera = frontCamera;
        return 0;
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public int setAudioRoute(TXAudioRoute route) {
        mAudioRoute = route;
        return 0;
    }

    public TXAudioRoute getAudioRoute() {
        return mAudioRoute;
    }
}
