/*
 * Callbacks LoginHelper.imLogout makes when the IM and iLive logout ends.
 */
package com.zalmedor.yangyu.app.presenters;

/**
 * 注销监听的事件
 */
public  interface LogoutView extends  MvpView {
    void logoutSucc();                                  // 注销成功

    void logoutFail();                                  // 注销失败
}
