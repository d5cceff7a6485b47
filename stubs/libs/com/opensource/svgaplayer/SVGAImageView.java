// Stand-in for SVGAPlayer's image view: runs its entity's frames and reports them through SVGACallback.
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    private SVGAVideoEntity videoItem;
    private SVGACallback callback;
    private int loops;
    private int playedLoops;
    private int frame;
    private boolean animating;

    /**
     * Frames only advance a counter on postDelayed ticks at the entity's fixed fps and frame
     * count; nothing is rendered, unlike SVGAPlayer, which draws each frame of the decoded
     * animation.
     */
    private final Runnable frameTask = new Runnable() {
        @Override
        public void run() {
            if (!animating || videoItem == null) {
                return;
            }
            frame++;
            if (callback != null) {
                callback.onStep(frame, (double) frame / videoItem.frames);
            }
            if (frame < videoItem.frames) {
                postDelayed(this, 1000L / videoItem.fps);
                return;
            }
            playedLoops++;
            if (loops > 0 && playedLoops >= loops) {
                animating = false;
                if (callback != null) {
                    callback.onFinished();
                }
                return;
            }
            frame = 0;
            if (callback != null) {
                callback.onRepeat();
            }
            postDelayed(this, 1000L / videoItem.fps);
        }
    };

    public SVGAImageView(Context context) {
        this(context, null);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void setVideoItem(SVGAVideoEntity videoItem) {
        setImageDrawable(videoItem == null ? null : new SVGADrawable(videoItem));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        videoItem = drawable instanceof SVGADrawable ? ((SVGADrawable) drawable).getVideoItem() : null;
    }

    public void startAnimation() {
        removeCallbacks(frameTask);
        if (videoItem == null) {
            return;
        }
        animating = true;
        playedLoops = 0;
        frame = 0;
        postDelayed(frameTask, 1000L / videoItem.fps);
    }

    public void stopAnimation() {
        removeCallbacks(frameTask);
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }
}
