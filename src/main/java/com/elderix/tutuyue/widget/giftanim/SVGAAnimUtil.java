/*
 * Loads SVGA gift animations, caching each remote file on disk under the MD5 of its URL.
 * loadAnimation parses the cached file when it exists; when the file is missing it goes through
 * loadAnimUrl, which downloads with a DownloadManagerNew observer and parses once the download
 * completes. If a cached copy fails to parse, that copy is deleted and downloaded again. Outcomes
 * are reported through SVGAAnimListener as onSVGASuccess with the parsed entity or as onSVGAError.
 * svgaDownLoad is a separate OkHttp path that streams a URL into a given file and reports through
 * SVGADownLoadListener.
 */
package com.elderix.tutuyue.widget.giftanim;

import android.text.TextUtils;

import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;
import com.elderix.tutuyue.utils.stopdownload.DownLoadObserver;
import com.elderix.tutuyue.utils.stopdownload.DownloadInfo;
import com.elderix.tutuyue.utils.stopdownload.DownloadManagerNew;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 加载SVGA动画
 */
public class SVGAAnimUtil {
    /**
     * Log tag used by svgaDownLoad's size, progress and close-failure messages.
     */
    private static final String TAG = "SVGAAnimUtil";

    /**
     * 下载网络文件并解析
     *
     * @param fileName      保存文件名
     */
    public static void loadAnimUrl(String fileName, final SVGAParser svgaParser, final String url, final SVGAAnimListener svgaAnimListener) {
        // The URL and the file name must both be non-empty; if either check fails, onSVGAError is
        // reported at once and no download starts.
        if (TextUtils.isEmpty(url)) {
            if (svgaAnimListener != null) {
                svgaAnimListener.onSVGAError();
            }
            return;
        }
        if (TextUtils.isEmpty(fileName)) {
            if (svgaAnimListener != null) {
                svgaAnimListener.onSVGAError();
            }
            return;
        }

        // onComplete later opens exactly this path, so the parse relies on the download having
        // been written to filesDir/fileName.
        String filesDir = DownloadManagerNew.getFilesDir();

        final File file = new File(filesDir, fileName);
        DownloadManagerNew.getInstance().download(url, new DownLoadObserver() {
            @Override
            public void onComplete() {
                // downloadInfo comes from DownLoadObserver. When it is null (the url is already
                // downloading), nothing is parsed and the listener gets onSVGAError.
                if (downloadInfo != null) {
                    try {
                        // Parsing reports back asynchronously through ParseCompletion; a parse
                        // error and an exception while opening the file both end in onSVGAError.
                        InputStream inputStream = new FileInputStream(file);
                        svgaParser.parse(inputStream, file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                                if (svgaAnimListener != null) {
                                    svgaAnimListener.onSVGASuccess(svgaVideoEntity);
                                }
                            }

                            @Override
                            public void onError() {
                                if (svgaAnimListener != null) {
                                    svgaAnimListener.onSVGAError();
                                }
                            }
                        }, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (svgaAnimListener != null) {
                            svgaAnimListener.onSVGAError();
                        }
                    }
                } else if (svgaAnimListener != null) {
                    svgaAnimListener.onSVGAError();
                }
            }

            @Override
            public void onNext(DownloadInfo downloadInfo) {
                super.onNext(downloadInfo);
                // Progress updates are only logged as url/total/progress and are never passed to
                // the listener.
                AppLog.e("zs_礼物", downloadInfo.getUrl() + "/" + downloadInfo.getTotal() + "/" + downloadInfo.getProgress());
            }

            @Override
            public void onError(Throwable e) {
                // A download failure runs the base observer's handling first and then reports
                // onSVGAError.
                super.onError(e);
                if (svgaAnimListener != null) {
                    svgaAnimListener.onSVGAError();
                }
            }
        });
    }

    /**
     * 加载动画文件
     *
     * @param svgaParser 加载器
     * @param url        动画文件
     * @param animListener 回调
     */
    public static void loadAnimation(final SVGAParser svgaParser, final String url, final SVGAAnimListener animListener) {
        // An empty URL returns without any listener callback, whereas loadAnimUrl reports
        // onSVGAError for the same input.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        // The cache name is the URL's MD5, so a given URL maps to a single cache file; the "%s"
        // format returns the hash string unchanged.
        String md5 = CommonUtils.md5(url);
        String fileName = String.format("%s", md5);

        String filesDir = DownloadManagerNew.getFilesDir();
        final File file = new File(filesDir, fileName);
        // With no cached copy, download and parse through loadAnimUrl, reporting to the same
        // listener.
        if (!file.exists()) {
            loadAnimUrl(fileName, svgaParser, url, animListener);
            return;
        }
        try {
            final String finalFileName = fileName;
            InputStream inputStream = new FileInputStream(file);
            svgaParser.parse(inputStream, file.getAbsolutePath(), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    AppLog.e("svgAnim----------local complete");
                    if (animListener != null) {
                        animListener.onSVGASuccess(svgaVideoEntity);
                    }
                }

                @Override
                public void onError() {
                    // A cached file that fails to parse is treated as corrupt and is deleted, then
                    // fetched again under the same name. A second parse failure then arrives as
                    // onSVGAError from loadAnimUrl, so this does not loop.
                    if (file.exists()) {
                        file.delete();
                    }
                    loadAnimUrl(finalFileName, svgaParser, url, animListener);

                }
            }, true);

        } catch (Exception e) {
            // An exception while opening the cached file is only printed, and no listener callback
            // follows.
            e.printStackTrace();
        }
    }

    /**
     * 从URL得到文件名
     */
    public static String getLastString(String urlString) {
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return null;
        }
        // getFile() returns the path plus the query, and split drops trailing empty strings. For
        // example, "/a/b.svga?x=1" gives "b.svga?x=1", "/a/" gives "a", and an empty file part
        // gives "". A malformed URL returns null instead.
        String[] strings = url.getFile().split("/");
        return strings[strings.length - 1];

    }


    /**
     * A null file returns without any callback. Otherwise the request is enqueued, so both
     * listener callbacks run on OkHttp's background thread rather than the caller's.
     */
    public static void svgaDownLoad(String url, final File file, final SVGADownLoadListener loadListener) {
        if (file == null) {
            return;
        }
        //创建OkHttpClient对象
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (loadListener != null) {
                    loadListener.onError();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream inputStream = null;
                long current = 0;
                FileOutputStream fileOutputStream = null;
                try {
                    if (response != null) {
                        // An unsuccessful status or a response without a body counts as a failed download.
                        if (!response.isSuccessful() || response.body() == null) {
                            AppLog.e("svgAnim", "onResponse error");
                            if (loadListener != null) {
                                loadListener.onError();
                            }
                            return;
                        }
                        AppLog.e(TAG, "svga download total" + response.body().contentLength());
                        // The body is copied in chunks of up to 2048 bytes, and current keeps a
                        // running byte count for the progress log. For example, a 5000-byte body
                        // could arrive as reads of 2048, 2048 and 904.
                        byte[] bytes = new byte[2048];
                        int res;
                        inputStream = response.body().byteStream();
                        fileOutputStream = new FileOutputStream(file);
                        while ((res = inputStream.read(bytes)) != -1) {
                            current += res;
                            fileOutputStream.write(bytes, 0, res);
                            AppLog.e(TAG, "svgAnim download" + current);
                        }
                        // onSuccess fires only after the whole body has been written and flushed.
                        // The streams are closed afterwards in finally.
                        fileOutputStream.flush();
                        AppLog.e("svgAnim--------", "download onSuccess");
                        if (loadListener != null) {
                            loadListener.onSuccess();
                        }

                    } else {
                        AppLog.e("svgAnim", "onResponse error");
                        if (loadListener != null) {
                            loadListener.onError();
                        }
                    }

                } catch (IOException ioe) {
                    // A read or write failure during the copy reports onError to the listener.
                    AppLog.e("svgAnim--------", "download IOException");
                    if (loadListener != null) {
                        loadListener.onError();
                    }
                } finally {
                    // Both streams are closed whether or not the copy succeeded; a failure while
                    // closing is only logged and never reaches the listener.
                    try {
                        if (inputStream != null) {
                            inputStream.close();
                        }
                        if (fileOutputStream != null) {
                            fileOutputStream.close();
                        }
                    } catch (IOException ioe) {
                        AppLog.e(TAG, ioe.toString());
                    }
                }
            }
        });
    }


    /**
     * 动画加载监听
     *
     */
    public interface SVGAAnimListener {
        /**
         * Receives the parsed entity on success, or a bare error signal with no cause for any
         * failure.
         */
        public void onSVGASuccess(SVGAVideoEntity svgaVideoEntity);

        public void onSVGAError();
    }

    /**
     * Outcome of svgaDownLoad, delivered on OkHttp's callback thread.
     */
    public interface SVGADownLoadListener {
        public void onSuccess();

        public void onError();
    }
}
