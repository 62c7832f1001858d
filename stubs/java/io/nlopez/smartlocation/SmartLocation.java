/*
 * Stand-in for the SmartLocation library (not served by any registry): with(ctx).location(provider).oneFix()
 * .config(params).start(listener) delivers one fix from the platform LocationManager, from GPS for HIGH accuracy
 * and from the network provider otherwise. Without the location permission nothing is delivered.
 */
package io.nlopez.smartlocation;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationAccuracy;
import io.nlopez.smartlocation.location.config.LocationParams;
import io.nlopez.smartlocation.location.providers.LocationGooglePlayServicesProvider;

public class SmartLocation {
    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    /**
     * The provider argument is ignored in this stub, which always reads the platform
     * LocationManager; SmartLocation fetches fixes through the provider it is given.
     */
    public LocationControl location(LocationGooglePlayServicesProvider provider) {
        return new LocationControl();
    }

    public class LocationControl {
        private LocationParams params = new LocationParams.Builder().build();

        public LocationControl oneFix() {
            return this;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings("deprecation")
        public void start(final OnLocationUpdatedListener listener) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            String provider = params.getAccuracy() == LocationAccuracy.HIGH ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            if (manager.isProviderEnabled(provider)) {
                manager.requestSingleUpdate(provider, listener::onLocationUpdated, Looper.getMainLooper());
            }
        }
    }
}
