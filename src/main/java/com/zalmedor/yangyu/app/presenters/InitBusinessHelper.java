/*
 * Starts the live SDK with SDK_APPID and ACCOUNT_TYPE, then its IM manager and the live manager,
 * then the push SDK, and registers GeTuiIntentService to receive push messages. initApp must run
 * with a Context before LiveHelper reads the live manager's config.
 */
package com.zalmedor.yangyu.app.presenters;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveSDK;
import com.tencent.livesdk.ILVLiveConfig;
import com.tencent.livesdk.ILVLiveManager;
import com.zalmedor.yangyu.app.service.GeTuiIntentService;

/**
 * 初始化直播 SDK 和个推
 */
public class InitBusinessHelper {

    // 腾讯云直播账号
    private static final int SDK_APPID = 0;
    private static final int ACCOUNT_TYPE = 0;

    public static void initApp(Context context) {
        ILiveSDK.getInstance().initSdk(context, SDK_APPID, ACCOUNT_TYPE);
        TIMManager.getInstance().init(context);
        ILVLiveManager.getInstance().init(new ILVLiveConfig());

        // The push intent service is registered only after the push SDK is initialized.
        PushManager.getInstance().initialize(context);
        PushManager.getInstance().registerPushIntentService(context, GeTuiIntentService.class);
    }
}
