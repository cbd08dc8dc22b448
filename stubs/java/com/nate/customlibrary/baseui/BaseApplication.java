/* Stand-in for the project-local library com.nate.customlibrary (not in this checkout): only what this app calls. */
package com.nate.customlibrary.baseui;

import android.app.Application;

public abstract class BaseApplication extends Application {

    protected static BaseApplication mInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    protected abstract boolean isDebug();
}
