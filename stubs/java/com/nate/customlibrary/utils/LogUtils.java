/* Stand-in for the project-local library com.nate.customlibrary (not in this checkout): only what this app calls. */
package com.nate.customlibrary.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
