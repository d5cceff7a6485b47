package com.elderix.tutuyue.mvpactivity.messages;

import android.app.Activity;
import android.content.Context;

/**
 * What the call kit needs from the app: the screen to open when a call ends with no other screen
 * left, the notification icon, and how to log out when the IM session is ended for good.
 */
public class AVChatOptions {

    public Class<? extends Activity> entranceActivity;

    public int notificationIconRes;

    public void logout(Context context) {
    }
}
