/*
 * Checks for a live network through the ConnectivityManager's active network, and shows the
 * no-internet alert. isNetworkConnected runs the same check under another name.
 */
package com.orange.payroll.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.orange.payroll.R;

public class InternetUtils {
    @SuppressWarnings("deprecation")
    public static boolean isInternetIsConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // False when no network is active, and also when one exists but is not yet connected.
        return network != null && network.isConnected();
    }

    public static boolean isNetworkConnected(Context context) {
        return isInternetIsConnected(context);
    }

    public static void showInternetAlert(Context context, boolean cancelable) {
        // The alert's title is the app name; cancelable decides whether back dismisses it.
        AlertUtils.showSimpleAlert(context, context.getString(R.string.app_name), context.getString(R.string.e_no_internet)).setCancelable(cancelable);
    }
}
