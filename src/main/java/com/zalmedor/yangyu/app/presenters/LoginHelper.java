/*
 * Wraps the Tencent iLive and IM login and logout for the user held in LoginUserBean and reports
 * the outcome to an optional view. imLogin sends the cached user id with a caller-supplied
 * signature to ILiveLoginManager. imLogout ends the TIMManager session first, then clears the user
 * cache and ends the iLive session. Which view hears back depends on the constructor: the
 * context-only one, which getInstance uses, sets no view, so its results are only logged.
 * onDestory drops the context and views, and the null checks in each callback then skip the view.
 */
package com.zalmedor.yangyu.app.presenters;

import android.content.Context;
import android.util.Log;

import com.zalmedor.yangyu.app.bean.LoginUserBean;
import com.tencent.TIMCallBack;
import com.tencent.TIMManager;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.core.ILiveLoginManager;

/**
 * IM登录/退出
 */
public class LoginHelper extends Presenter {

    private static final String TAG = LoginHelper.class.getSimpleName();
    private Context mContext;
    private LoginView mLoginView;
    private LogoutView mLogoutView;

    //***************************************************************************
    // 1. 构造函数,登录,退出操作实例
    //***************************************************************************
    private static LoginHelper instance;

    /**
     * Creates the shared instance on the first call only; later calls return it and ignore their
     * context argument. The shared instance has no login or logout view, so it reports nothing to
     * a view.
     */
    public static LoginHelper getInstance(Context context) {
        if (instance == null)
            instance = new LoginHelper(context);
        return instance;
    }

    public LoginHelper(Context context) {
        mContext = context;
    }

    /**
     * Results of imLogin are reported to loginView; no logout view is set, so imLogout reports
     * nothing here.
     */
    public LoginHelper(Context context, LoginView loginView) {
        mContext = context;
        mLoginView = loginView;
    }

    /**
     * Results of imLogout are reported to logoutView; no login view is set, so imLogin reports
     * nothing here.
     */
    public LoginHelper(Context context, LogoutView logoutView) {
        mContext = context;
        mLogoutView = logoutView;
    }

    //***************************************************************************
    // 2. 登录退出方法
    //***************************************************************************

    /**
     * IM登录
     *
     * @param userSig
     */

    public void imLogin(String userSig) {
        // The user id is read from LoginUserBean at the moment of this call, not when the helper
        // was built.
        ILiveLoginManager.getInstance()
                .iLiveLogin(LoginUserBean.getInstance().getUserId(), userSig, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.d("ILVB_LINK", "iLiveLogin->onSuccess: " + TIMManager.getInstance().getEnv());
                        // The view is null for instances built without one or after onDestory, and
                        // then the result is only logged.
                        if (mLoginView != null)
                            mLoginView.loginSucc();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        Log.d("ILVB_LINK", "iLiveLogin->onError: " + module + "|" + errCode + "|" + errMsg);
                        if (mLoginView != null)
                            mLoginView.loginFail(module, errCode, errMsg);
                    }
                });
    }

    /**
     * IM登出
     */
    public void imLogout() {
        // The IM session logs out first. Only when that succeeds is the local user cache cleared
        // and the iLive session logged out. If the IM logout fails, nothing is cleared and the
        // view, if one is set, is told through logoutFail.
        TIMManager.getInstance().logout(new TIMCallBack() {
            @Override
            public void onError(int i, String s) {
                if (mLogoutView != null)
                    mLogoutView.logoutFail();
            }

            @Override
            public void onSuccess() {
                // The cache is cleared before the iLive logout starts, so it stays cleared
                // whatever that call reports.
                LoginUserBean.getInstance().clearCache(mContext);
                ILiveLoginManager.getInstance().iLiveLogout(new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        if (mLogoutView != null)
                            mLogoutView.logoutSucc();
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        // The cache has already been cleared; the failure is logged and the view
                        // told through logoutFail.
                        Log.e(TAG, "IMLogout fail ：" + module + "|" + errCode + " msg " + errMsg);
                        if (mLogoutView != null)
                            mLogoutView.logoutFail();
                    }
                });
            }
        });
    }


    //***************************************************************************
    // 3. 释放资源
    //***************************************************************************
    @Override
    public void onDestory() {
        // Dropping these references lets the views and context be collected; callbacks that arrive
        // afterwards reach no view.
        if (mLoginView != null)
            mLoginView = null;

        if (mLogoutView != null)
            mLogoutView = null;
        mContext = null;
    }


}
