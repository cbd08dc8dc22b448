/* Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect, not served): only what this app calls. */
package com.tencent.tauth;

/** Answer of a QQ call: a JSONObject on completion, an error, or a cancel. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
