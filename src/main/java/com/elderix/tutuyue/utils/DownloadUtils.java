/*
 * Streams a url into a .tmp file beside the target on a cached thread pool, can check its MD5, and
 * then renames it into place, so a partial download never carries the target name. Every listener
 * call is posted to a main-thread Handler, so progress and at most one onFinish arrive on the main
 * thread in the order they were posted. The onFinish status is 200 on success, 500 on an MD5
 * mismatch and 0 on any IOException.
 */
package com.elderix.tutuyue.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elderix.libbase.http.config.GlobalConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into savePath/saveName on a background thread; progress and the end are
 * reported on the main thread.
 */
public class DownloadUtils {

    public interface DownloadListener {
        void onProgress(long currentIndex, long totalCount, String downloadId, String downloadUrl, Object o,
                        String savePath, String saveName, String targetMd5);

        /**
         * statusCode 200 when the file is complete; otherwise e tells why.
         */
        void onFinish(int statusCode, String message, String downloadId, String downloadUrl, Object o,
                      String savePath, String saveName, Throwable e, String targetMd5);
    }

    private static final DownloadUtils INSTANCE = new DownloadUtils();

    /**
     * The 30s read timeout applies to each read, not to the whole download.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .dns(GlobalConfig.HOST_DNS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static DownloadUtils getInstance() {
        return INSTANCE;
    }

    /**
     * When checkMd5 is set, a file whose MD5 differs from targetMd5 ends with status 500 and is
     * deleted.
     */
    public void downloadAppAsync(Context context, final String downloadUrl, final String savePath,
                                 final String saveName, final String downloadId, final String targetMd5,
                                 final boolean checkMd5, final Object o, final DownloadListener listener) {
        executor.execute(() -> {
            File dir = new File(savePath);
            File target = new File(dir, saveName);
            File temp = new File(dir, saveName + ".tmp");
            try {
                // If the directory cannot be created, the catch handles it like any IOException
                // and reports status 0.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + savePath);
                }
                Request request = new Request.Builder().url(downloadUrl).build();
                try (Response response = client.newCall(request).execute()) {
                    // A non-2xx response becomes an IOException whose message carries the code,
                    // for example HTTP 404.
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length; progress is still
                    // posted, but with a total of -1.
                    long total = response.body().contentLength();
                    long current = 0;
                    long lastReport = 0;
                    try (InputStream is = response.body().byteStream();
                         FileOutputStream fos = new FileOutputStream(temp)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, len);
                            current += len;
                            long now = System.currentTimeMillis();
                            // Progress is posted at most about every 100ms, plus once for the
                            // final chunk when the length is known. For example, a download
                            // lasting 5s posts about 50 updates.
                            if (listener != null && (now - lastReport > 100 || current == total)) {
                                lastReport = now;
                                // The running count is copied into a final local because the
                                // posted lambda runs later, on the main thread.
                                final long index = current;
                                mainHandler.post(() -> listener.onProgress(index, total, downloadId,
                                        downloadUrl, o, savePath, saveName, targetMd5));
                            }
                        }
                        fos.flush();
                    }
                }
                // The check runs only when asked for and given a target. Case is ignored because
                // fileMd5 yields lowercase hex.
                if (checkMd5 && targetMd5 != null && !targetMd5.equalsIgnoreCase(fileMd5(temp))) {
                    temp.delete();
                    finish(listener, 500, "md5 mismatch", downloadId, downloadUrl, o, savePath, saveName, null, targetMd5);
                    return;
                }
                // The old target is deleted first because File.renameTo is not guaranteed to
                // replace an existing file.
                if (target.exists()) {
                    target.delete();
                }
                if (!temp.renameTo(target)) {
                    throw new IOException("cannot rename to " + target);
                }
                finish(listener, 200, "success", downloadId, downloadUrl, o, savePath, saveName, null, targetMd5);
            } catch (IOException e) {
                // The partial temp file is removed on any IOException; the reported message can be
                // null.
                temp.delete();
                finish(listener, 0, e.getMessage(), downloadId, downloadUrl, o, savePath, saveName, e, targetMd5);
            }
        });
    }

    private static String fileMd5(File file) throws IOException {
        try (InputStream is = new java.io.FileInputStream(file)) {
            java.security.MessageDigest digest = java.security.MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            // Each byte is masked to 0..255 and printed as two lowercase hex digits, so MD5's 16
            // bytes give 32 characters.
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    private void finish(final DownloadListener listener, final int statusCode, final String message,
                        final String downloadId, final String downloadUrl, final Object o, final String savePath,
                        final String saveName, final Throwable e, final String targetMd5) {
        if (listener != null) {
            mainHandler.post(() -> listener.onFinish(statusCode, message, downloadId, downloadUrl, o,
                    savePath, saveName, e, targetMd5));
        }
    }
}
