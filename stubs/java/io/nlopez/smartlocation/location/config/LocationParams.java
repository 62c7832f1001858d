/*
 * Stand-in for the SmartLocation library (not served by any registry): the accuracy of a location request. The
 * distance and interval are taken but not kept: a single fix, all this stand-in delivers, needs neither.
 */
package io.nlopez.smartlocation.location.config;

public class LocationParams {
    private final LocationAccuracy accuracy;

    private LocationParams(LocationAccuracy accuracy) {
        this.accuracy = accuracy;
    }

    public LocationAccuracy getAccuracy() {
        return accuracy;
    }

    public static class Builder {
        private LocationAccuracy accuracy = LocationAccuracy.MEDIUM;

        public Builder setAccuracy(LocationAccuracy accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        public Builder setDistance(float distance) {
            return this;
        }

        public Builder setInterval(long interval) {
            return this;
        }

        public LocationParams build() {
            return new LocationParams(accuracy);
        }
    }
}
