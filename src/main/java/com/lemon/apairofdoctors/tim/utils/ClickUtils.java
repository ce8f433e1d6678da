/*
 * Debounces taps by comparing System.currentTimeMillis with a stored last-click time inside a 500
 * ms window. All state is static and shared across the process: one global timestamp, one map
 * keyed by int id and one keyed by Activity class.
 */
package com.lemon.apairofdoctors.tim.utils;

import android.app.Activity;

import java.util.HashMap;

public class ClickUtils {
    private static long lastClickTime;
    private static HashMap<Integer,Long> sLastClickTimeMap = new HashMap<>();
    private static HashMap<Class, Long> sLastClickTimeMaps = new HashMap<>();

    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Returns true and stores the time only when 500 ms or more have passed since the last
     * accepted call; a rejected call leaves lastClickTime as it was.
     */
    public static boolean isFastClick() {
        boolean fastClick = false;
        long l = System.currentTimeMillis();
        if (l - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = l;
            fastClick = true;
        }
        return fastClick;
    }
    private static final int MIN_CLICK_DELAY_TIME_A = 500;
    public static boolean isFastClick(int id) {
        long currentTime = System.currentTimeMillis();
        long time = currentTime-getLastClickTime(id);
        boolean isFastClick = time < MIN_CLICK_DELAY_TIME_A;
        // The time is stored even when the call returns true, so taps 300 ms apart keep returning
        // true; an unseen id reads as 0, so its first call returns false.
        sLastClickTimeMap.put(id,currentTime);
        return isFastClick;
    }

    public static void clear() {
        sLastClickTimeMap.clear();
    }

    private static Long getLastClickTime(int id) {
        Long value = sLastClickTimeMap.get(id);
        value =value ==null?Long.valueOf(0): value;
        return value;
    }

    public static boolean isFastClick(Class<? extends Activity> activity) {
        long l = System.currentTimeMillis();
        boolean fastClick = l - getLastClickTime(activity) < MIN_CLICK_DELAY_TIME_A;
        sLastClickTimeMaps.put(activity, l);
        return fastClick;
    }

    private static Long getLastClickTime(Class<? extends Activity> activity) {
        Long value = sLastClickTimeMaps.get(activity);
        value =value ==null?Long.valueOf(0): value;
        return value;
    }
}
