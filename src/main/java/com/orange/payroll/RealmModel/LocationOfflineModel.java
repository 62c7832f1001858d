package com.orange.payroll.RealmModel;

/**
 * A route point taken without a connection, queued until it is uploaded. It holds the same values as a queued
 * punch, in a table of its own.
 */
public class LocationOfflineModel extends AttendanceOfflineModel {
}
