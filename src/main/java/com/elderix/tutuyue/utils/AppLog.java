/*
 * Thin wrappers over android.util.Log with a default tag or a class-name tag. String.valueOf turns
 * a null message into "null" before it is logged.
 */
package com.elderix.tutuyue.utils;

import android.util.Log;

public class AppLog {

    private static final String TAG = "AppLog";

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(Class<?> tag, String msg) {
        e(tag.getSimpleName(), msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
