/*
 * Runs one audio call with the account in the intent, for either side. The caller places it with
 * call2 and waits for ackObserver; the callee sees the ringing screen and accepts with accept2.
 * Either way joinCallRoom then enters the room, starts the timer and moves to the in-call state.
 * The buttons, the back key, SDK notices and failures all end in endCall, which leaves the room
 * and closes after a short delay; onDestroy does the cleanup itself if the screen goes away before
 * that.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.AVChatCallback;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.elderix.libbase.image.ImageLoader;
import com.elderix.project.common.manager.UserManager;
import com.elderix.tutuyue.R;
import com.elderix.tutuyue.base.BasePresenter;
import com.elderix.tutuyue.base.BaseActivity;
import com.elderix.tutuyue.bean.CallFeeBean;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.SocketApi;
import com.elderix.tutuyue.utils.TimeUtil;
import com.elderix.tutuyue.widget.AVChatKit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The voice call screen: calling (outgoing), ringing (incoming), in call with mute, speaker and
 * hang up, and ended. AVChatManager carries the call to the callee; once accepted both sides meet
 * in the audio room named by the call's chat id. The caller reports the fee record (M76) when the
 * call begins and once more when it ends.
 */
public class AVChatActivity extends BaseActivity {

    public static final String KEY_ACCOUNT = "KEY_ACCOUNT";
    public static final String KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME";
    public static final String KEY_HEAD_URL = "KEY_HEAD_URL";
    public static final String KEY_CALL_TYPE = "KEY_CALL_TYPE";
    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_MY_NAME = "KEY_MY_NAME";
    public static final String KEY_MY_PIC = "KEY_MY_PIC";
    public static final String KEY_PRICE = "KEY_PRICE";
    public static final String KEY_CHAT_ID = "KEY_CHAT_ID";

    /** Started by this user (AVChatKit.outgoingCall). */
    public static final int SOURCE_OUTGOING = 1;
    /** Started for a call that reaches this user. */
    public static final int SOURCE_INCOMING = 2;

    /**
     * state drives both the UI, through setState, and which events are still acted on; STATE_ENDED
     * is final and makes later callbacks return early.
     */
    private static final int STATE_CALLING = 0;
    private static final int STATE_RINGING = 1;
    private static final int STATE_IN_CALL = 2;
    private static final int STATE_ENDED = 3;

    /**
     * How long the ending message stays on screen before close runs.
     */
    private static final long CLOSE_DELAY_MS = 1500L;
    /**
     * Failure code from call2 for which the offline message is shown instead of the general
     * failure one.
     */
    private static final int CODE_PEER_OFFLINE = 11001;

    private ImageView ivHead;
    private TextView tvName;
    private TextView tvState;
    private TextView tvTime;
    private TextView tvMute;
    private TextView tvSpeaker;
    private View llAnswer;
    private View llInCall;

