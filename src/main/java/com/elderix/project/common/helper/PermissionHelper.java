/*
 * Turns the permission library into fixed requests for named permission groups, and every public
 * method funnels into one private request routine. That routine asks for the groups and shows
 * DialogHelper's rationale dialog when the library asks for one. A grant runs the granted
 * listener. A denial opens the settings dialog if anything was permanently denied, and otherwise
 * runs the denied listener. Public methods without a settings-cancel parameter pass null for it.
 */
package com.elderix.project.common.helper;

import android.annotation.SuppressLint;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;

import java.util.List;

/**
 * 主要功能:权限申请帮助类
 *
 */
public class PermissionHelper {
    /**
     * Called from the library's granted callback; it must be non-null, because it is invoked
     * without a check.
     */
    public interface OnPermissionGrantedListener {
        void onPermissionGranted();
    }

    /**
     * Called only for an ordinary denial; a permanent denial goes to the settings dialog instead,
     * and this is not called.
     */
    public interface OnPermissionDeniedListener {
        void onPermissionDenied();
    }

    /**
     * Called when the user presses Cancel on the settings dialog; callers may pass null.
     */
    public interface OnAppSettingDialoCancelListener {
        void onAppSettingCancel();
    }

    /**
     * 启动时候的权限申请。
     *
     * @param onPermissionGrantedListener     全部允许
     * @param onPermissionDeniedListener      拒绝
     * @param onAppSettingDialoCancelListener 当权限被满了，走到设置页面，用这个函数判断按返回键的时候
     *                                        操作
     */
    public static void requestSpalshPermissions(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener, OnAppSettingDialoCancelListener onAppSettingDialoCancelListener) {
        // Phone, location and storage are asked for in one batch, and the cancel listener is
        // forwarded so the caller can react if the user declines to open settings.
        request(onPermissionGrantedListener, onPermissionDeniedListener, onAppSettingDialoCancelListener, "android.permission-group.PHONE", "android.permission-group.LOCATION", "android.permission-group.STORAGE");
    }

    public static void requestCamera(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener) {
        // Camera only; with no cancel listener, cancelling the settings dialog just closes it.
        request(onPermissionGrantedListener, onPermissionDeniedListener, "android.permission-group.CAMERA");
    }

    /**
     * 请求储存和定位
     *
     * @param onPermissionGrantedListener
     * @param onPermissionDeniedListener
     */
    public static void requestStorageAndLocation(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener) {
        request(onPermissionGrantedListener, onPermissionDeniedListener, "android.permission-group.STORAGE", "android.permission-group.LOCATION");
    }

    /**
     * 请求储存和相机
     *
     * @param onPermissionGrantedListener
     * @param onPermissionDeniedListener
     */
    public static void requestStorage(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener) {
        // Asks for the storage and camera groups together.
        request(onPermissionGrantedListener, onPermissionDeniedListener, "android.permission-group.STORAGE", "android.permission-group.CAMERA");
    }

    /**
     * 请求电话
     *
     * @param onPermissionGrantedListener
     * @param onPermissionDeniedListener
     */
    public static void requestPhone(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener, OnAppSettingDialoCancelListener onAppSettingDialoCancelListener) {
        // Phone only, and unlike the other single-group requests it forwards a settings-cancel
        // listener.
        request(onPermissionGrantedListener, onPermissionDeniedListener, onAppSettingDialoCancelListener, "android.permission-group.PHONE");
    }

    /**
     * 提供一个 自定义的权限申请模板
     *
     * @param onPermissionGrantedListener 授权成功
     * @param onPermissionDeniedListener  拒绝
     * @param permissionGroups            权限组
     */
    private static void request(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener, String... permissionGroups) {
        // Delegates with a null cancel listener, which DialogHelper checks before calling.
        request(onPermissionGrantedListener, onPermissionDeniedListener, null, permissionGroups);
    }

    /**
     * @param onPermissionGrantedListener     授权成功
     * @param onPermissionDeniedListener      拒绝
     * @param onAppSettingDialoCancelListener 当权限被满了，走到设置页面，用这个函数判断按返回键的时候
     *                                        操作
     * @param permissionGroups                权限组
     */
    @SuppressLint("WrongConstant")
    private static void request(OnPermissionGrantedListener onPermissionGrantedListener, OnPermissionDeniedListener onPermissionDeniedListener, OnAppSettingDialoCancelListener onAppSettingDialoCancelListener, String... permissionGroups) {
        // The activity given to the rationale lambda is ignored because DialogHelper looks up the
        // top activity itself. request() must come last in the chain, since it starts the request
        // with the groups, rationale and callback set up before it.
        PermissionUtils
                .permission(permissionGroups)
                .rationale((activity, shouldRequest) -> DialogHelper.showRationaleDialog(shouldRequest))
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        LogUtils.d(granted);
                        // No null check here, so the granted listener must be supplied.
                        onPermissionGrantedListener.onPermissionGranted();
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        LogUtils.d(deniedForever, denied);
                        // For example, with deniedForever = [CAMERA] and denied = [CAMERA], only
                        // the settings dialog appears and the denied listener is not called. With
                        // deniedForever empty, the denied listener runs.
                        if (!deniedForever.isEmpty()) {
                            DialogHelper.showOpenAppSettingDialog(onAppSettingDialoCancelListener);
                            return;
                        }
                        onPermissionDeniedListener.onPermissionDenied();
                    }
                })
                .request();
    }


}
