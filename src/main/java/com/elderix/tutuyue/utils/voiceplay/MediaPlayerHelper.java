/*
 * Owns a single, lazily created MediaPlayer. play and playAsset reset it, set the source and start
 * asynchronous preparation. The prepared listener starts playback, reports PREPARE with the
 * duration and starts a progress loop on a main-thread Handler. Completion and errors stop the
 * loop and are reported. One callback receives every event, and its extra is the duration, the
 * position, null, or an error code or exception.
 */
package com.elderix.tutuyue.utils.voiceplay;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.elderix.tutuyue.utils.AppLog;

import java.io.IOException;

/**
 * The one MediaPlayer of the voice clips. Reports preparation, progress (every progress
 * interval while playing), completion and errors to its callback on the main thread.
 */
public class MediaPlayerHelper {

    public enum CallBackState {
        PREPARE,
        PROGRESS,
        COMPLETE,
        ERROR
    }

    public interface MediaPlayerHelperCallBack {
        void onCallBack(CallBackState callBackState, MediaPlayerHelper helper, Object extra);
    }

    private static MediaPlayerHelper instance;

    private final MediaPlayer mediaPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * In milliseconds; it is read at each reschedule, so a change applies from the next tick.
     */
    private int progressInterval = 1000;
    private MediaPlayerHelperCallBack callBack;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // While paused the loop keeps rescheduling but reports nothing, so reports resume
            // without restarting it.
            if (mediaPlayer.isPlaying()) {
                dispatch(CallBackState.PROGRESS, mediaPlayer.getCurrentPosition());
            }
            handler.postDelayed(this, progressInterval);
        }
    };

    /**
     * synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized MediaPlayerHelper getInstance() {
        if (instance == null) {
            instance = new MediaPlayerHelper();
        }
        return instance;
    }

    private MediaPlayerHelper() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mediaPlayer.setOnPreparedListener(mp -> {
            mp.start();
            dispatch(CallBackState.PREPARE, mp.getDuration());
            startProgress();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            stopProgress();
            dispatch(CallBackState.COMPLETE, null);
        });
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            stopProgress();
            dispatch(CallBackState.ERROR, what);
            return true;
        });
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public MediaPlayerHelper setProgressInterval(int progressInterval) {
        this.progressInterval = progressInterval;
        return this;
    }

    public MediaPlayerHelper setMediaPlayerHelperCallBack(MediaPlayerHelperCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    /**
     * Plays a local path or a url; playback starts once prepared.
     */
    public boolean play(String path) {
        try {
            // The loop stops before reset so no tick reads the position of a reset player; reset
            // lets setDataSource be called from any state.
            stopProgress();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(path);
            // Returns at once, so true only means preparation began; failures during preparation
            // reach the error listener later.
            mediaPlayer.prepareAsync();
            return true;
        } catch (IOException | IllegalStateException | IllegalArgumentException e) {
            AppLog.e("MediaPlayerHelper", String.valueOf(e));
            dispatch(CallBackState.ERROR, e);
            return false;
        }
    }

    public boolean playAsset(Context context, String assetName) {
        // A missing asset throws IOException from openFd and is reported like any other failure;
        // the descriptor closes when the block ends, after setDataSource has returned.
        try (AssetFileDescriptor afd = context.getAssets().openFd(assetName)) {
            stopProgress();
            mediaPlayer.reset();
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            mediaPlayer.prepareAsync();
            return true;
        } catch (IOException | IllegalStateException e) {
            AppLog.e("MediaPlayerHelper", String.valueOf(e));
            dispatch(CallBackState.ERROR, e);
            return false;
        }
    }

    private void startProgress() {
        // Removed before posting so a repeated preparation does not run two loops at once.
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void stopProgress() {
        handler.removeCallbacks(progressTask);
    }

    /**
     * With no callback set, events are dropped.
     */
    private void dispatch(CallBackState state, Object extra) {
        if (callBack != null) {
            callBack.onCallBack(state, this, extra);
        }
    }
}
