/*
 * Asks the platform LocationManager for position updates and reports the outcome through Listener.
 * start checks fine-location permission, then whether the provider chosen by accuracy is enabled,
 * and registers the single locationListener only when both pass. stop removes that same listener.
 * Each fix then goes through onLocationChanged, which holds back mock fixes while
 * allowMockLocations is false.
 */
package com.orange.payroll.locationassistant;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Platform location updates for a screen. A fix from a mock provider goes to onMockLocationsDetected unless mock
 * locations are allowed; every other fix goes to onNewLocationAvailable.
 */
public class LocationAssistant {

    public enum Accuracy {
        HIGH, MEDIUM, LOW, PASSIVE
    }

    public enum ErrorType {
        SETTINGS, RETRIEVAL
    }

    public interface Listener {
        void onNeedLocationPermission();

        void onExplainLocationPermission();

        void onLocationPermissionPermanentlyDeclined(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog);

        void onNeedLocationSettingsChange();

        void onFallBackToSystemSettings(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog);

        void onNewLocationAvailable(Location location);

        void onMockLocationsDetected(View.OnClickListener fromView, DialogInterface.OnClickListener fromDialog);

        void onError(ErrorType type, String message);
    }

    private final Context context;
    private final Listener listener;
    private final Accuracy accuracy;
    private final long updateInterval;
    /**
     * Not final: the mock-location dialog action can switch it to true later.
     */
    private boolean allowMockLocations;
    private boolean verbose;
    /**
     * One listener object for the instance's whole life, so removeUpdates in stop matches the
     * registration made in start.
     */
    private final LocationListener locationListener = this::onLocationChanged;

    public LocationAssistant(Context context, Listener listener, Accuracy accuracy, long updateInterval, boolean allowMockLocations) {
        this.context = context;
        this.listener = listener;
        this.accuracy = accuracy;
        this.updateInterval = updateInterval;
        this.allowMockLocations = allowMockLocations;
    }

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    @SuppressWarnings("MissingPermission")
    public void start() {
        // Without permission the listener is told and nothing is registered; nothing here retries,
        // so start must be called again once permission is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onNeedLocationPermission();
            return;
        }
        // HIGH picks GPS; MEDIUM, LOW and PASSIVE all fall back to the network provider.
        String provider = accuracy == Accuracy.HIGH ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A disabled provider asks the listener for a settings change and registers nothing.
        if (!manager.isProviderEnabled(provider)) {
            listener.onNeedLocationSettingsChange();
            return;
        }
        // With a minimum distance of 0, updates are paced only by updateInterval, in milliseconds.
        // The callbacks arrive on the main thread.
        manager.requestLocationUpdates(provider, updateInterval, 0, locationListener, Looper.getMainLooper());
        if (verbose) {
            Log.i("LocationAssistant", "Updates from " + provider + " every " + updateInterval + " ms");
        }
    }

    /**
     * Safe to call even if start registered nothing, because removing a listener that was never
     * added has no effect.
     */
    public void stop() {
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
    }

    @SuppressWarnings("deprecation")
    private void onLocationChanged(Location location) {
        // isFromMockProvider is read only while mock locations are not allowed.
        if (!allowMockLocations && location.isFromMockProvider()) {
            // The view action opens developer settings. The dialog action allows mock fixes from
            // then on, but this fix itself is never delivered.
            listener.onMockLocationsDetected(
                    view -> context.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS)),
                    (dialog, which) -> allowMockLocations = true);
        } else {
            listener.onNewLocationAvailable(location);
        }
    }
}
