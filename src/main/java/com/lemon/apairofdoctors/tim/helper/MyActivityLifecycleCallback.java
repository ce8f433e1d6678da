/*
 * Holds a single strong reference to an activity. Create and resume set it, and only the
 * destruction of that same activity clears it.
 */
package com.lemon.apairofdoctors.tim.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps the activity the user is on: the last one created or resumed, until it is destroyed.
 */
public class MyActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Null before the first activity is created, and again after the current one is destroyed.
     */
    private Activity currentActivity;

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming an older activity, for example after back, makes it current again.
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Destroying a background activity leaves the reference alone. Once the current one is
        // destroyed, the getter returns null until another activity is resumed.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
