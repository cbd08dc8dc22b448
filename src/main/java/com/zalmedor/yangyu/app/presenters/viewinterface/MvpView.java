package com.zalmedor.yangyu.app.presenters.viewinterface;

/**
 * 所有View的基类
 */
public interface MvpView
{
}
