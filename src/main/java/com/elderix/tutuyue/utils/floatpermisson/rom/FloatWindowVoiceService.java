/*
 * Foreground service that keeps the floating voice player for the clip in its start intent while
 * it runs.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.elderix.tutuyue.bean.SoundBean;

/**
 * Holds the floating voice player (WindowVoiceUtil) for the clip given as "SeiyuuData".
 */
public class FloatWindowVoiceService extends Service {

    private static final int NOTIFICATION_ID = 1102;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FloatWindowManager.startForeground(this, NOTIFICATION_ID, "正在播放声音");
        // A start without an intent or without overlay permission stops the service at once, after
        // it has entered the foreground.
        if (intent == null || !FloatWindowManager.checkPermission(this)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        WindowVoiceUtil.getInstance().showWindow(this, (SoundBean) intent.getSerializableExtra("SeiyuuData"));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the player window on destroy ties its lifetime to this service.
        WindowVoiceUtil.getInstance().dismissWindow();
        super.onDestroy();
    }
}
