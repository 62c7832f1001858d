package com.orange.payroll.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.orange.payroll.MyApplication;
import com.orange.payroll.Utils.InternetUtils;

/**
 * Registered by MyApplication for connectivity changes; tells the screen that listens (MyApplication
 * .setConnectivityListener) whether the device is now connected.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected());
        }
    }

    public static boolean isConnected() {
        return InternetUtils.isInternetIsConnected(MyApplication.getInstance());
    }
}
