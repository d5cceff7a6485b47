/*
 * Foreground service that opens the room's floating window from the room and flags in its start
 * intent, and removes the window when destroyed. Each start replaces the window, since
 * WindowUtil.showWindow first dismisses any existing one.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elderix.tutuyue.bean.RoomListResponse;

/**
 * Keeps the room's floating window (WindowUtil) while the user is outside the room screen.
 */
public class FloatWindowService extends Service {

    private static final int NOTIFICATION_ID = 1101;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Entered into the foreground before the checks, so even a start that fails is foreground
        // before it stops.
        FloatWindowManager.startForeground(this, NOTIFICATION_ID, "房间小窗口运行中");
        // Without an intent there are no extras, and without the permission the overlay cannot be
        // added, so the service ends.
        if (intent == null || !FloatWindowManager.checkPermission(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // The room may be null; showWindow then shows an empty name and no cover.
        RoomListResponse roomInfo = (RoomListResponse) intent.getSerializableExtra("room_info");
        WindowUtil.getInstance().showWindow(this, roomInfo,
                intent.getBooleanExtra("is_push", false),
                intent.getBooleanExtra("is_zhubo", false),
                intent.getBooleanExtra("isShowMusic", false),
                intent.getBooleanExtra("isJingyin", false));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passes false because the service is already stopping; WindowUtil.dismissWindow(true)
        // stops this service and arrives here again with the window already gone.
        WindowUtil.getInstance().dismissWindow(false);
        super.onDestroy();
    }
}
