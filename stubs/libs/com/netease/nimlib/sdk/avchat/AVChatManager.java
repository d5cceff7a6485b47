// Stands in for the NetEase AVChat SDK: audio rooms of this device, their settings and the background music.
package com.netease.nimlib.sdk.avchat;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps which rooms this device is in, the current one, the microphone, speaker and remote-audio
 * settings and the parameters it is given, and plays the mixing music locally. A room's chat id is
 * its name when the name is a number, otherwise a number derived from the name, so the app's
 * server can hand out the same id. Callbacks and observer reports arrive on the main looper.
 */
public class AVChatManager {

    private static final int CODE_NO_ROOM = 404;
    private static final int MIXING_ERROR = 3102;
    private static final int MIXING_FINISHED = 3104;
    private static final int DEVICE_SPEAKERPHONE = 0;
    private static final int DEVICE_EARPIECE = 1;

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

    public static AVChatManager getInstance() {
        return instance;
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
}
