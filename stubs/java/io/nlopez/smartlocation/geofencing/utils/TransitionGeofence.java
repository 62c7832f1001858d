/*
 * Stand-in for the SmartLocation library (not served by any registry): a geofence transition, which the app only
 * receives in a listener signature.
 */
package io.nlopez.smartlocation.geofencing.utils;

public class TransitionGeofence {
}
