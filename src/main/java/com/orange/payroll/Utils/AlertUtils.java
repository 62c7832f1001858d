/*
 * Shows modal alerts. The short forms fill in the app name, the no-internet message or an OK
 * button. All of them end in the five-argument showSimpleAlert, which builds, shows and returns
 * the dialog.
 */
package com.orange.payroll.Utils;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.orange.payroll.R;

public class AlertUtils {
    /**
     * Drops the returned dialog, so the caller can't dismiss it in code.
     */
    public static void messageBox(Context context, String title, String message) {
        showSimpleAlert(context, title, message);
    }

    public static void showInternetDialog(Context context) {
        showSimpleAlert(context, context.getString(R.string.app_name), context.getString(R.string.e_no_internet));
    }

    public static AlertDialog showSimpleAlert(Context context, String title, String message) {
        // A null listener means the OK button just closes the alert.
        return showSimpleAlert(context, title, message, context.getString(R.string.ok), null);
    }

    /**
     * The button runs the listener, if any, and closes the alert.
     */
    public static AlertDialog showSimpleAlert(Context context, String title, String message, String button, DialogInterface.OnClickListener listener) {
        // Not cancelable, so back press and touches outside leave it open. The context needs an
        // AppCompat theme, as AppCompat's AlertDialog requires one.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(button, listener)
                .show();
    }
}
