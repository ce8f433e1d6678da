package com.lemon.apairofdoctors.tim.utils;

/**
 * Holds the listener that handles call invitations opened from an offline push; null while no
 * call component has registered one.
 */
public class TUIKitLiveListenerManager {

    private static final TUIKitLiveListenerManager INSTANCE = new TUIKitLiveListenerManager();
    private IBaseLiveListener baseCallListener;

    public static TUIKitLiveListenerManager getInstance() {
        return INSTANCE;
    }

    public void registerCallListener(IBaseLiveListener listener) {
        baseCallListener = listener;
    }

    public IBaseLiveListener getBaseCallListener() {
        return baseCallListener;
    }
}
