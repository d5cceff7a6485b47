// Stands in for the NetEase AVChat SDK: audio rooms of this device, their settings and the background
// music; calls between two signed-in accounts go through the stand-in server's call relay.
package com.netease.nimlib.sdk.avchat;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatTimeOutEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps which rooms this device is in, the current one, the microphone, speaker and remote-audio
 * settings and the parameters it is given, and plays the mixing music locally. A room's chat id is
 * its name when the name is a number, otherwise a number derived from the name, so the app's
 * server can hand out the same id. Callbacks and observer reports arrive on the main looper.
 * While the IM account is signed in, this device holds a link to the call relay (port 7072 at the
 * host of the elderix.host setting), which carries calls (call2, accept2, hangUp2) to the other
 * account and brings back incoming calls, the callee's answer, hang-ups and unanswered calls.
 */
public class AVChatManager {

    private static final int CODE_NO_ROOM = 404;
    private static final int MIXING_ERROR = 3102;
    private static final int MIXING_FINISHED = 3104;
    private static final int DEVICE_SPEAKERPHONE = 0;
    private static final int DEVICE_EARPIECE = 1;
    private static final String RELAY_HOST = System.getProperty("elderix.host", "api.example");
    private static final int RELAY_PORT = 7072;

    private static final AVChatManager instance = new AVChatManager();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<AVChatStateObserver> observers = new CopyOnWriteArrayList<>();
    private final Map<String, Long> joinedRooms = new LinkedHashMap<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private boolean rtcEnabled;
    private long currentChatId;
    private boolean microphoneMute;
    private boolean speakerOn;
    private boolean remoteAudioMuted;
    private int channelProfile;

    private MediaPlayer mixingPlayer;
    private int mixingCyclesLeft;
    private float mixingVolume = 1f;
    private float mixingPlaybackVolume = 1f;
    private float mixingSendVolume = 1f;

