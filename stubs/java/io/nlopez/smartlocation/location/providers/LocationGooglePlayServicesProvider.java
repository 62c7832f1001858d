/*
 * Stand-in for the SmartLocation library (not served by any registry): the provider the app names. This stand-in
 * takes its fixes from the platform LocationManager (see SmartLocation).
 */
package io.nlopez.smartlocation.location.providers;

public class LocationGooglePlayServicesProvider {
    private boolean checkLocationSettings;

    public void setCheckLocationSettings(boolean checkLocationSettings) {
        this.checkLocationSettings = checkLocationSettings;
    }
}
