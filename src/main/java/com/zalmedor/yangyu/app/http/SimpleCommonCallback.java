/*
 * OkGo callback base that parses the body into the type argument given by the subclass. String
 * stays raw, a fastjson JSONObject is parsed by fastjson, and any other type goes through Gson. It
 * resolves a context from the fragment or the stored context for two jobs: showing and hiding
 * BaseActivity's loading dialog around the request when setShowProgress(true) was called, and
 * toasting a generic failure on errors. Responses from the cache only log their errors.
 */
package com.zalmedor.yangyu.app.http;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.BaseRequest;
import com.nate.customlibrary.baseui.BaseActivity;
import com.nate.customlibrary.utils.LogUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 通用回调: 把返回的 json 转成子类声明的类型 T (String 原样返回), 可在请求期间显示加载框
 */
public abstract class SimpleCommonCallback<T> extends AbsCallback<T> {

    private Context context;
    private Fragment fragment;
    private boolean showProgress;

    public SimpleCommonCallback() {
    }

    public SimpleCommonCallback(Context context) {
        this.context = context;
    }

    public SimpleCommonCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns this for chaining. Set it before execute, because onBefore reads the flag.
     */
    public SimpleCommonCallback<T> setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    private Context getContext() {
        // A fragment's activity is read at each call and is null once the fragment is detached,
        // which turns off both the dialog and the toast.
        return fragment != null ? fragment.getActivity() : context;
    }

    @Override
    public void onBefore(BaseRequest request) {
        if (showProgress && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).showLoadingDialog();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convertSuccess(Response response) throws Exception {
        String body = response.body().string();
        // Reads T from the generic superclass of the runtime class, so the callback must be
        // subclassed directly with a concrete type, e.g. new
        // SimpleCommonCallback<EarningsBean>(this){...}. A raw subclass makes the
        // ParameterizedType cast fail.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (type == String.class) {
            return (T) body;
        }
        if (type == JSONObject.class) {
            return (T) JSON.parseObject(body);
        }
        return new Gson().fromJson(body, type);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        LogUtils.e("SimpleCommonCallback", call.request().url() + " : " + e);
        Context ctx = getContext();
        // Toasts whenever there is a context that is not a finishing Activity; a non-Activity
        // context always gets the toast.
        if (ctx != null && (!(ctx instanceof Activity) || !((Activity) ctx).isFinishing())) {
            Toast.makeText(ctx, "网络请求失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCacheError(Call call, Exception e) {
        LogUtils.e("SimpleCommonCallback", "cache : " + e);
    }

    @Override
    public void onAfter(T t, Exception e) {
        // Mirrors onBefore and re-reads both showProgress and the context. If either changes
        // between the two calls, the show and hide no longer pair up.
        if (showProgress && getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).dissmissLoadingDialog();
        }
    }
}
