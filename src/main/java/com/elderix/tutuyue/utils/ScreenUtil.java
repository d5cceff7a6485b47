/*
 * Screen size and dp-to-pixel conversion read from the system-wide display metrics, so no app
 * context is needed.
 */
package com.elderix.tutuyue.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    /**
     * Captured once when the class loads and never refreshed; getDisplayWidth and getDisplayHeight
     * read the current size on each call.
     */
    public static int screenWidth = metrics().widthPixels;
    public static int screenHeight = metrics().heightPixels;

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int getDisplayWidth() {
        return metrics().widthPixels;
    }

    public static int getDisplayHeight() {
        return metrics().heightPixels;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
