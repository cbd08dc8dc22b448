/*
 * Callbacks LoginHelper.imLogin makes when the iLive login succeeds or fails.
 */
package com.zalmedor.yangyu.app.presenters;

/**
 * Logiver需要监听的事件
 */
public  interface LoginView extends MvpView {
    void loginSucc();                                   // 登录成功

    void loginFail(String module, int errCode, String errMsg);   // 登录失败
}
