// Stands in for the zlw recorder library: format and folder of the recordings.
package com.zlw.main.recorderlib.recorder;

public class RecordConfig {

    /** MediaRecorder has no MP3 encoder: every format is recorded as AAC in an .m4a file. */
    public enum RecordFormat {
        MP3
    }

    private RecordFormat format = RecordFormat.MP3;
    private String recordDir;

    public void setFormat(RecordFormat format) {
        this.format = format;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public void setRecordDir(String recordDir) {
        this.recordDir = recordDir;
    }
}
