/*
 * Presenter contract: attachView binds a view, detachView releases it, and getIView returns it.
 */
package com.elderix.tutuyue.mvp;

public interface IPresenter<V extends IView> {
    void attachView(V mRootView); //绑定

    void detachView(); //解绑

    //获取View
    IView getIView();
}
