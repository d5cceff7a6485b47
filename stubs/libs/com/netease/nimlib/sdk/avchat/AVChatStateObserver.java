// Stands in for the NetEase AVChat SDK: state reports of the audio session.
package com.netease.nimlib.sdk.avchat;

import java.util.Map;
import java.util.Set;

public interface AVChatStateObserver {

    void onReportSpeaker(Map<String, Integer> speakers, int mixedAudioVolume);

    void onAudioEffectPlayEvent(int effectId, int type);

    void onAudioEffectPreload(int effectId, int result);

    void onAudioDeviceChanged(int device, Set<Integer> devices, boolean deviceUnavailable);

    void onAudioMixingEvent(int event);
}
