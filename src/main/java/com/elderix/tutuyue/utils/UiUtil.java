/*
 * Display and resource helpers; the size helpers depend on the context stored by initialize.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;

public class UiUtil {

    private static Context sContext;

    /**
     * Must run before dip2px or the screen size getters, which read sContext and throw
     * NullPointerException while it is null. Only the application context is kept, so a passed
     * activity is not held by this static field.
     */
    public static void initialize(Context context) {
        sContext = context.getApplicationContext();
    }

    public static int dip2px(float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5 =
        // 28 px.
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getColor(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    public static String getString(Context context, int stringId) {
        return context.getString(stringId);
    }

    private static DisplayMetrics metrics() {
        return sContext.getResources().getDisplayMetrics();
    }
}
