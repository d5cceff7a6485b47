/*
 * Overlay of a WxPlayer showing a cover picture, loaded by Glide, until WxPlayer reports playback
 * started.
 */
package com.elderix.tutuyue.widget.wxplayer;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Cover of a WxPlayer: shows the video's thumbnail until playback starts.
 */
public class WxMediaController extends FrameLayout {
    private final ImageView thumbView;

    public WxMediaController(Context context) {
        super(context);
        thumbView = new ImageView(context);
        thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(thumbView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setThumbImage(String url) {
        // Shown again in case an earlier playback hid it.
        thumbView.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(thumbView);
    }

    void onPlaying() {
        // Called by WxPlayer once the video is prepared.
        thumbView.setVisibility(GONE);
    }

    public void release() {
        // Clears the picture and shows the cover again for the next video.
        thumbView.setImageDrawable(null);
        thumbView.setVisibility(VISIBLE);
    }
}
