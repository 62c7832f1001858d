/*
 * Callback for a request of several permissions, reporting granted and denied lists.
 */
package com.orange.payroll.Permission;

import java.util.List;

public interface MultiplePermissionCallback {
    void onPermissionGranted(boolean result, List<Permission> listPermission);

    void onPermissionDenied(List<Permission> deniedPermission, List<Permission> grantedPermission);
}
