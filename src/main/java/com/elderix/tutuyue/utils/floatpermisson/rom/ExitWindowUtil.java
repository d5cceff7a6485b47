/*
 * Singleton that builds a round, draggable overlay bubble labelled with the app name and adds it
 * through the window manager. windowView non-null means the bubble is shown; showWindow sets it
 * and dismissWindow clears it. A tap without dragging removes the bubble, stops
 * ExitHomeWindowService and relaunches the app from its launcher intent.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elderix.tutuyue.utils.ScreenUtil;

/**
 * The bubble shown while the app is in the background; a tap brings the app back.
 */
public class ExitWindowUtil {

    private static final ExitWindowUtil INSTANCE = new ExitWindowUtil();

    private WindowManager windowManager;
    private View windowView;
    private Context appContext;

    public static ExitWindowUtil getInstance() {
        return INSTANCE;
    }

    void showWindow(Context context) {
        // A bubble already on screen is kept as is.
        if (windowView != null) {
            return;
        }
        appContext = context.getApplicationContext();
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        TextView bubble = new TextView(appContext);
        bubble.setText(appContext.getApplicationInfo().loadLabel(appContext.getPackageManager()));
        bubble.setTextColor(Color.WHITE);
        bubble.setTextSize(12);
        bubble.setGravity(Gravity.CENTER);
        // 56 dp across; at density 3 that is 168.5 truncated to 168 px.
        int size = ScreenUtil.dip2px(56);
        bubble.setWidth(size);
        bubble.setHeight(size);
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(Color.parseColor("#CC1D9AFF"));
        bubble.setBackground(bg);

        // Starts at the right edge less 12 dp, a third of the way down; example, on a 1080 by 2340
        // screen at density 3, x is 1080 - 168 - 36 = 876 and y is 780.
        WindowManager.LayoutParams params = FloatWindowManager.overlayParams(
                ScreenUtil.getDisplayWidth() - size - ScreenUtil.dip2px(12), ScreenUtil.getDisplayHeight() / 3);
        FloatWindowManager.makeDraggable(bubble, windowManager, params, v -> backToApp());
        windowManager.addView(bubble, params);
        windowView = bubble;
    }

    /**
     * Removes the bubble and ends its service.
     */
    public void dismissWindow() {
        // windowView is cleared first, so a second call finds nothing to remove;
        // isAttachedToWindow skips a view the window manager no longer holds.
        View view = windowView;
        windowView = null;
        if (view != null && windowManager != null && view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
        if (appContext != null) {
            // Stops the holding service even when no bubble was shown.
            appContext.stopService(new Intent(appContext, ExitHomeWindowService.class));
        }
    }

    private void backToApp() {
        Context context = appContext;
        dismissWindow();
        // The launch intent is null when the package has no launcher activity, and then only the
        // bubble goes away; NEW_TASK is needed to start an activity from a non-activity context.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }
}
