/*
 * Both shadows are static nested classes that a test enables through its Robolectric config. The
 * geocoder's feature name is the only state they keep, and the resetter puts it back.
 */
package com.orange.payroll;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * What the test device answers that Robolectric leaves open: the Geocoder's address for any position (Robolectric
 * sets it per Geocoder object, and the app makes a new one each time), and Google Play services being installed.
 */
public class DeviceShadows {
    public static final String STREET = "7 Residency Road";

    @Implements(Geocoder.class)
    public static class GeocoderShadow {
        /**
         * Tests may set this static, including to null, to change the feature name of every
         * address built afterwards.
         */
        public static String featureName = "Orange Tower";

        /**
         * Robolectric calls this between tests, so a changed feature name does not carry over.
         */
        @Resetter
        public static void reset() {
            featureName = "Orange Tower";
        }

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.ENGLISH);
            address.setAddressLine(0, STREET);
            address.setFeatureName(featureName);
            address.setLocality("Bengaluru");
            address.setAdminArea("Karnataka");
            address.setCountryName("India");
            address.setPostalCode("560025");
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            List<Address> addresses = new ArrayList<>();
            addresses.add(address);
            return addresses;
        }
    }

    @Implements(GooglePlayServicesUtil.class)
    public static class PlayServicesShadow {
        @Implementation
        protected static int isGooglePlayServicesAvailable(Context context) {
            // Reports success for any context, so availability checks pass.
            return ConnectionResult.SUCCESS;
        }
    }
}
