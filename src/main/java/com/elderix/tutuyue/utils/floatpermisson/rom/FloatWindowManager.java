/*
 * Shared helpers for the overlay windows: a permission check, a dialog leading to the system
 * setting, layout parameters for a top-left anchored overlay, a touch listener that drags or
 * clicks, and the notification that keeps each window's service in the foreground. WindowUtil and
 * ExitWindowUtil call overlayParams, then makeDraggable with that same params object, then add the
 * view. The three services call startForeground before anything else in onStartCommand.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.utils.EasyAlertDialogHelper;

/**
 * Overlay permission and the plumbing shared by the app's floating windows.
 */
public class FloatWindowManager {

    /**
     * Told when the user declines the permission dialog.
     */
    public interface NotopemFloat {
        void cancel();
    }

    private static final String CHANNEL_ID = "float_window";

    public static boolean checkPermission(Context context) {
        // Below API level M overlay permission is granted at install time, so there is nothing to
        // check at runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Asks the user to allow overlays; OK opens the system setting, cancel tells notopemFloat.
     */
    public static void applyPermission(final Context context, final NotopemFloat notopemFloat) {
        EasyAlertDialogHelper.createOkCancelDiolag(context, "悬浮窗权限", "需要开启悬浮窗权限才能使用小窗口，是否前往开启?",
                "去开启", "取消", false, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                        if (notopemFloat != null) {
                            notopemFloat.cancel();
                        }
                    }

                    @Override
                    public void doOkAction() {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()));
                        // Starting an activity from a non-activity context requires a new task.
                        if (!(context instanceof android.app.Activity)) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        context.startActivity(intent);
                    }
                }).show();
    }

    static WindowManager.LayoutParams overlayParams(int x, int y) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // From API level O, TYPE_APPLICATION_OVERLAY is the overlay type an app may use; older
        // releases use TYPE_PHONE.
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        params.format = PixelFormat.RGBA_8888;
        // Not focusable, so keys and text input keep going to what is underneath; no-limits lets
        // the window be dragged partly off screen.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        // With START and TOP, x and y are offsets from the top-left corner of the screen, which is
        // what makeDraggable changes.
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.x = x;
        params.y = y;
        return params;
    }

    /**
     * Lets the window be dragged by view; a touch that does not move counts as a click.
     */
    @SuppressLint("ClickableViewAccessibility")
    static void makeDraggable(final View view, final WindowManager windowManager,
                              final WindowManager.LayoutParams params, final View.OnClickListener onClick) {
        // Movement up to the system touch slop still counts as a tap.
        final int touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        view.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean moved;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Raw coordinates are relative to the screen, so they stay correct while
                        // the window itself moves.
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = params.x;
                        startY = params.y;
                        moved = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        // Once moved, the window keeps following even if the finger comes back
                        // inside the slop.
                        if (moved || Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop) {
                            moved = true;
                            // Example: window at x 800, finger down at 900 and now at 700, so dx
                            // is -200 and the window goes to x 600.
                            params.x = startX + (int) dx;
                            params.y = startY + (int) dy;
                            // Skips the update once the view has been removed, which
                            // updateViewLayout would reject.
                            if (view.isAttachedToWindow()) {
                                windowManager.updateViewLayout(view, params);
                            }
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (!moved && onClick != null) {
                            onClick.onClick(v);
                        }
                        return true;
                    // Other actions, ACTION_CANCEL included, are not consumed and change nothing;
                    // the next ACTION_DOWN resets the state.
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Puts a service started with startForegroundService into the foreground.
     */
    static void startForeground(Service service, int id, String text) {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API level O a notification needs a channel; it is created on first use and
            // reused afterwards.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "小窗口",
                        NotificationManager.IMPORTANCE_LOW));
            }
            builder = new Notification.Builder(service, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(service);
        }
        Notification notification = builder.setSmallIcon(R.drawable.icon_logo)
                .setContentTitle(service.getApplicationInfo().loadLabel(service.getPackageManager()))
                .setContentText(text)
                .build();
        // Each service passes its own id, so the three floating windows keep separate
        // notifications.
        service.startForeground(id, notification);
    }
}
