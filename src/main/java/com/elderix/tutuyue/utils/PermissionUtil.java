/*
 * Requests only the permissions not yet granted and collects each result from
 * RxPermissions.requestEach. On completion it calls one RequestPermission method, checking
 * never-ask-again first, then denied, and otherwise success. If everything is already granted,
 * success is called at once without any request. Stream errors go to the supplied handler, and
 * then no RequestPermission method is called.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

/**
 * Asks for runtime permissions through RxPermissions and reports the outcome once for all of
 * them.
 */
public class PermissionUtil {

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionFailure(List<String> permissions);

        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * The returned handler logs the throwable and shows a short toast saying the permission
     * request failed.
     */
    public static Consumer<Throwable> getRxErrorHandle(final Context context) {
        return throwable -> {
            AppLog.e("PermissionUtil", String.valueOf(throwable));
            ToastUtils.showShort("权限请求出错");
        };
    }

    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         final Consumer<Throwable> errorHandler, String... permissions) {
        // A null or empty list returns without calling any callback.
        if (permissions == null || permissions.length == 0) {
            return;
        }
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }
        final List<String> denied = new ArrayList<>();
        final List<String> neverAsk = new ArrayList<>();
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .subscribe(permission -> {
                    collect(permission, denied, neverAsk);
                }, errorHandler, () -> {
                    // Never-ask-again wins: if one permission is refused permanently and another
                    // only denied, only the never-ask list is reported.
                    if (!neverAsk.isEmpty()) {
                        requestPermission.onRequestPermissionFailureWithAskNeverAgain(neverAsk);
                    } else if (!denied.isEmpty()) {
                        requestPermission.onRequestPermissionFailure(denied);
                    } else {
                        requestPermission.onRequestPermissionSuccess();
                    }
                });
    }

    private static void collect(Permission permission, List<String> denied, List<String> neverAsk) {
        if (permission.granted) {
            return;
        }
        // A refusal for which the system would still show a rationale counts as a plain denial;
        // without a rationale it is treated as never ask again.
        if (permission.shouldShowRequestPermissionRationale) {
            denied.add(permission.name);
        } else {
            neverAsk.add(permission.name);
        }
    }
}
