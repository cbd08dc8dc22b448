/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.av.sdk.AVVideoCtrl;

/**
 * SDK entry. No audio/video engine here: it hands out the (frame-less) video control. Callbacks of all iLive stand-ins are answered through {@link #post(Runnable)}.
 */
public class ILiveSDK {
    private static final ILiveSDK INSTANCE = new ILiveSDK();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final AVVideoCtrl videoCtrl = new AVVideoCtrl();

    public static ILiveSDK getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, int appId, int accountType) {
    }

    public AVVideoCtrl getAvVideoCtrl() {
        return videoCtrl;
    }

    /** Runs the answer on the main thread, after the current call returns. */
    public void post(Runnable answer) {
        mainHandler.post(answer);
    }

    /** Answers a callback with success on the main thread. */
    public <T> void answerSuccess(final ILiveCallBack<T> callBack, final T data) {
        if (callBack == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onSuccess(data);
            }
        });
    }

    /** Answers a callback with an error on the main thread. */
    public void answerError(final ILiveCallBack<?> callBack, final String module, final int errCode, final String errMsg) {
        if (callBack == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callBack.onError(module, errCode, errMsg);
            }
        });
    }
}
