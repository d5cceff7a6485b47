package com.elderix.tutuyue.utils;

import java.io.File;

/**
 * Progress of an APK download started by DownloadManager, on the main thread.
 */
public interface DownloadListener {
    void onCheckerDownloading(int progress);

    void onCheckerDownloadSuccess(File file);

    void onCheckerDownloadFail();
}
