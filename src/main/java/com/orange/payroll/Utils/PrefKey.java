/*
 * Keys that callers pass to Pref. Each value is spelled exactly as its field name, and the stored
 * data is found by the value, not by the field.
 */
package com.orange.payroll.Utils;

public class PrefKey {
    public static final String MAINURL = "MAINURL";
    public static final String UserData = "UserData";
    public static final String PriviledgeData = "PriviledgeData";
    public static final String INOUT = "INOUT";
    public static final String INOUTTIME = "INOUTTIME";
    public static final String INOUTDATE = "INOUTDATE";
    public static final String CHECKIN = "CHECKIN";
    public static final String LOCATION_START_FLAG = "LOCATION_START_FLAG";
    public static final String LAST_LAUNCH_DATE = "LAST_LAUNCH_DATE";
}
