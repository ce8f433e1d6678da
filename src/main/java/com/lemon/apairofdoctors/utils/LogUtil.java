package com.lemon.apairofdoctors.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

/**
 * The app's log. Messages go to logcat under the tag "LogUtil" only while IS_DEBUG is true;
 * MyApplication sets it from the build's debuggable flag, and it is true until then.
 */
public class LogUtil {

    private static final String TAG = "LogUtil";
    public static boolean IS_DEBUG = true;
    private static final LogUtil INSTANCE = new LogUtil();

    public static LogUtil getInstance() {
        return INSTANCE;
    }

    public static boolean isApkInDebug(Context context) {
        try {
            return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            return false;
        }
    }

    public void e(Object msg) {
        if (IS_DEBUG) {
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public void w(Object msg) {
        if (IS_DEBUG) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public void d(Object msg) {
        if (IS_DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public void i(Object msg) {
        if (IS_DEBUG) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    /**
     * Logs msg with the current call stack, to see where a call came from.
     */
    public void printStake(Object msg) {
        if (IS_DEBUG) {
            Log.e(TAG, String.valueOf(msg), new Throwable("调用栈"));
        }
    }
}
