package com.ivying.app;

import android.app.Application;

/**
 * Stand-in for the com.ivying base library's BaseApplication (not served by any registry): the
 * app's Application base class, with nothing of its own.
 */
public class BaseApplication extends Application {
}
