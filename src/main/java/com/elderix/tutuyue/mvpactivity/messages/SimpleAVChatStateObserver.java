/*
 * Gives a do-nothing base for audio and video chat state callbacks, so a listener overrides only
 * the reports it needs and the rest stay empty.
 */
package com.elderix.tutuyue.mvpactivity.messages;

import android.content.Context;

import com.netease.nimlib.sdk.avchat.AVChatStateObserver;

import java.util.Map;
import java.util.Set;

/**
 * An AVChatStateObserver that ignores every report; subclasses override the ones they need.
 */
public class SimpleAVChatStateObserver implements AVChatStateObserver {

    /**
     * Set once in the constructor and held for subclasses, which reach it as a protected final
     * field.
     */
    protected final Context context;

    public SimpleAVChatStateObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onReportSpeaker(Map<String, Integer> speakers, int mixedAudioVolume) {
    }

    @Override
    public void onAudioEffectPlayEvent(int effectId, int type) {
    }

    @Override
    public void onAudioEffectPreload(int effectId, int result) {
    }

    @Override
    public void onAudioDeviceChanged(int device, Set<Integer> devices, boolean deviceUnavailable) {
    }

    @Override
    public void onAudioMixingEvent(int event) {
    }
}
