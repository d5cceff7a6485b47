/*
 * Singleton that draws the room overlay: a dark rounded card with the room cover and name, plus a
 * close mark in the top-right corner. showWindow stores the room and its flags, which backToRoom
 * later passes to the room screen, and windowView non-null marks the card as shown. A tap on the
 * card reopens the room and the close mark leaves the room entirely; both remove the card and stop
 * FloatWindowService.
 */
package com.elderix.tutuyue.utils.floatpermisson.rom;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.elderix.project.module.live.LivePlayNewActivity;
import com.elderix.tutuyue.bean.ExitChatRoomSendData;
import com.elderix.tutuyue.bean.RoomListResponse;
import com.elderix.tutuyue.mvpactivity.live.LivePlayActivity;
import com.elderix.tutuyue.mvpactivity.live.LivePushActivity;
import com.elderix.tutuyue.utils.AppContants;
import com.elderix.tutuyue.utils.ChatRoomSocketManger;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.ScreenUtil;
import com.elderix.tutuyue.utils.SpUtils;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;

/**
 * The small floating window of a voice room the user has left on screen; a tap goes back into
 * the room, the close mark leaves the room.
 */
public class WindowUtil {

    private static final WindowUtil INSTANCE = new WindowUtil();

    private WindowManager windowManager;
    private View windowView;
    private Context appContext;

    /**
     * Kept from showWindow for backToRoom; isZhubo picks which room screen to start and the rest
     * become its extras.
     */
    private RoomListResponse roomInfo;
    private boolean isPush;
    private boolean isZhubo;
    private boolean isShowMusic;
    private boolean isJingyin;

    public static WindowUtil getInstance() {
        return INSTANCE;
    }

    /**
     * True from showWindow until dismissWindow, whether or not the view is still attached.
     */
    public boolean isShowing() {
        return windowView != null;
    }

    void showWindow(Context context, RoomListResponse roomInfo, boolean isPush, boolean isZhubo,
                    boolean isShowMusic, boolean isJingyin) {
        // Removes any previous card first without stopping the service, which is the one calling
        // now.
        dismissWindow(false);
        this.appContext = context.getApplicationContext();
        this.roomInfo = roomInfo;
        this.isPush = isPush;
        this.isZhubo = isZhubo;
        this.isShowMusic = isShowMusic;
        this.isJingyin = isJingyin;
        // The views are built on the application context, so the window holds no activity.
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        int size = ScreenUtil.dip2px(64);
        FrameLayout root = new FrameLayout(appContext);
        LinearLayout content = new LinearLayout(appContext);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#B3000000"));
        bg.setCornerRadius(ScreenUtil.dip2px(8));
        content.setBackground(bg);
        content.setPadding(ScreenUtil.dip2px(6), ScreenUtil.dip2px(6), ScreenUtil.dip2px(6), ScreenUtil.dip2px(6));

        ImageView cover = new ImageView(appContext);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        content.addView(cover, new LinearLayout.LayoutParams(size, size));
        // No room or no picture leaves the cover blank.
        if (roomInfo != null && roomInfo.getRoom_pic() != null) {
            Glide.with(appContext).load(roomInfo.getRoom_pic()).into(cover);
        }
        TextView name = new TextView(appContext);
        name.setTextColor(Color.WHITE);
        name.setTextSize(11);
        name.setSingleLine(true);
        name.setMaxWidth(size);
        name.setText(roomInfo != null ? roomInfo.getRoom_name() : "");
        content.addView(name);
        root.addView(content);

        TextView close = new TextView(appContext);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setTextSize(14);
        close.setGravity(Gravity.CENTER);
        // The close mark has its own click listener and sits above content, so its touches do not
        // reach the card's drag listener.
        close.setOnClickListener(v -> exitRoom());
        root.addView(close, new FrameLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20),
                Gravity.END | Gravity.TOP));

        // Example: on a 1080 by 2340 screen at density 3, size is 192 and 24 dp is 72, so x is 816
        // and y is 1170.
        WindowManager.LayoutParams params = FloatWindowManager.overlayParams(
                ScreenUtil.getDisplayWidth() - size - ScreenUtil.dip2px(24), ScreenUtil.getDisplayHeight() / 2);
        // A touch on the card that stays within the touch slop returns to the room.
        FloatWindowManager.makeDraggable(content, windowManager, params, v -> backToRoom());
        windowManager.addView(root, params);
        windowView = root;
    }

    /**
     * Removes the window; with stopService the service that holds it ends too.
     */
    public void dismissWindow(boolean stopService) {
        // windowView is cleared before removal, so a repeated call, such as the one from
        // FloatWindowService.onDestroy, removes nothing twice.
        View view = windowView;
        windowView = null;
        if (view != null && windowManager != null && view.isAttachedToWindow()) {
            windowManager.removeViewImmediate(view);
        }
        // With true the holding service is stopped, and its onDestroy calls back here with false.
        if (stopService && appContext != null) {
            appContext.stopService(new Intent(appContext, FloatWindowService.class));
        }
    }

    /**
     * Leaves the room as the room lists do before entering another: the exit frame, the room
     * screen, the room socket and the audio room.
     */
    private void exitRoom() {
        // Sent while the socket is still connected, before the disconnect below; the user id is
        // read from preferences with an empty default.
        ChatRoomSocketManger.getInstance().send(new ExitChatRoomSendData(SpUtils.getString("user_ID", "")).toString());
        // Closes the room screen if it is still in the back stack.
        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
            ActivityUtils.finishActivity(LivePlayNewActivity.class);
        }
        dismissWindow(true);
        ChatRoomSocketManger.getInstance().disconnect();
        // The microphone is muted and RTC turned off before the audio room is left.
        AVChatManager.getInstance().setMicrophoneMute(true);
        AVChatManager.getInstance().disableRtc();
        AVChatManager.getInstance().leaveRoom2(CommonUtils.getFirstOrNull(AppContants.roomNames), new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // The room list is cleared in each of the three callbacks, so it is emptied
                // whether leaving succeeds, fails or throws.
                AppContants.roomNames.clear();
            }

            @Override
            public void onFailed(int i) {
                AppContants.roomNames.clear();
            }

            @Override
            public void onException(Throwable throwable) {
                AppContants.roomNames.clear();
            }
        });
    }

    private void backToRoom() {
        // Reopens the room screen after the card is removed and its service stopped.
        Context context = appContext;
        dismissWindow(true);
        // A room screen still in the back stack is brought forward as is, with no extras;
        // REORDER_TO_FRONT moves the existing instance instead of creating another.
        if (ActivityUtils.isActivityExistsInStack(LivePlayNewActivity.class)) {
            Intent intent = new Intent(context, LivePlayNewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
            return;
        }
        // Otherwise a new screen starts, LivePushActivity when isZhubo is set and LivePlayActivity
        // otherwise, with the stored room, the flags and is_from_window set.
        Intent intent = new Intent(context, isZhubo ? LivePushActivity.class : LivePlayActivity.class);
        intent.putExtra("data", roomInfo);
        intent.putExtra("is_from_window", true);
        intent.putExtra("is_push", isPush);
        intent.putExtra("isShowMusic", isShowMusic);
        intent.putExtra("isJingyin", isJingyin);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
