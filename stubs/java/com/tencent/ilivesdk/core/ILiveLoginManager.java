/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk.core;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveConstants;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.livesdk.ILVLiveManager;

/**
 * Login session of this process. There is no IM server: a login with a user id succeeds and makes
 * that id the sender of room messages; logout leaves the current room.
 */
public class ILiveLoginManager {
    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();

    private String myUserId;
    private String userSig;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public void iLiveLogin(String id, String sig, ILiveCallBack callBack) {
        if (TextUtils.isEmpty(id)) {
            ILiveSDK.getInstance().answerError(callBack, ILiveConstants.Module_IMSDK,
                    ILiveConstants.ERR_INVALID_PARAM, "empty user id");
            return;
        }
        myUserId = id;
        userSig = sig;
        ILiveSDK.getInstance().answerSuccess(callBack, null);
    }

    public void iLiveLogout(ILiveCallBack callBack) {
        ILVLiveManager.getInstance().leaveCurrentRoom();
        myUserId = null;
        userSig = null;
        ILiveSDK.getInstance().answerSuccess(callBack, null);
    }

    /** The logged-in user id, or null. */
    public String getMyUserId() {
        return myUserId;
    }

    public String getUserSig() {
        return userSig;
    }
}
