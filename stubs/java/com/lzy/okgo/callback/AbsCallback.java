/* Stand-in for OkGo 2.x (not served): the callback surface this app uses. */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** On the main thread, before the request is sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Off the main thread: turns the answer into T. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheError(Call call, Exception e) {
    }

    /** On the main thread, after onSuccess or onError. */
    public void onAfter(T t, Exception e) {
    }
}
