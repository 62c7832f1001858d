package com.orange.payroll.Utils;

/**
 * Values shared between screens: the rights of the screen that is open (set by MainActivity), the route
 * tracking switch of the signed-in user and the last known position.
 */
public class Constant {
    public static boolean CLAIM_FLAG_SAVE = false;
    public static boolean CLAIM_FLAG_DELETE = false;
    public static boolean ATTENDANCE_REGULARIZE_FLAG = false;
    public static int IS_ROUTE = 0;
    public static double CURRENT_LATITUDE = 0.0;
    public static double CURRENT_LONGITUDE = 0.0;
    public static String CURRENT_ADDRESS = "";
}
