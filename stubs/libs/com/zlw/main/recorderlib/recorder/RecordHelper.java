// Stands in for the zlw recorder library: records the microphone with Android's MediaRecorder.
package com.zlw.main.recorderlib.recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordHelper {

    /**
     * The library's states also include PAUSE for pausing and resuming. This stub has no pause
     * state and cannot pause.
     */
    public enum RecordState {
        IDLE,
        RECORDING,
        STOP,
        FINISH
    }

    private static final long SOUND_SIZE_INTERVAL = 100;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private RecordState state = RecordState.IDLE;
    private MediaRecorder recorder;
    private File file;
    private RecordStateListener stateListener;
    private RecordSoundSizeListener soundSizeListener;
    private RecordResultListener resultListener;

    private final Runnable soundSizeTask = new Runnable() {
        @Override
        public void run() {
            if (recorder == null || state != RecordState.RECORDING) {
                return;
            }
            int amplitude;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                return;
            }
            if (soundSizeListener != null) {
                // Loudness here is 20·log10 of MediaRecorder's peak amplitude since the previous
                // poll, not a level computed from PCM samples as the library does. For example, a
                // peak of 1000 gives 60, and a peak of 0 or 1 gives 0.
                soundSizeListener.onSoundSize(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            }
            mainHandler.postDelayed(this, SOUND_SIZE_INTERVAL);
        }
    };

    public void setStateListener(RecordStateListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setSoundSizeListener(RecordSoundSizeListener soundSizeListener) {
        this.soundSizeListener = soundSizeListener;
    }

    public void setResultListener(RecordResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void start(RecordConfig config) {
        if (state == RecordState.RECORDING) {
            return;
        }
        File dir = new File(config.getRecordDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            error("cannot create " + dir.getPath());
            return;
        }
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a";
        file = new File(dir, name);
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(96000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            releaseRecorder();
            file.delete();
            error("cannot start recording: " + e.getMessage());
            return;
        }
        changeState(RecordState.RECORDING);
        mainHandler.postDelayed(soundSizeTask, SOUND_SIZE_INTERVAL);
    }

    public void stop() {
        if (state != RecordState.RECORDING) {
            return;
        }
        mainHandler.removeCallbacks(soundSizeTask);
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any audio was captured
            ok = false;
        }
        releaseRecorder();
        changeState(RecordState.STOP);
        if (!ok || !file.isFile()) {
            file.delete();
            error("nothing was recorded");
            return;
        }
        changeState(RecordState.FINISH);
        if (resultListener != null) {
            resultListener.onResult(file);
        }
        changeState(RecordState.IDLE);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private void changeState(RecordState newState) {
        state = newState;
        if (stateListener != null) {
            stateListener.onStateChange(newState);
        }
    }

    private void error(String message) {
        state = RecordState.IDLE;
        if (stateListener != null) {
            stateListener.onError(message);
        }
    }
}
