/*
 * A frame view holding a WxPlayer and a play icon for one video. The icon's visibility doubles as
 * the "paused by user" state: tapping the video pauses it and shows the icon, and tapping the icon
 * restarts playback and hides it. startVideo loads a thumbnail and path and starts playback. The
 * host forwards onResume, onPause and onDestroy so playback follows its lifecycle, and onResume
 * restarts only when the icon is hidden. The constructor inflates the layout, binds views and
 * attaches a media controller, so every other method can rely on controller being set.
 */
package com.elderix.tutuyue.mvpactivity.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elderix.tutuyue.R;
import com.elderix.tutuyue.widget.wxplayer.WxMediaController;
import com.elderix.tutuyue.widget.wxplayer.WxPlayer;

public class DynamicVideoLayout extends FrameLayout {

    private WxMediaController controller;
    private Activity activity;

    @BindView(R.id.videoView)
    WxPlayer videoView;
    @BindView(R.id.iv_play)
    ImageView iv_play;


    public DynamicVideoLayout(@NonNull Activity context) {
        super(context);
        this.activity = context;
        View view = LayoutInflater.from(context).inflate(R.layout.item_dynamic_video, this);
        // Binding must happen before initView, which calls into videoView.
        ButterKnife.bind(view, this);
        initView();
    }

    @OnClick({R.id.videoView, R.id.iv_play})
    public void onClick(View view) {
        // Both bound ids share this handler; the id picks pause or resume.
        switch (view.getId()) {
            /*点击暂停*/
            case R.id.videoView:
                if (videoView == null) {
                    return;
                }
                videoView.pause();
                iv_play.setVisibility(VISIBLE);
                break;
            /*点击播放*/
            case R.id.iv_play:
                if (videoView == null) {
                    return;
                }
                videoView.restart();
                iv_play.setVisibility(GONE);
                break;
        }
    }

    /**
     * A toggle for callers outside the view. It decides by isPlaying, not by the icon, so it still
     * works when the icon state is stale.
     */
    public void setOnClick() {
        if (videoView == null) {
            return;
        }
        if (videoView.isPlaying()) {
            videoView.pause();
            iv_play.setVisibility(VISIBLE);
        } else {
            videoView.restart();
            iv_play.setVisibility(GONE);
        }
    }

    private void initView() {
        controller = new WxMediaController(activity);
        videoView.setMediaController(controller);
    }

    public void startVideo(String imageUrl, String videoUrl) {
        // Hides the icon so a new video counts as not user-paused, which lets onResume restart it.
        iv_play.setVisibility(View.GONE);
        if (videoView != null) {
            // Releases any previous playback before the new path is loaded.
            videoView.release();
        }
        controller.setThumbImage(imageUrl);
        videoView.setVideoPath(videoUrl);
        videoView.restart();
    }


    /**
     * Calls restart unless the user paused playback, shown by the visible play icon.
     */
    public void onResume() {
        if (videoView != null && iv_play.getVisibility() != VISIBLE) {
            videoView.restart();
        }
    }

    /**
     * Pauses without showing the icon, so the next onResume restarts playback. A pause the user
     * made keeps the icon visible and stays paused.
     */
    public void onPause() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    /**
     * Releases both player and controller; the view is not expected to play again after this.
     */
    public void onDestroy() {
        if (videoView != null) {
            videoView.release();
        }
        if (controller != null) {
            controller.release();
        }
    }


}
