// Stands in for the zlw recorder library: the recorder the screens drive.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordFftDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

public class RecordManager {

    private static final RecordManager instance = new RecordManager();

    private final RecordConfig config = new RecordConfig();
    private final RecordHelper helper = new RecordHelper();
    private RecordFftDataListener fftDataListener;

    public static RecordManager getInstance() {
        return instance;
    }

    /**
     * This stub ignores showLog, whereas the library uses it to switch its logging on or off. If
     * no folder was set before this call, recordings go to a Record folder under the app's
     * internal files directory.
     */
    public void init(Application application, boolean showLog) {
        if (config.getRecordDir() == null) {
            config.setRecordDir(new File(application.getFilesDir(), "Record").getAbsolutePath());
        }
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordDir(String recordDir) {
        config.setRecordDir(recordDir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setStateListener(listener);
    }

    public void setRecordSoundSizeListener(RecordSoundSizeListener listener) {
        helper.setSoundSizeListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setResultListener(listener);
    }

    /**
     * The listener is only stored and is never handed to RecordHelper, so it is never called here.
     * The library feeds it FFT data while recording.
     */
    public void setRecordFftDataListener(RecordFftDataListener listener) {
        fftDataListener = listener;
    }

    public void start() {
        helper.start(config);
    }

    public void stop() {
        helper.stop();
    }
}
