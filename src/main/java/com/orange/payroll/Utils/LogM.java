/*
 * Sends verbose log lines, all under the one tag LogM.
 */
package com.orange.payroll.Utils;

import android.util.Log;

public class LogM {
    public static void v(String message) {
        Log.v("LogM", message);
    }
}
