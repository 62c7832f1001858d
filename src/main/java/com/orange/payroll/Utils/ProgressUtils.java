/*
 * Holds no state and does nothing; the constructor ignores its context.
 */
package com.orange.payroll.Utils;

import android.content.Context;

public class ProgressUtils {
    public ProgressUtils(Context context) {
    }
}
