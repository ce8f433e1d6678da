package com.lemon.apairofdoctors.tim.utils;

/**
 * Holds the listener that handles call invitations opened from an offline push; null, as no
 * call component registers one.
 */
public class TUIKitLiveListenerManager {

    private static final TUIKitLiveListenerManager INSTANCE = new TUIKitLiveListenerManager();
    private IBaseLiveListener baseCallListener;

    public static TUIKitLiveListenerManager getInstance() {
        return INSTANCE;
    }

    public IBaseLiveListener getBaseCallListener() {
        return baseCallListener;
    }
}
