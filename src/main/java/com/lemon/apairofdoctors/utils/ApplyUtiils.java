/*
 * Checks whether this app's process is running at foreground importance. It scans the processes
 * returned by ActivityManager and matches on the application's process name.
 */
package com.lemon.apairofdoctors.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用判断
 */
public class ApplyUtiils {

    //判断应用是否在前台
    public static boolean isAppRunningForegroup(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcessInfo : runningAppProcessInfos) {
            // Only IMPORTANCE_FOREGROUND counts, so a visible or service-level process gives
            // false.
            if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                if (appProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                    return true;
                }
            }
        }
        return false;
    }

}
