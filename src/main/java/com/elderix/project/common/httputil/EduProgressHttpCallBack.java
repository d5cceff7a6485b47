/*
 * Hooks the request start and completion events to show and hide a progress indicator; both hooks
 * are currently empty.
 */
package com.elderix.project.common.httputil;

import android.app.Activity;

public abstract class EduProgressHttpCallBack<T> extends EduHttpCallBack<T> {

    private Activity mContext;


    public EduProgressHttpCallBack(Activity context) {
        mContext = context;
    }


    // 目前不显示加载框
    private void showProgress() {
    }


    private void dismissProgress() {
    }

    /**
     * onStart and onComplete bracket the request, so any show/dismiss pair placed here stays
     * balanced.
     */
    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }
}
