package com.ivying.utils;

import android.app.Application;

/**
 * Stand-in for the com.ivying base library's AndroidUtils (not served by any registry): init
 * keeps track of the started activities for ActivityManager.
 */
public final class AndroidUtils {

    private AndroidUtils() {
    }

    public static void init(Application application) {
        ActivityManager.init(application);
    }
}
