/*
 * Stand-in for the SmartLocation library (not served by any registry): how precise a fix should be.
 */
package io.nlopez.smartlocation.location.config;

public enum LocationAccuracy {
    HIGH, MEDIUM, LOW, LOWEST
}
