/*
 * Encodes bytes as Base64 text; the DEFAULT flag breaks lines every 76 characters.
 */
package com.orange.payroll.MagicalCamera.Utilities;

import android.util.Base64;

public class ConvertSimpleImage {
    public static String bytesToStringBase64(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
