/* Stand-in for the Tencent IM SDK (not served): only what this app calls. */
package com.tencent;

import android.content.Context;

import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * IM side of the login session kept by {@link ILiveLoginManager}.
 */
public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    /** 0 is the production environment, 1 the test one. */
    public int getEnv() {
        return 0;
    }

    /** Ends the IM session; it always succeeds (the iLive session is ended by iLiveLogout). */
    public void logout(final TIMCallBack callBack) {
        ILiveSDK.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onSuccess();
                }
            }
        });
    }
}
