// Stand-in for TUIKit's TUICore router (not served). Starts activities by their simple class name,
// looking them up among the activities the app's manifest declares, then in the packages of
// TUIKit's and the app's chat pages.
package com.tencent.qcloud.tuicore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import java.util.Map;

public class TUICore {
    private static final String TAG = "TUICore";

    /**
     * Calls a service of another TUIKit module. No such module (live, calling) is part of this app,
     * so there is never a service to answer and the result is null.
     */
    public static Object callService(String serviceName, String method, Map<String, Object> param) {
        Log.i(TAG, "no service " + serviceName + " for " + method);
        return null;
    }

    public static void startActivity(String activityName, Bundle param) {
        startActivity(null, activityName, param);
    }

    /** Starts the declared activity whose class is activityName (a simple or full class name). */
    public static void startActivity(Context starter, String activityName, Bundle param) {
        Context context = starter != null ? starter : TUILogin.getAppContext();
        if (context == null) {
            Log.e(TAG, "startActivity " + activityName + ": TUILogin.init was not called");
            return;
        }
        String className = findActivity(context, activityName);
        if (className == null) {
            Log.e(TAG, "startActivity: no activity named " + activityName);
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (param != null) intent.putExtras(param);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Where TUIKit's own pages and the app's chat pages live, for activities not found declared. */
    private static final String[] KNOWN_PACKAGES = {
            "com.tencent.qcloud.tuikit.tuichat.ui.page",
            "com.lemon.apairofdoctors.tim.ui.chatmsg",
            "com.lemon.apairofdoctors.tim.ui.customermsg",
            "com.lemon.apairofdoctors.tim.ui.noticemsg"};

    private static String findActivity(Context context, String name) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo a : info.activities) {
                    if (a.name.equals(name) || a.name.endsWith("." + name)) return a.name;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "cannot read the declared activities", e);
        }
        for (String pkg : KNOWN_PACKAGES) {
            String candidate = name.indexOf('.') >= 0 ? name : pkg + "." + name;
            try {
                if (Activity.class.isAssignableFrom(Class.forName(candidate))) return candidate;
            } catch (ClassNotFoundException ignored) {
                // not in this package
            }
        }
        return null;
    }
}
