/*
 * Stand-in for the SmartLocation library (not served by any registry): receives a location fix.
 */
package io.nlopez.smartlocation;

import android.location.Location;

public interface OnLocationUpdatedListener {
    void onLocationUpdated(Location location);
}
