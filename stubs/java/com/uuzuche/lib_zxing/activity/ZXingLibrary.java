/* Stand-in for the lib_zxing library (not served): only what this app calls. */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /** The scan view here sizes itself, so the screen's metrics are not needed. */
    public static void initDisplayOpinion(Context context) {
    }
}
