/*
 * Checks for, and asks for, write access to external storage on behalf of an activity.
 */
package com.orange.payroll.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * Request code that comes back to the activity's onRequestPermissionsResult, so that this
     * request's answer can be told apart from others.
     */
    public static final int RC_EXTERNAL_STORAGE = 1;

    public static boolean checkExternalStoragePermission(Activity activity) {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestExternalStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_EXTERNAL_STORAGE);
    }
}
