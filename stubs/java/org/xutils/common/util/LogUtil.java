/* Stand-in for xUtils3 (not served): only what this app calls. */
package org.xutils.common.util;

import android.util.Log;

public class LogUtil {

    public static void e(String msg) {
        Log.e("xUtils", String.valueOf(msg));
    }
}
