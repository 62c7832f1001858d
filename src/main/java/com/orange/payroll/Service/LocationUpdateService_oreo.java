/*
 * Asks the platform LocationManager for GPS fixes on the main thread's looper and passes each one
 * to onNewLocation, which sends it within the app. The requesting switch is stored through Util,
 * so other code can read whether updates are on. A bound caller reaches this instance through
 * LocalBinder.getService. Fixes keep coming until that caller calls removeLocationUpdates.
 */
package com.orange.payroll.Service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.orange.payroll.Utils.Util;

/**
 * Route tracking: while updates are requested, each GPS fix is broadcast locally under ACTION_BROADCAST with the
 * location in EXTRA_LOCATION. Screens bind to it and start or stop the updates.
 */
public class LocationUpdateService_oreo extends Service {
    /**
     * Only a prefix for the two names below; receivers must match ACTION_BROADCAST and
     * EXTRA_LOCATION exactly as built here.
     */
    private static final String PACKAGE_NAME = "com.google.android.gms.location.sample.locationupdatesforegroundservice";
    public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";
    /**
     * A fix is asked for about every 30000 ms (30 s). The minimum distance passed is 0, so a
     * device that stays still still gets fixes.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 30000;

    private final IBinder mBinder = new LocalBinder();
    /**
     * One listener is kept for the life of the service, so removeUpdates gets the same object that
     * was registered; a fresh lambda would not match it.
     */
    private final LocationListener mLocationListener = this::onNewLocation;

    public class LocalBinder extends Binder {
        public LocationUpdateService_oreo getService() {
            return LocationUpdateService_oreo.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The caller has checked the location permission.
     */
    @SuppressWarnings("MissingPermission")
    public void requestLocationUpdates() {
        // Recorded before registering, so other code sees updates as requested.
        Util.setRequestingLocationUpdates(this, true);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Delivered on the main looper, so onNewLocation runs on the main thread.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, UPDATE_INTERVAL_IN_MILLISECONDS, 0, mLocationListener, Looper.getMainLooper());
    }

    public void removeLocationUpdates() {
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mLocationListener);
        Util.setRequestingLocationUpdates(this, false);
    }

    private void onNewLocation(Location location) {
        Intent intent = new Intent(ACTION_BROADCAST);
        // The whole fix travels in the intent as a Parcelable extra.
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }

    @SuppressWarnings("deprecation")
    public boolean serviceIsRunningInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans the running services for this class. The first match returns its foreground flag;
        // no match returns false.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (getClass().getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }
}
