package com.lemon.apairofdoctors.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.lemon.apairofdoctors.MyApplication;
import com.lemon.apairofdoctors.tim.utils.BrandUtil;

import java.util.List;

/**
 * The unread count on the launcher icon. Launchers take it in their own ways: Huawei through its
 * badge provider, vivo and most others through a broadcast. Xiaomi shows the count of the app's
 * notifications, so nothing is sent there.
 */
public class AngleSignUtils {

    public static void setBadgeNum(Context context, int count) {
        if (context == null) {
            return;
        }
        count = Math.max(count, 0);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ComponentName launcher = launch == null ? null : launch.getComponent();
        if (launcher == null || BrandUtil.isBrandXiaoMi()) {
            return;
        }
        try {
            if (BrandUtil.isBrandHuawei()) {
                Bundle extra = new Bundle();
                extra.putString("package", context.getPackageName());
                extra.putString("class", launcher.getClassName());
                extra.putInt("badgenumber", count);
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                        "change_badge", null, extra);
            } else if (BrandUtil.isBrandVivo()) {
                Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
                intent.putExtra("packageName", context.getPackageName());
                intent.putExtra("className", launcher.getClassName());
                intent.putExtra("notificationNum", count);
                context.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
                intent.putExtra("badge_count", count);
                intent.putExtra("badge_count_package_name", context.getPackageName());
                intent.putExtra("badge_count_class_name", launcher.getClassName());
                context.sendBroadcast(intent);
            }
        } catch (Exception e) {
            // A launcher without badge support refuses the call; the count is then just not shown.
            e.printStackTrace();
        }
    }

    /**
     * Whether this app's process is the one the user sees.
     */
    public static boolean isForeground() {
        Context context = MyApplication.getInstance();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }
}
