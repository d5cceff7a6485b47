/*
 * Foreground service whose start shows the return bubble when overlays are allowed and otherwise
 * stops itself at once.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Shows the back-to-app bubble (ExitWindowUtil) once the app has gone to the background.
 */
public class ExitHomeWindowService extends Service {

    private static final int NOTIFICATION_ID = 1103;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs before the permission check, so the service is in the foreground even on the path
        // that stops it right away.
        FloatWindowManager.startForeground(this, NOTIFICATION_ID, "点击小窗口返回");
        if (!FloatWindowManager.checkPermission(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // showWindow returns early if the bubble already exists, so repeated starts add no second
        // bubble.
        ExitWindowUtil.getInstance().showWindow(this);
        return START_NOT_STICKY;
    }
}
