/*
 * Opens a progress dialog that a touch outside can't close when the call starts, and closes it
 * when the call completes, keeping the dialog between the two calls.
 */
package com.elderix.libbase.http.callback;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * Shows a loading dialog over the activity while the call runs.
 */
public abstract class ProgressHttpCallBack<T> extends HttpCallBack<T> {
    private final Activity mActivity;
    private ProgressDialog mDialog;

    public ProgressHttpCallBack(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart() {
        // With no usable activity no dialog is made, so mDialog stays null and onComplete has
        // nothing to close.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mDialog = new ProgressDialog(mActivity);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    @Override
    public void onComplete() {
        if (mDialog != null && mDialog.isShowing() && !mActivity.isDestroyed()) {
            mDialog.dismiss();
        }
        // Cleared even when nothing was dismissed, so a repeated onComplete does nothing.
        mDialog = null;
    }
}
