/*
 * Reports whether a given activity class is currently the top or the base activity of any of the
 * running tasks that the system returns.
 */
package com.lemon.apairofdoctors.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Iterator;
import java.util.List;

/**
 * des:判断Activity是否存在于任务栈中
 */
public class ActHeapUtils {
    public static boolean isExistMainActivity(Class<?> activityClss, Context context){
        Intent intent = new Intent(context, activityClss);
        // If the class does not resolve to a component through the package manager, no tasks are
        // queried and false is returned.
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) {
            ActivityManager am = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
            // getRunningTasks returns at most ten tasks, most recent first. On newer Android
            // versions it lists only the caller's own tasks.
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);
            Iterator iterator = taskInfoList.iterator();
            while(iterator.hasNext()) {
                ActivityManager.RunningTaskInfo taskInfo = (ActivityManager.RunningTaskInfo)iterator.next();
                if (taskInfo.topActivity.equals(cmpName) || cmpName.equals(taskInfo.baseActivity)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }
}
