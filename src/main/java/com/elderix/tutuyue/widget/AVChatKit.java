package com.elderix.tutuyue.widget;

import android.content.Context;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.mvpactivity.messages.AVChatActivity;
import com.elderix.tutuyue.mvpactivity.messages.AVChatOptions;

/**
 * Entry of the voice call kit: holds the app's options, starts calls on AVChatActivity and opens it
 * for each call that reaches this user.
 */
public class AVChatKit {

    private static AVChatOptions avChatOptions;

    private static final Observer<StatusCode> onlineStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // A session ended for good (kicked, banned) logs the app out.
            if (code.wontAutoLogin() && avChatOptions != null) {
                avChatOptions.logout(MyApp.getAppContext());
            }
        }
    };

    private static final Observer<AVChatData> incomingCallObserver = new Observer<AVChatData>() {
        @Override
        public void onEvent(AVChatData data) {
            AVChatActivity.incomingCall(MyApp.getAppContext(), data);
        }
    };

    public static void init(AVChatOptions options) {
        avChatOptions = options;
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(onlineStatusObserver, true);
        AVChatManager.getInstance().observeIncomingCall(incomingCallObserver, true);
    }

    public static AVChatOptions getAvChatOptions() {
        return avChatOptions;
    }

    /**
     * Calls account (shown with displayName and headUrl); myName and myPic are the caller's own,
     * price the per-minute price of the callee.
     */
    public static void outgoingCall(Context context, String account, String displayName, String headUrl,
                                    int callType, int source, String myName, String myPic, String price) {
        AVChatActivity.outgoingCall(context, account, displayName, headUrl, callType, source, myName, myPic, price);
    }
}
