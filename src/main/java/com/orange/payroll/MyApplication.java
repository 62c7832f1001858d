/*
 * Sets up the process once at start: it opens the Realm store, seeds the service address
 * preference from a string resource when none is stored, and registers the connectivity receiver.
 * It also holds state that screens reach through getInstance: a lazily built Volley queue and the
 * claim lines being collected.
 */
package com.orange.payroll;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.orange.payroll.Receiver.ConnectivityReceiver;
import com.orange.payroll.ResponseModel.ClaimDetailModel;
import com.orange.payroll.Utils.Pref;
import com.orange.payroll.Utils.PrefKey;

import java.util.ArrayList;

import io.realm.Realm;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null until the application object has been
     * created.
     */
    private static MyApplication mInstance;
    /**
     * The claim lines already collected for the claim application being made.
     */
    private ArrayList<ClaimDetailModel.DataBean> data = new ArrayList<>();
    private RequestQueue requestQueue;

    @Override
    @SuppressWarnings("deprecation")
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        Realm.init(this);
        // Only an empty stored address is replaced, so a non-empty address already saved is kept
        // across launches.
        if (Pref.getString(this, PrefKey.MAINURL).isEmpty()) {
            Pref.setString(this, PrefKey.MAINURL, getString(R.string.service_url));
        }
        // The receiver reports only through the single static listener that
        // setConnectivityListener sets; with no listener set, changes are ignored.
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * The one request queue of the app, so that its worker threads are started once.
     */
    public synchronized RequestQueue getRequestQueue() {
        // Built on the first call; synchronized so two threads can't each build a queue.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }

    public ArrayList<ClaimDetailModel.DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<ClaimDetailModel.DataBean> data) {
        // Swaps the list reference rather than copying items, so a list obtained earlier from
        // getData is no longer the shared one.
        this.data = data;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // Replaces the one static listener, so only the screen that called last is told of
        // changes; passing null stops the reports.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }
}
