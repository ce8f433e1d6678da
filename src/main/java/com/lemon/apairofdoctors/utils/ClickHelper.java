/*
 * Ignores repeat clicks per Activity class. isFast looks up the last click time for that class in
 * a shared static map and stores the current time on every call, so each class is timed on its
 * own.
 */
package com.lemon.apairofdoctors.utils;

import android.app.Activity;

import java.util.HashMap;

/**
 * @Package: com.lemon.apairofdoctors.utils
 * @Description: 用于忽略一定时间阈值内的连续的click事件
 * 快速点击判断（频率工具类）
 */

public class ClickHelper {
    //同一个activity里，(本次点击时间-上次点击时间)<MIN_DELAY_TIME 则为快速点击
    private final static long MIN_DELAY_TIME = 500;   // 单位 ms

    //记录每个class最后一次点击的时间
    private static HashMap<Class<? extends Activity>, Long> record = new HashMap<>();

    public static boolean isFast(Class<? extends Activity> activityClass) {
        boolean isFast = true;

        // The new time is stored before the check, so a rejected click also restarts the 500 ms
        // window: clicks at 0, 400 and 800 ms give false, true, true.
        long currentTime = System.currentTimeMillis();
        //根据class获取上次点击时间
        Long lastTime = record.get(activityClass);
        //记录本次点击时间
        record.put(activityClass, currentTime);
        //没有上次点击记录，不拦截点击事件，直接放行
        if (lastTime == null) {
            return false;
        }

        if ((currentTime - lastTime) < MIN_DELAY_TIME) {
            isFast = true;
        } else {
            isFast = false;
        }
        return isFast;
    }
}
