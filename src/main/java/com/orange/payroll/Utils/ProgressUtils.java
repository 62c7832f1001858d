package com.orange.payroll.Utils;

import android.content.Context;

public class ProgressUtils {
    private final Context context;

    public ProgressUtils(Context context) {
        this.context = context;
    }
}
