/*
 * Starts a third-party login through UMengUtils only after the storage and camera permissions are
 * granted.
 */
package com.elderix.project.common.helper;

import android.app.Activity;

import com.blankj.utilcode.util.LogUtils;
import com.elderix.project.common.listener.ThirdPartyLoginListener;
import com.elderix.project.utils.UMengUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class ThirdLoginHelper {

    public static void thirdLogin(final Activity activity, final SHARE_MEDIA shareMedia, final ThirdPartyLoginListener listener) {
        // On denial nothing is shown; the missing permission is only logged.
        PermissionHelper.requestStorageAndLocation(() -> UMengUtils.loginUmeng(activity, shareMedia, listener), () -> LogUtils.d("缺少第三方登录的权限"));
    }
}
