/*
 * Stores, through Pref, whether location updates are being requested, and prints a location as
 * text.
 */
package com.orange.payroll.Utils;

import android.content.Context;
import android.location.Location;

/**
 * Helpers of the route tracking service.
 */
public class Util {
    private static final String KEY_REQUESTING_LOCATION_UPDATES = "requesting_location_updates";

    public static boolean requestingLocationUpdates(Context context) {
        // The flag is kept as the text true or false; a key that was never set reads as "", which
        // parses to false.
        return Boolean.parseBoolean(Pref.getString(context, KEY_REQUESTING_LOCATION_UPDATES));
    }

    public static void setRequestingLocationUpdates(Context context, boolean requesting) {
        Pref.setString(context, KEY_REQUESTING_LOCATION_UPDATES, String.valueOf(requesting));
    }

    public static String getLocationText(Location location) {
        // Prints the coordinates as (latitude, longitude).
        return location == null ? "Unknown location" : "(" + location.getLatitude() + ", " + location.getLongitude() + ")";
    }
}
