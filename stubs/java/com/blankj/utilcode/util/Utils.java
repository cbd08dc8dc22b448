/* Stand-in for the blankj utilcode library (the served AAR needs androidx): only what this app calls. */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    public static Application getApp() {
        return app;
    }
}
