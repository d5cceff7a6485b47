// Stands in for the zlw recorder library: spectrum data (MediaRecorder gives none, so it is never called).
package com.zlw.main.recorderlib.recorder.listener;

public interface RecordFftDataListener {

    void onFftData(byte[] data);
}
