// Stand-in for JiaoZiVideoPlayer's Jzvd: a frame around Android's VideoView with static pause/resume/reset.
package cn.jzvd;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

public class Jzvd extends FrameLayout {

    static Jzvd CURRENT_JZVD;

    protected final VideoView videoView;
    protected String url;
    protected String title;
    private boolean pausedByLifecycle;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    public void setUp(String url, String title) {
        this.url = url;
        this.title = title;
    }

    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        if (url == null) {
            return;
        }
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    protected void reset() {
        videoView.stopPlayback();
        pausedByLifecycle = false;
    }

    public static void resetAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    public static void goOnPlayOnPause() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.videoView.isPlaying()) {
            CURRENT_JZVD.videoView.pause();
            CURRENT_JZVD.pausedByLifecycle = true;
        }
    }

    public static void goOnPlayOnResume() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.pausedByLifecycle) {
            CURRENT_JZVD.pausedByLifecycle = false;
            CURRENT_JZVD.videoView.start();
        }
    }
}
