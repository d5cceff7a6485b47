/*
 * Makes an activity's content extend under the status bar and paints the bar black at a chosen
 * opacity.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Lets a CoordinatorLayout draw under a transparent status bar; alpha 0-255 darkens it.
     */
    public static void setTranslucentForCoordinatorLayout(Activity activity, int statusBarAlpha) {
        Window window = activity.getWindow();
        // The translucent flag is cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS added so the
        // colour set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Existing UI flags are kept; layout-fullscreen lets the content start at the top of the
        // screen.
        window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // Example: alpha 112 gives black at about 44 percent opacity.
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
    }
}
