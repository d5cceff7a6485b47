/*
 * Receives the outcome of a permission request: onGranted on full success, onDenied with the
 * permissions that were refused.
 */
package com.elderix.tutuyue.city;

import java.util.List;

public interface CheckPermissionsListener {

    public void onGranted();

    public void onDenied(List<String> deniedPermission);
}