    private final ExecutorService linkThread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nim-call-link");
        t.setDaemon(true);
        return t;
    });
    private final List<Observer<AVChatData>> incomingObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> ackObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatTimeOutEvent>> timeoutObservers = new CopyOnWriteArrayList<>();
    private volatile Socket link;
    private volatile String linkAccount;
    private AVChatCallback<AVChatData> pendingCall;
    private AVChatData pendingData;

    private AVChatManager() {
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(code -> {
            if (code == StatusCode.LOGINED) {
                openLink(NIMClient.getCurrentAccount());
            } else if (code == StatusCode.UNLOGIN) {
                openLink(null);
            }
        }, true);
        if (NIMClient.getStatus() == StatusCode.LOGINED) {
            openLink(NIMClient.getCurrentAccount());
        }
    }

    public static AVChatManager getInstance() {
        return instance;
    }

    /** Calls account; onSuccess hands back the call (its chat id) once the relay has it, onFailed 11001 when the callee is not signed in. */
    public void call2(String account, AVChatType type, AVChatNotifyOption option, AVChatCallback<AVChatData> callback) {
        String extra = option == null || option.extendMessage == null ? "" : option.extendMessage;
        linkThread.execute(() -> {
            synchronized (this) {
                pendingCall = callback;
                pendingData = new AVChatData(0, account, type, extra);
            }
            if (!write("CALL", account, String.valueOf(type.getValue()), extra)) {
                synchronized (this) {
                    pendingCall = null;
                }
                post(() -> callback.onException(new IllegalStateException("not signed in")));
            }
        });
    }

    public void accept2(long chatId, AVChatCallback<Void> callback) {
        send(callback, "ACCEPT", String.valueOf(chatId));
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        send(callback, "HANGUP", String.valueOf(chatId));
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        observe(incomingObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        observe(ackObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        observe(hangUpObservers, observer, register);
    }

    public void observeTimeoutNotification(Observer<AVChatTimeOutEvent> observer, boolean register) {
        observe(timeoutObservers, observer, register);
    }

    public synchronized boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        releaseMixingPlayer();
        return true;
    }

    public synchronized long getCurrentChatId() {
        return currentChatId;
    }

    public synchronized void joinRoom2(String roomName, AVChatType type, AVChatCallback<AVChatData> callback) {
        if (!rtcEnabled) {
            post(() -> callback.onException(new IllegalStateException("RTC is not enabled")));
            return;
        }
        if (TextUtils.isEmpty(roomName)) {
            post(() -> callback.onFailed(CODE_NO_ROOM));
            return;
        }
        long chatId = chatIdOf(roomName);
        joinedRooms.put(roomName, chatId);
        currentChatId = chatId;
        post(() -> callback.onSuccess(new AVChatData()));
    }

    public synchronized void leaveRoom2(String roomName, AVChatCallback<Void> callback) {
        if (roomName == null || !joinedRooms.containsKey(roomName)) {
            post(() -> callback.onFailed(CODE_NO_ROOM));
            return;
        }
        long chatId = joinedRooms.remove(roomName);
        if (currentChatId == chatId) {
            currentChatId = 0;
            for (long other : joinedRooms.values()) {
                currentChatId = other;
            }
        }
        if (joinedRooms.isEmpty()) {
            releaseMixingPlayer();
        }
        post(() -> callback.onSuccess(null));
    }

    public synchronized boolean isMicrophoneMute() {
        return microphoneMute;
    }

    public synchronized void setMicrophoneMute(boolean mute) {
        microphoneMute = mute;
    }

    public synchronized void setSpeaker(boolean on) {
        if (speakerOn == on) {
            return;
        }
        speakerOn = on;
        Set<Integer> devices = new HashSet<>();
        devices.add(DEVICE_SPEAKERPHONE);
        devices.add(DEVICE_EARPIECE);
        int device = on ? DEVICE_SPEAKERPHONE : DEVICE_EARPIECE;
        post(() -> {
            for (AVChatStateObserver observer : observers) {
                observer.onAudioDeviceChanged(device, devices, false);
            }
        });
    }

    public synchronized void muteAllRemoteAudio(boolean mute) {
        remoteAudioMuted = mute;
    }

    public synchronized void setChannelProfile(int profile) {
        channelProfile = profile;
    }

    public synchronized void setParameter(String key, boolean value) {
        parameters.put(key, value);
    }

    public synchronized void setParameters(AVChatParameters params) {
        if (params != null) {
            parameters.putAll(params.getValues());
        }
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    /**
     * Plays the file on this device. loopback and replace concern the outgoing stream, which this
     * stand-in does not have; cycle above 1 plays the file that many times.
     */
    public synchronized boolean startAudioMixing(String path, boolean loopback, boolean replace, int cycle, float volume) {
        releaseMixingPlayer();
        if (!rtcEnabled || TextUtils.isEmpty(path)) {
            return false;
        }
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            return false;
        }
        mixingPlayer = player;
        mixingCyclesLeft = Math.max(1, cycle);
        mixingVolume = volume;
        applyMixingVolume();
        player.setOnCompletionListener(mp -> onMixingCompleted(mp));
        player.setOnErrorListener((mp, what, extra) -> {
            onMixingEnded(mp, MIXING_ERROR);
            return true;
        });
        player.start();
        return true;
    }

    public synchronized void pauseAudioMixing() {
        if (mixingPlayer != null && mixingPlayer.isPlaying()) {
            mixingPlayer.pause();
        }
    }

    public synchronized void resumeAudioMixing() {
        if (mixingPlayer != null && !mixingPlayer.isPlaying()) {
            mixingPlayer.start();
        }
    }

    public synchronized void stopAudioMixing() {
        releaseMixingPlayer();
    }

    public synchronized void setAudioMixingPlaybackVolume(float volume) {
        mixingPlaybackVolume = volume;
        applyMixingVolume();
    }

    public synchronized void setAudioMixingSendVolume(float volume) {
        mixingSendVolume = volume;
    }

    private synchronized void onMixingCompleted(MediaPlayer player) {
        if (player != mixingPlayer) {
            return;
        }
        if (--mixingCyclesLeft > 0) {
            player.seekTo(0);
            player.start();
            return;
        }
        onMixingEnded(player, MIXING_FINISHED);
    }

    private synchronized void onMixingEnded(MediaPlayer player, int event) {
        if (player != mixingPlayer) {
            return;
        }
        releaseMixingPlayer();
        post(() -> {
            for (AVChatStateObserver observer : observers) {
                observer.onAudioMixingEvent(event);
            }
        });
    }

    private void applyMixingVolume() {
        if (mixingPlayer != null) {
            float level = Math.max(0f, Math.min(1f, mixingVolume * mixingPlaybackVolume));
            mixingPlayer.setVolume(level, level);
        }
    }

    private void releaseMixingPlayer() {
        if (mixingPlayer != null) {
            MediaPlayer player = mixingPlayer;
            mixingPlayer = null;
            try {
                player.stop();
            } catch (IllegalStateException ignored) {
            }
            player.release();
        }
    }

    private static long chatIdOf(String roomName) {
        try {
            long id = Long.parseLong(roomName);
            if (id > 0) {
                return id;
            }
        } catch (NumberFormatException ignored) {
        }
        long id = roomName.hashCode() & 0x7fffffffL;
        return id == 0 ? 1 : id;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static <T> void observe(List<T> list, T observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (!register) {
            list.remove(observer);
        } else if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    private static <T> void report(List<Observer<T>> list, T event) {
        for (Observer<T> observer : list) {
            observer.onEvent(event);
        }
    }

    /** Drops the link this device holds and, for an account, opens a new one signed in as it. */
    private void openLink(String account) {
        linkThread.execute(() -> {
            Socket old = link;
            link = null;
            if (old != null) {
                try {
                    old.close();
                } catch (IOException ignored) {
                }
            }
            if (TextUtils.isEmpty(account)) {
                return;
            }
            try {
                Socket socket = new Socket(RELAY_HOST, RELAY_PORT);
                link = socket;
                linkAccount = account;
                write("LOGIN", account);
                Thread reader = new Thread(() -> readLink(socket), "nim-call-reader");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                link = null;
            }
        });
    }

    /** Writes one line to the relay (on the link thread); false when there is no link. */
    private boolean write(String... fields) {
        Socket socket = link;
        if (socket == null) {
            return false;
        }
        try {
            socket.getOutputStream().write((String.join("|", fields) + "\n").getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void send(AVChatCallback<Void> callback, String... fields) {
        linkThread.execute(() -> {
            boolean sent = write(fields);
            post(() -> {
                if (callback == null) {
                    return;
                }
                if (sent) {
                    callback.onSuccess(null);
                } else {
                    callback.onException(new IllegalStateException("not signed in"));
                }
            });
        });
    }

    private void readLink(Socket socket) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                String[] f = line.split("\\|", 5);
                post(() -> onRelay(f));
            }
        } catch (IOException ignored) {
        }
    }

    private void onRelay(String[] f) {
        long chatId = Long.parseLong(f[f[0].equals("CALL") ? 2 : 1]);
        switch (f[0]) {
            case "CALL": {
                AVChatCallback<AVChatData> callback;
                AVChatData data;
                synchronized (this) {
                    callback = pendingCall;
                    data = pendingData;
                    pendingCall = null;
                }
                if (callback == null) {
                    return;
                }
                if ("200".equals(f[1])) {
                    callback.onSuccess(new AVChatData(chatId, data.getAccount(), data.getChatType(), data.getExtra()));
                } else {
                    callback.onFailed(Integer.parseInt(f[1]));
                }
                break;
            }
            case "INCOMING":
                report(incomingObservers, new AVChatData(chatId, f[2], AVChatType.AUDIO, f.length > 4 ? f[4] : ""));
                break;
            case "ACK":
                report(ackObservers, new AVChatCalleeAckEvent(chatId, f[2],
                        "1".equals(f[3]) ? AVChatEventType.CALLEE_ACK_AGREE : AVChatEventType.CALLEE_ACK_REJECT));
                break;
            case "HANGUP":
                report(hangUpObservers, new AVChatCommonEvent(chatId, f[2], AVChatEventType.PEER_HANG_UP));
                break;
            case "TIMEOUT":
                report(timeoutObservers, f[2].equals(linkAccount) ? AVChatTimeOutEvent.OUTGOING_TIMEOUT : AVChatTimeOutEvent.INCOMING_TIMEOUT);
                break;
            default:
                break;
        }
    }
}
