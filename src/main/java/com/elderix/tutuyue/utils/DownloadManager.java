/*
 * Downloads an APK through DownloadUtils into savePath under the fixed name update.apk and turns
 * raw byte counts into percentages for a DownloadListener. On success the listener gets the saved
 * file, which can then be passed to installApk to open it in the system installer through a
 * FileProvider uri.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Downloads an update APK and hands it to the system installer.
 */
public class DownloadManager {

    private static final String APK_NAME = "update.apk";

    public static void downloadAPK(Context context, String url, String savePath, Class<?> cls,
                                   final DownloadListener listener) {
        // The caller's class simple name becomes the download id; no MD5 check runs, since
        // targetMd5 is null and checkMd5 is false.
        DownloadUtils.getInstance().downloadAppAsync(context, url, savePath, APK_NAME, cls.getSimpleName(),
                null, false, null, new DownloadUtils.DownloadListener() {
                    @Override
                    public void onProgress(long currentIndex, long totalCount, String downloadId, String downloadUrl,
                                           Object o, String savePath, String saveName, String targetMd5) {
                        // An unknown (-1) or zero length is skipped, which also avoids dividing by
                        // zero. For example, 2,500,000 of 10,000,000 bytes gives 25.
                        if (listener != null && totalCount > 0) {
                            listener.onCheckerDownloading((int) (currentIndex * 100 / totalCount));
                        }
                    }

                    @Override
                    public void onFinish(int statusCode, String message, String downloadId, String downloadUrl,
                                         Object o, String savePath, String saveName, Throwable e, String targetMd5) {
                        if (listener == null) {
                            return;
                        }
                        if (statusCode == 200) {
                            listener.onCheckerDownloadSuccess(new File(savePath, saveName));
                        } else {
                            listener.onCheckerDownloadFail();
                        }
                    }
                });
    }

    public static void installApk(Context context, File file) {
        // The authority is the package name plus .fileprovider, so a provider with that authority
        // must cover savePath, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