    private String account;
    private String myUserId;
    private String roomName;
    private int callType;
    private int source;
    /**
     * Zero until known: an incoming call gets it from the intent, an outgoing one only when call2
     * succeeds, so the code that hangs up checks it first.
     */
    private long chatId;
    private int state;
    /**
     * Set when the room is joined; used by the timer and as the start time in fee records.
     */
    private long startTime;
    /**
     * True only between a successful joinRoom2 and leaveCallRoom, so the room is left at most
     * once.
     */
    private boolean joined;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable tickRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself once the call leaves the in-call state; for example, 75
            // seconds after startTime it shows secToTime(75) and then runs again a second later.
            if (state != STATE_IN_CALL) {
                return;
            }
            tvTime.setText(CommonUtils.secToTime((System.currentTimeMillis() - startTime) / 1000));
            handler.postDelayed(this, 1000);
        }
    };

    private final Observer<AVChatCalleeAckEvent> ackObserver = new Observer<AVChatCalleeAckEvent>() {
        @Override
        public void onEvent(AVChatCalleeAckEvent event) {
            // The observers receive events for any call, so events for another chat id are
            // ignored.
            if (event.getChatId() != chatId) {
                return;
            }
            // Any answer other than agree, such as a refusal, ends the call with the refused
            // message.
            if (event.getEvent() == AVChatEventType.CALLEE_ACK_AGREE) {
                joinCallRoom();
            } else {
                endCall(getString(R.string.avchat_refused));
            }
        }
    };

    private final Observer<AVChatCommonEvent> hangUpObserver = new Observer<AVChatCommonEvent>() {
        @Override
        public void onEvent(AVChatCommonEvent event) {
            if (event.getChatId() != chatId) {
                return;
            }
            // Only a call that reached the room has a fee record to close; a hang-up before that
            // skips it.
            if (state == STATE_IN_CALL) {
                reportFee(System.currentTimeMillis());
            }
            endCall(getString(R.string.avchat_ended));
        }
    };

    private final Observer<AVChatTimeOutEvent> timeoutObserver = new Observer<AVChatTimeOutEvent>() {
        @Override
        public void onEvent(AVChatTimeOutEvent event) {
            // Acts only while calling or ringing, so a timeout after the call began or ended
            // changes nothing.
            if (state == STATE_CALLING || state == STATE_RINGING) {
                endCall(getString(R.string.avchat_no_answer));
            }
        }
    };

    /** Opens the ringing screen for a call that reaches this user; its extra holds the caller's name and picture. */
    public static void incomingCall(Context context, AVChatData data) {
        JSONObject extra;
        try {
            // A malformed extra falls back to an empty object, whose optString gives empty strings
            // for the name and picture.
            extra = new JSONObject(data.getExtra());
        } catch (JSONException e) {
            extra = new JSONObject();
        }
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, data.getAccount());
        intent.putExtra(KEY_DISPLAY_NAME, extra.optString(KEY_MY_NAME));
        intent.putExtra(KEY_HEAD_URL, extra.optString(KEY_MY_PIC));
        intent.putExtra(KEY_CALL_TYPE, data.getChatType().getValue());
        intent.putExtra(KEY_SOURCE, SOURCE_INCOMING);
        intent.putExtra(KEY_CHAT_ID, data.getChatId());
        // Added whatever the context, unlike outgoingCall, which adds it only for contexts that
        // are not activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void outgoingCall(Context context, String account, String displayName, String headUrl,
                                    int callType, int source, String myName, String myPic, String price) {
        Intent intent = new Intent(context, AVChatActivity.class);
        intent.putExtra(KEY_ACCOUNT, account);
        intent.putExtra(KEY_DISPLAY_NAME, displayName);
        intent.putExtra(KEY_HEAD_URL, headUrl);
        intent.putExtra(KEY_CALL_TYPE, callType);
        intent.putExtra(KEY_SOURCE, source);
        intent.putExtra(KEY_MY_NAME, myName);
        intent.putExtra(KEY_MY_PIC, myPic);
        intent.putExtra(KEY_PRICE, price);
        // A context that is not an activity needs NEW_TASK to start an activity; started from an
        // activity, the call screen stays in that activity's task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.avchat_call_activity;
    }

    @Override
    protected BasePresenter loadPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ivHead = findViewById(R.id.iv_avchat_head);
        tvName = findViewById(R.id.tv_avchat_name);
        tvState = findViewById(R.id.tv_avchat_state);
        tvTime = findViewById(R.id.tv_avchat_time);
        tvMute = findViewById(R.id.tv_avchat_mute);
        tvSpeaker = findViewById(R.id.tv_avchat_speaker);
        llAnswer = findViewById(R.id.ll_avchat_answer);
        llInCall = findViewById(R.id.ll_avchat_in_call);

        Intent intent = getIntent();
        account = intent.getStringExtra(KEY_ACCOUNT);
        callType = intent.getIntExtra(KEY_CALL_TYPE, AVChatType.AUDIO.getValue());
        myUserId = UserManager.getInstance().getUserId();
        tvName.setText(CommonUtils.isNull(intent.getStringExtra(KEY_DISPLAY_NAME)));
        ImageLoader.displayCircleImg(this, intent.getStringExtra(KEY_HEAD_URL), ivHead);

        // A missing source counts as outgoing, which makes initView place a call.
        source = intent.getIntExtra(KEY_SOURCE, SOURCE_OUTGOING);
        chatId = intent.getLongExtra(KEY_CHAT_ID, 0);
        // Checked before any observer is registered or any call is placed.
        if (account == null || account.isEmpty()) {
            toast(getString(R.string.avchat_no_peer));
            finish();
            return;
        }
        AVChatManager manager = AVChatManager.getInstance();
        // Observers are registered before call() runs, so an answer that arrives quickly is not
        // missed.
        manager.observeCalleeAckNotification(ackObserver, true);
        manager.observeHangUpNotification(hangUpObserver, true);
        manager.observeTimeoutNotification(timeoutObserver, true);
        if (source == SOURCE_INCOMING) {
            setState(STATE_RINGING);
        } else {
            setState(STATE_CALLING);
            call();
        }
    }

    private void call() {
        AVChatNotifyOption option = new AVChatNotifyOption();
        try {
            // The caller's name and picture go with the call under the same keys that incomingCall
            // reads from a call's extra.
            option.extendMessage = new JSONObject().put(KEY_MY_NAME, getIntent().getStringExtra(KEY_MY_NAME))
                    .put(KEY_MY_PIC, getIntent().getStringExtra(KEY_MY_PIC)).toString();
        } catch (JSONException ignored) {
        }
        AVChatManager.getInstance().call2(account, AVChatType.AUDIO, option, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                chatId = data.getChatId();
                // If the user hung up before the chat id arrived, hangUp could not send it while
                // chatId was 0, so the hang-up is sent now.
                if (state == STATE_ENDED) {
                    AVChatManager.getInstance().hangUp2(chatId, null);
                }
            }

            @Override
            public void onFailed(int code) {
                endCall(getString(code == CODE_PEER_OFFLINE ? R.string.avchat_offline : R.string.avchat_failed));
            }

            @Override
            public void onException(Throwable exception) {
                endCall(getString(R.string.avchat_failed));
            }
        });
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_avchat_hang_up).setOnClickListener(v -> hangUp());
        findViewById(R.id.iv_avchat_refuse).setOnClickListener(v -> hangUp());
        findViewById(R.id.iv_avchat_accept).setOnClickListener(v -> {
            // Accepting swaps the answer buttons for the in-call controls while the room is being
            // joined.
            setState(STATE_CALLING);
            AVChatManager.getInstance().accept2(chatId, new AVChatCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    joinCallRoom();
                }

                @Override
                public void onFailed(int code) {
                    endCall(getString(R.string.avchat_failed));
                }

                @Override
                public void onException(Throwable exception) {
                    endCall(getString(R.string.avchat_failed));
                }
            });
        });
        tvMute.setOnClickListener(v -> {
            // Mute toggles from the SDK's own microphone state, while the speaker toggles from the
            // button's selected state, which matches the setSpeaker(false) done when the room is
            // joined.
            boolean mute = !AVChatManager.getInstance().isMicrophoneMute();
            AVChatManager.getInstance().setMicrophoneMute(mute);
            tvMute.setSelected(mute);
        });
        tvSpeaker.setOnClickListener(v -> {
            boolean on = !tvSpeaker.isSelected();
            AVChatManager.getInstance().setSpeaker(on);
            tvSpeaker.setSelected(on);
        });
    }

    @Override
    protected void initData() {
    }

    private void joinCallRoom() {
        // Both the caller's ack and the callee's accept lead here; a call that ended in the
        // meantime is not joined.
        if (state == STATE_ENDED) {
            return;
        }
        // Both sides derive the same room name from the shared chat id.
        roomName = String.valueOf(chatId);
        AVChatManager manager = AVChatManager.getInstance();
        manager.enableRtc();
        AVChatParameters parameters = new AVChatParameters();
        parameters.setBoolean(AVChatParameters.KEY_AUDIO_CALL_PROXIMITY, true);
        parameters.setInteger(AVChatParameters.KEY_SESSION_MULTI_MODE_USER_ROLE, 0);
        manager.setParameters(parameters);
        manager.setMicrophoneMute(false);
        manager.setSpeaker(false);
        manager.joinRoom2(roomName, AVChatType.AUDIO, new AVChatCallback<AVChatData>() {
            @Override
            public void onSuccess(AVChatData data) {
                // joined is set before the ended check so that leaveCallRoom really leaves a room
                // joined after the call was hung up.
                joined = true;
                if (state == STATE_ENDED) {
                    leaveCallRoom();
                    return;
                }
                startTime = System.currentTimeMillis();
                setState(STATE_IN_CALL);
                // Opening fee record with an empty stop time; the closing one is sent when the
                // call is hung up.
                reportFee(0);
                handler.post(tickRunnable);
            }

            @Override
            public void onFailed(int code) {
                // RTC was enabled before the join attempt, so it is turned off again before
                // ending.
                AVChatManager.getInstance().disableRtc();
                endCall(getString(R.string.avchat_failed));
            }

            @Override
            public void onException(Throwable exception) {
                AVChatManager.getInstance().disableRtc();
                endCall(getString(R.string.avchat_failed));
            }
        });
    }

    private void hangUp() {
        // Checked before endCall, because endCall sets STATE_ENDED and the in-call state would be
        // gone.
        if (state == STATE_IN_CALL) {
            reportFee(System.currentTimeMillis());
        }
        // While chatId is still 0, the hang-up is sent later from call2's onSuccess, which sees
        // STATE_ENDED.
        if (chatId != 0 && state != STATE_ENDED) {
            AVChatManager.getInstance().hangUp2(chatId, null);
        }
        endCall(getString(R.string.avchat_ended));
    }

    private void endCall(String text) {
        // Makes ending happen once: the first reason shown stays, and later events, callbacks or
        // taps do nothing.
        if (state == STATE_ENDED) {
            return;
        }
        setState(STATE_ENDED);
        tvState.setText(text);
        handler.removeCallbacks(tickRunnable);
        leaveCallRoom();
        // Delayed so the reason stays readable; onDestroy drops this runnable if the screen goes
        // away first.
        handler.postDelayed(this::close, CLOSE_DELAY_MS);
    }

    private void close() {
        // With no other screen left and the app not starting up, the app opens again at its entrance.
        AVChatOptions options = AVChatKit.getAvChatOptions();
        if (isTaskRoot() && !DemoCache.isMainTaskLaunching() && options != null && options.entranceActivity != null) {
            Intent intent = new Intent(this, options.entranceActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    private void leaveCallRoom() {
        // Only a joined room is left, and joined is cleared first so a second call does nothing.
        if (!joined) {
            return;
        }
        joined = false;
        AVChatManager manager = AVChatManager.getInstance();
        // The result is ignored; RTC is disabled right afterwards either way.
        manager.leaveRoom2(roomName, new AVChatCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {
            }
        });
        manager.disableRtc();
    }

    /**
     * Sends the fee record of this call; stopTime 0 means the call has just begun.
     */
    private void reportFee(long stopTime) {
        // Only the caller sends fee records; on the callee's side this does nothing.
        if (source != SOURCE_OUTGOING) {
            return;
        }
        CallFeeBean bean = new CallFeeBean();
        bean.setSessionID(String.valueOf(AVChatManager.getInstance().getCurrentChatId()));
        bean.setUserid_see(myUserId);
        bean.setSee_userid(account);
        bean.setCall_time_start(TimeUtil.getDateTimeString(startTime, "yyyy-MM-dd HH:mm:ss"));
        // Example: on hang-up stopTime is the current time, so both times are formatted; at the
        // start the stop time is an empty string.
        bean.setCall_time_stop(stopTime == 0 ? "" : TimeUtil.getDateTimeString(stopTime, "yyyy-MM-dd HH:mm:ss"));
        // 0 for audio and 1 for any other type; callType comes from the intent and defaults to
        // audio.
        bean.setType_call(callType == AVChatType.AUDIO.getValue() ? "0" : "1");
        SocketApi.callFee(bean);
    }

    private void setState(int newState) {
        state = newState;
        // The answer buttons show only while ringing, the in-call controls while calling or in
        // call, and the timer only in call; STATE_ENDED hides all three and leaves tvState for
        // endCall's text.
        llAnswer.setVisibility(newState == STATE_RINGING ? View.VISIBLE : View.GONE);
        llInCall.setVisibility(newState == STATE_CALLING || newState == STATE_IN_CALL ? View.VISIBLE : View.GONE);
        tvTime.setVisibility(newState == STATE_IN_CALL ? View.VISIBLE : View.GONE);
        switch (newState) {
            case STATE_CALLING:
                tvState.setText(R.string.avchat_calling);
                break;
            case STATE_RINGING:
                tvState.setText(R.string.avchat_ringing);
                break;
            case STATE_IN_CALL:
                tvState.setText(R.string.avchat_in_call);
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not just finish: it hangs up, which reports the fee and closes after the
        // delay.
        hangUp();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending tick and close runnables so that neither touches a destroyed screen.
        handler.removeCallbacksAndMessages(null);
        AVChatManager manager = AVChatManager.getInstance();
        manager.observeCalleeAckNotification(ackObserver, false);
        manager.observeHangUpNotification(hangUpObserver, false);
        manager.observeTimeoutNotification(timeoutObserver, false);
        // The screen was destroyed while the call was still live: this does the same cleanup as
        // hangUp, but without the UI update or the delayed close.
        if (state != STATE_ENDED) {
            if (state == STATE_IN_CALL) {
                reportFee(System.currentTimeMillis());
            }
            if (chatId != 0) {
                manager.hangUp2(chatId, null);
            }
            state = STATE_ENDED;
            leaveCallRoom();
        }
        super.onDestroy();
    }
}
