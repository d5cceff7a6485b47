package com.elderix.tutuyue.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short sound effects played in the room, such as the dice shake.
 */
public class SoundManager {

    private static final int SHAIZI_TONE_MS = 200;

    private static SoundManager instance;

    private ToneGenerator toneGenerator;

    private SoundManager() {
    }

    public static synchronized SoundManager getInstance(Context context) {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    public void playShaiziSound() {
        try {
            if (toneGenerator == null) {
                toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, 80);
            }
            toneGenerator.startTone(ToneGenerator.TONE_PROP_BEEP2, SHAIZI_TONE_MS);
        } catch (RuntimeException e) {
            // the tone generator cannot be created while the audio system is busy
            AppLog.e("shaizi sound: " + e.getMessage());
            toneGenerator = null;
        }
    }
}
