package com.zalmedor.yangyu.app.presenters;

/**
 * View接口类，视图需要实现该接口
 *
 */
public interface MvpView {
}
