/* Stand-in for the blankj utilcode library (the served AAR needs androidx): only what this app calls. */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    /** Nothing here asks the library for the application back. */
    public static void init(Application application) {
    }
}
