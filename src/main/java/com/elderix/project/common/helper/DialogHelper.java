/*
 * Builds the two alert dialogs that the permission flow in PermissionHelper shows. One explains
 * why a permission is needed and hands the user's yes or no back to the permission library. The
 * other appears after a permanent denial and offers to open the app's system settings page. Both
 * dialogs attach to the current top activity and cannot be dismissed without pressing a button.
 */
package com.elderix.project.common.helper;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.elderix.bixin.R;

/**
 * 主要功能:权限申请相关的对话框
 *
 */
public class DialogHelper {

    /**
     * 说明 dialog
     *
     * @param shouldRequest true 表示重新检测  false表示放弃
     */
    public static void showRationaleDialog(PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // The dialog is hosted by whichever activity is foremost, so callers need not pass one in.
        Activity activity = ActivityUtils.getTopActivity();
        // OK maps to again(true), which makes the library ask again, and Cancel maps to
        // again(false). Because the dialog is not cancelable, back or an outside tap cannot close
        // it without giving the library an answer.
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.permission_rationale_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> shouldRequest.again(true))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> shouldRequest.again(false))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * @param onAppSettingDialoCancelListener 当权限被满了，走到设置页面，用这个函数判断按返回键的时候
     *                                        操作
     */
    public static void showOpenAppSettingDialog(PermissionHelper.OnAppSettingDialoCancelListener onAppSettingDialoCancelListener) {
        Activity activity = ActivityUtils.getTopActivity();
        // OK sends the user to this app's details page in system settings, where permanently
        // denied permissions can be turned on by hand.
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage(R.string.permission_denied_forever_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> PermissionUtils.launchAppDetailsSettings())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    // The listener is optional; when it is null, Cancel only closes the dialog.
                    if (onAppSettingDialoCancelListener != null) {
                        onAppSettingDialoCancelListener.onAppSettingCancel();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }


}
