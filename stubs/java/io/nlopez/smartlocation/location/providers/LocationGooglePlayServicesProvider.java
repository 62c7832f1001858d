/*
 * Stand-in for the SmartLocation library (not served by any registry): the provider the app names. This stand-in
 * takes its fixes from the platform LocationManager (see SmartLocation), which has no location settings dialog to
 * check with.
 */
package io.nlopez.smartlocation.location.providers;

public class LocationGooglePlayServicesProvider {
    public void setCheckLocationSettings(boolean checkLocationSettings) {
    }
}
