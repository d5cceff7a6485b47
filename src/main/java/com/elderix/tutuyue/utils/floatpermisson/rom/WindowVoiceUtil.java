/*
 * Shows one floating voice-clip player over other apps and keeps it as a single shared instance.
 * showWindow builds the overlay on its first call, using the application context and the
 * WindowManager, and then hands the clip to changeMusic. changeMusic fills in the name and picture
 * and starts playback through VoicePlayerManger. The play button reads that player's state to
 * decide between pausing, resuming and restarting. dismissWindow clears the view reference first,
 * then detaches the listener, clears the player and removes the view. changeMusic does nothing
 * until showWindow has built the view, so showWindow must come first.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elderix.project.module.common.person.PersonCenterActivity;
import com.elderix.tutuyue.bean.SoundBean;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.voiceplay.PlayerController;
import com.elderix.tutuyue.utils.voiceplay.VoicePlayerManger;

/**
 * Floating player of a voice clip: the speaker's picture and name, pause/play and close. A tap
 * on the picture opens the speaker's page.
 */
public class WindowVoiceUtil {

    /**
     * Created eagerly, so every caller shares the same view, the same fields and the same current
     * clip.
     */
    private static final WindowVoiceUtil INSTANCE = new WindowVoiceUtil();

    private WindowManager windowManager;
    private View windowView;
    private ImageView avatar;
    private TextView name;
    private TextView playButton;
    /**
     * The application context is kept rather than the caller's, so the overlay, the Glide loads
     * and the started activities are not tied to one screen.
     */
    private Context appContext;
    /**
     * The clip last passed to changeMusic, read by the play button's restart branch and by
     * openSpeaker.
     */
    private SoundBean current;

    public static WindowVoiceUtil getInstance() {
        return INSTANCE;
    }

    public boolean isShowing() {
        // True from the moment createView's addView returns until dismissWindow runs.
        return windowView != null;
    }

    void showWindow(Context context, SoundBean soundBean) {
        // Only the first call builds the view; later calls reuse it and just switch the clip.
        if (windowView == null) {
            appContext = context.getApplicationContext();
            windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
            createView();
        }
        changeMusic(soundBean);
    }

    /**
     * Switches the floating player to another clip and plays it.
     */
    public void changeMusic(SoundBean soundBean) {
        // Before showWindow, or after dismissWindow, the call is ignored.
        if (soundBean == null || windowView == null) {
            return;
        }
        current = soundBean;
        name.setText(soundBean.getUser_name());
        // An empty picture url leaves the previous clip's avatar in place.
        if (!TextUtils.isEmpty(soundBean.getUser_pic())) {
            Glide.with(appContext).load(soundBean.getUser_pic()).into(avatar);
        }
        // The listener is replaced on every change; on completion it sets the button back to the
        // play glyph so the next tap restarts the clip.
        VoicePlayerManger.getInstance().setOnPlayerListener(new PlayerController.OnPlayerListener() {
            @Override
            public void completePlay() {
                if (playButton != null) {
                    playButton.setText("▶");
                }
            }

            @Override
            public void currentPlay(String total, String time, int progress, int duration) {
            }
        });
        // With an empty sound url the name still changes but nothing plays and the button keeps
        // its glyph.
        if (!TextUtils.isEmpty(soundBean.getUser_sound())) {
            VoicePlayerManger.getInstance().playAudio(soundBean.getUser_sound());
            playButton.setText("❚❚");
        }
    }

    void dismissWindow() {
        View view = windowView;
        // Cleared before removal so isShowing turns false even when the removal below is skipped.
        windowView = null;
        VoicePlayerManger.getInstance().setOnPlayerListener(null);
        VoicePlayerManger.getInstance().clear();
        // Skips the removal when the view is not attached, a case in which WindowManager throws
        // instead of doing nothing.
        if (view != null && windowManager != null && view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
    }

    private void createView() {
        LinearLayout root = new LinearLayout(appContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(ScreenUtil.dip2px(24));
        root.setBackground(bg);
        root.setPadding(ScreenUtil.dip2px(4), ScreenUtil.dip2px(4), ScreenUtil.dip2px(8), ScreenUtil.dip2px(4));

        int size = ScreenUtil.dip2px(40);
        avatar = new ImageView(appContext);
        avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(avatar, new LinearLayout.LayoutParams(size, size));

        name = new TextView(appContext);
        name.setTextColor(Color.WHITE);
        name.setTextSize(12);
        name.setSingleLine(true);
        name.setMaxWidth(ScreenUtil.dip2px(90));
        name.setPadding(ScreenUtil.dip2px(6), 0, ScreenUtil.dip2px(6), 0);
        root.addView(name);

        // Starts on the pause glyph because changeMusic begins playback right after createView.
        playButton = button("❚❚");
        playButton.setOnClickListener(v -> {
            VoicePlayerManger player = VoicePlayerManger.getInstance();
            // Three cases: playing pauses; paused resumes in place; otherwise, as after
            // completion, the current clip is started again from its url.
            if (player.isPlaying()) {
                player.pauseAudio();
                playButton.setText("▶");
            } else if (player.isPause()) {
                player.playAudio();
                playButton.setText("❚❚");
            } else if (current != null && !TextUtils.isEmpty(current.getUser_sound())) {
                player.playAudio(current.getUser_sound());
                playButton.setText("❚❚");
            }
        });
        root.addView(playButton);

        TextView close = button("×");
        // Close stops FloatWindowVoiceService instead of removing the view here.
        close.setOnClickListener(v -> appContext.stopService(new Intent(appContext, FloatWindowVoiceService.class)));
        root.addView(close);

        // The second argument is two thirds of the display height, e.g. 1280 on a display 1920
        // pixels tall.
        WindowManager.LayoutParams params = FloatWindowManager.overlayParams(ScreenUtil.dip2px(12),
                ScreenUtil.getDisplayHeight() * 2 / 3);
        // The avatar is the drag handle and also receives the tap that opens openSpeaker.
        FloatWindowManager.makeDraggable(avatar, windowManager, params, v -> openSpeaker());
        windowManager.addView(root, params);
        // Assigned only after addView returns, so if addView throws, isShowing stays false and the
        // next showWindow tries to build the view again.
        windowView = root;
    }

    private TextView button(String text) {
        TextView view = new TextView(appContext);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.dip2px(28), ScreenUtil.dip2px(28)));
        return view;
    }

    private void openSpeaker() {
        // With no current clip or no user id, a tap does nothing.
        if (current == null || TextUtils.isEmpty(current.getUser_id())) {
            return;
        }
        Intent intent = new Intent(appContext, PersonCenterActivity.class);
        // The extra key is spelled use_id.
        intent.putExtra("use_id", current.getUser_id());
        // Needed because the activity is started from the application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        appContext.startActivity(intent);
    }
}
