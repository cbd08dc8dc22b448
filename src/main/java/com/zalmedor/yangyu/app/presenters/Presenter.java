package com.zalmedor.yangyu.app.presenters;

/**
 * 模仿MVP原型，逻辑控制类
 *
 */
public abstract class Presenter {

    /**
     *  逻辑控制器释放，子类需实现该方法
     */
    public abstract void onDestory();
}
