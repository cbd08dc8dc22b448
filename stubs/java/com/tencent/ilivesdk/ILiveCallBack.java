/* Stand-in for the Tencent iLive SDK (not served): only what this app calls. */
package com.tencent.ilivesdk;

/**
 * Answer of an iLive call. The stand-ins answer on the main thread.
 */
public interface ILiveCallBack<T> {
    void onSuccess(T data);

    void onError(String module, int errCode, String errMsg);
}
