/* Stand-in for the project-local library com.nate.customlibrary (not in this checkout): only what this app calls. */
package com.nate.customlibrary.utils;

import android.content.Context;

public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
