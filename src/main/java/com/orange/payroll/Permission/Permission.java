/*
 * Ties each permission the app asks for to its Android manifest permission string, read through
 * manifestName.
 */
package com.orange.payroll.Permission;

import android.Manifest;

public enum Permission {
    FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    CAMERA(Manifest.permission.CAMERA);

    public final String manifestName;

    Permission(String manifestName) {
        this.manifestName = manifestName;
    }
}
