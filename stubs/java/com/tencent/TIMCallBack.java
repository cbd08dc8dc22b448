/* Stand-in for the Tencent IM SDK (not served): only what this app calls. */
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
