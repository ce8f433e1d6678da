/*
 * A single global click throttle. isFastClick returns false, and restarts the 1200 ms window, only
 * when that much time has passed since the last accepted click, so rejected clicks never extend
 * the window. The first call always passes because lastClickTime starts at 0.
 */
package com.lemon.apairofdoctors.utils;

/**
 * @description: 防止连点
 */
public class DoubleClickUtils {

    private static long lastClickTime;
    private final static int MIN_DELAY_TIME = 1200;

    public static boolean isFastClick() {
        boolean isFast = true;
        long curTime = System.currentTimeMillis();
        if ((curTime - lastClickTime) >= MIN_DELAY_TIME) {
            isFast = false;
            lastClickTime = curTime;
        }
        return isFast;
    }

}
