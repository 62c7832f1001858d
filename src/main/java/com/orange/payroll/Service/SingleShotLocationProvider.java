/*
 * Gets one position for a caller. After the permission check it picks a provider and asks the
 * platform for a single update. The Location is turned into a GPSCoordinates pair before the
 * callback runs on the main thread.
 */
package com.orange.payroll.Service;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

/**
 * One location fix from the platform, from the network provider when it is on, else from GPS. Without the
 * location permission or an enabled provider no fix is delivered.
 */
public class SingleShotLocationProvider {

    public interface LocationCallback {
        void onNewLocationAvailable(GPSCoordinates location);
    }

    @SuppressWarnings("deprecation")
    public static void requestSingleUpdate(Context context, final LocationCallback callback) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Only fine location is checked, so coarse permission alone ends the request here
            // without calling back.
            return;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // If network is off, GPS is picked even when it is off too; the check below then stops the
        // request.
        String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (locationManager.isProviderEnabled(provider)) {
            // Deprecated on newer Android, but still delivers one fix and then unregisters the
            // listener.
            locationManager.requestSingleUpdate(provider, (Location location) -> callback.onNewLocationAvailable(
                    new GPSCoordinates(location.getLatitude(), location.getLongitude())), Looper.getMainLooper());
        }
    }

    public static class GPSCoordinates {
        /**
         * Public, mutable doubles copied from the fix when it arrives.
         */
        public double latitude;
        public double longitude;

        public GPSCoordinates(double latitude, double longitude) {
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }
}
