/*
 * Application subclass that stores itself in a static field during onCreate, then initializes the
 * toast, image-loading and AndroidUtils helpers with that instance so other code can reach the
 * application context statically.
 */
package com.example.zloils.common;

import android.app.Application;
import android.content.Context;

import com.example.zloils.utils.image.ImageLoader;
import com.hjq.toast.ToastUtils;
import com.ivying.app.BaseApplication;
import com.ivying.utils.AndroidUtils;

public class MyApplication extends BaseApplication {
    private static MyApplication app;

    public void onCreate() {
        super.onCreate();
        this.app = this;
        MyApplication.initSDK(this);
        AndroidUtils.init(this);
    }

    public static void initSDK(Application application) {
        ToastUtils.init(application);
        ImageLoader.init(application);
    }


    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static Context getAppContext() {
        // Returns null when called before onCreate has set app.
        return app == null ? null : app.getApplicationContext();
    }
}
