/*
 * Runs a runtime permission request and reports the outcome through a CheckPermissionsListener.
 * requestPermissions stores the listener in a field, checks which permissions are still denied,
 * and either asks the system under REQUEST_CODE or calls onGranted at once. The system answer
 * arrives in onRequestPermissionsResult, which reads that same stored listener. So
 * requestPermissions must run before any result comes back, and a later call replaces the listener
 * of an earlier one.
 */
package com.elderix.tutuyue.city;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查权限的页面
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class CheckPermissionsActivity extends AppCompatActivity {
    /**
     * Marks this class's own request, so results carrying any other code are left to the
     * superclass only.
     */
    private static final int REQUEST_CODE = 2333;
    private CheckPermissionsListener mListener;
    /**
     * A fixed set that subclasses can reach and pass to requestPermissions.
     */
    protected final String[] neededPermissions = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Checks run against the given activity, but the request is raised from this activity, so its
     * result returns to this class. The listener must not be null, because both branches call it.
     */
    public void requestPermissions(Activity context, String[] permissions, CheckPermissionsListener listener) {
        if (context == null) {
            return;
        }
        mListener = listener;
        List<String> needRequestPermissionList = findDeniedPermissions(context, permissions);
        if (!needRequestPermissionList.isEmpty()) {
            // The whole array is requested, not only the denied subset, so the result covers every
            // permission passed in.
            ActivityCompat.requestPermissions(CheckPermissionsActivity.this, permissions, REQUEST_CODE);
        } else {
            mListener.onGranted();
        }
    }

    /**
     *权限检查
     */
    private List<String> findDeniedPermissions(Activity activity, String... permissions) {
        // Keeps input order and duplicates; an empty input or all-granted input gives an empty
        // list.
        List<String> needRequestPermissionList = new ArrayList<>();

        for (String perm : permissions) {
            if (ActivityCompat.checkSelfPermission(activity,
                    perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissionList.add(perm);
            }
        }
        return needRequestPermissionList;

    }

    /**
     * 系统请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Outcomes are matched by index. For example, permissions [A, B] with results [GRANTED,
        // DENIED] give the denied list [B], which goes to onDenied.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 如果请求被取消，则结果数组为空。
        if (requestCode == REQUEST_CODE) {
            List<String> deniedPermissions = new ArrayList<>();
            for (int i = 0, len = grantResults.length; i < len; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    deniedPermissions.add(permissions[i]);
                }
            }
            // One denial is enough for onDenied. An empty result, as after cancellation, also
            // reaches onDenied, with an empty list.
            if (deniedPermissions.size() > 0 || grantResults.length == 0) {
                //权限请求失败
                mListener.onDenied(deniedPermissions);

            } else {
                //权限请求成功
                mListener.onGranted();
            }
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color color值
     */
    protected void setStatusBar(@ColorInt int color) {
        // setStatusBarColor exists only from API 21, so on older devices this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(color);
        }
    }


}
