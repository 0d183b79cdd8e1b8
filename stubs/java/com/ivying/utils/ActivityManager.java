package com.ivying.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the com.ivying base library's ActivityManager (not served by any registry):
 * startActivity(Intent) starts the intent from the activity on top.
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    private static Application sApplication;
    private static Activity sTopActivity;

    private ActivityManager() {
    }

    static void init(Application application) {
        sApplication = application;
        application.registerActivityLifecycleCallbacks(new ActivityManager());
    }

    public static void startActivity(Intent intent) {
        if (sTopActivity != null) {
            sTopActivity.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sApplication.startActivity(intent);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        sTopActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        sTopActivity = activity;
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
        if (sTopActivity == activity) {
            sTopActivity = null;
        }
    }
}
