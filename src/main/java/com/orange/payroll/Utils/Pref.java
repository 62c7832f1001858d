/*
 * Keeps every setting as a string in one private preferences file named payroll, and turns objects
 * to and from JSON text with one shared Gson.
 */
package com.orange.payroll.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * The app's settings. Objects are kept as Gson JSON text.
 */
public class Pref {
    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences(Context context) {
        // Each call fetches the same named file, so every helper here reads and writes one store.
        return context.getSharedPreferences("payroll", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // A missing key reads as an empty string, never as null.
        return preferences(context).getString(key, "");
    }

    public static void setString(Context context, String key, String value) {
        // apply writes to disk in the background, but reads in this process see the new value at
        // once.
        preferences(context).edit().putString(key, value).apply();
    }

    public static void setCustomObject(Context context, String key, Object value) {
        setString(context, key, GSON.toJson(value));
    }

    /**
     * null when nothing is stored under the key.
     */
    public static <T> T getClaimObject(Context context, String key, Type type) {
        // Stored text that Gson cannot map to the given type makes fromJson throw.
        return GSON.fromJson(getString(context, key), type);
    }
}
