/*
 * Reads and writes one private SharedPreferences file through the application context from MyApp.
 * put chooses the typed setter from the value's runtime class, and get chooses the typed getter
 * from the default's class. A key read with a default of a different type than it was stored with
 * makes SharedPreferences throw ClassCastException.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.elderix.tutuyue.MyApp;

/**
 * The app's key-value store. get() answers in the type of its default value.
 */
public class SpUtils {

    private static final String FILE_NAME = "app_data";

    private static SharedPreferences sp() {
        return MyApp.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, a Double included, is stored as its toString text; a null value
            // stores a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, so the file may not be written yet when put
        // returns.
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = sp();
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // Any other default, a Double included, falls through to the string getter, and the result
        // comes back as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static String getString(String key, String defaultValue) {
        return sp().getString(key, defaultValue);
    }

    /**
     * Removes every key in the file, in the background like put.
     */
    public static void clear() {
        sp().edit().clear().apply();
    }
}
