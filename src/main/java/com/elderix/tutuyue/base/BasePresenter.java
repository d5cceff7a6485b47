/*
 * Holds its view only between attachView and detachView; afterwards mView and getIView are null,
 * so subclasses must check before calling the view.
 */
package com.elderix.tutuyue.base;

import com.elderix.tutuyue.mvp.IPresenter;
import com.elderix.tutuyue.mvp.IView;

public class BasePresenter<V extends IView> implements IPresenter<V> {

    protected V mView;

    @Override
    public void attachView(V mRootView) {
        this.mView = mRootView;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public IView getIView() {
        return mView;
    }
}
