/*
 * Wraps a VideoView with an optional WxMediaController on top. When the video is prepared it is
 * set to loop and the controller is told to hide its cover. path and released let restart reopen
 * the last video after release has stopped playback.
 */
package com.elderix.tutuyue.widget.wxplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;

/**
 * Looping video player with a WxMediaController laid over it for the cover picture.
 */
public class WxPlayer extends FrameLayout {
    private final VideoView videoView;
    private WxMediaController controller;
    private String path;
    private boolean released;

    public WxPlayer(Context context) {
        this(context, null);
    }

    public WxPlayer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        // The video keeps its own size, centred.
        addView(videoView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Runs each time a video finishes preparing, including after a reopen by restart.
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            if (controller != null) {
                controller.onPlaying();
            }
        });
    }

    public void setMediaController(WxMediaController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        // Added after the video view, so it draws on top.
        addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoPath(String path) {
        this.path = path;
        released = false;
        videoView.setVideoPath(path);
    }

    /**
     * Plays from where it was paused, or reopens the last path after release().
     */
    public void restart() {
        // Nothing to play until setVideoPath has been called.
        if (path == null) {
            return;
        }
        // After release the old playback is gone, so the path is opened again, which also clears
        // released.
        if (released) {
            setVideoPath(path);
        }
        // Avoids restarting a video that is already playing.
        if (!videoView.isPlaying()) {
            videoView.start();
        }
    }

    public void pause() {
        videoView.pause();
    }

    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    public void release() {
        videoView.stopPlayback();
        // Marks that restart has to reopen the path.
        released = true;
    }
}
