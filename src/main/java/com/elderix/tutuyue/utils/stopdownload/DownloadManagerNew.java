/*
 * Downloads a url into a file under the external "giftResourcezip" folder, resuming from bytes
 * already on disk. download() builds an RxJava chain that runs on the io scheduler. It skips urls
 * already in downCalls, looks up the total length with a separate request, names the file from the
 * url's md5, and takes the existing file length as progress. DownloadSubscribe then sends a ranged
 * request and writes to the file. It emits the same DownloadInfo after each read, delivered on the
 * main thread. cancel() and DownloadSubscribe share downCalls under its own lock.
 */
package com.elderix.tutuyue.utils.stopdownload;

import android.os.Environment;

import com.elderix.tutuyue.utils.CommonUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadManagerNew {
    private static final AtomicReference<DownloadManagerNew> INSTANCE = new AtomicReference<>();

    /**
     * Keyed by url. An entry exists from the moment the ranged request is made until it finishes
     * or fails or cancel is called, and while present, download() skips that url.
     */
    private HashMap<String, Call> downCalls;//用来存放各个下载的请求
    private OkHttpClient mClient;//OKHttpClient;

    /**
     * Lock-free singleton: if two threads race, compareAndSet lets only one instance in, and the
     * loser loops and returns the stored one.
     */
    public static DownloadManagerNew getInstance() {
        for (; ; ) {
            DownloadManagerNew instance = INSTANCE.get();
            if (instance != null) return instance;
            instance = new DownloadManagerNew();
            if (INSTANCE.compareAndSet(null, instance)) return instance;
        }
    }

    private DownloadManagerNew() {
        downCalls = new HashMap<>();
        // The 8-second connect, read and write timeouts apply to both the length lookup and the
        // download itself.
        mClient = new OkHttpClient.Builder()
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .build();


    }

    /**
     * @param url                下载连接
     * @param downLoadObserver 下载的回调
     */
    public void download(String url, DownLoadObserver downLoadObserver) {

        //开始下载
        Observable.just(url)
                .filter(s -> {
                    // Locked because cancel() and the download's finally block change the map from
                    // other threads.
                    synchronized (downCalls) {
                        return !downCalls.containsKey(s);//call的map已经有了,就证明正在下载,则这次不下载
                    }
                })
                .flatMap(new Function<String, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(@NonNull String s) throws Exception {
                        // Runs the length request on the io thread, so subscribing blocks there
                        // until it returns or times out.
                        return Observable.just(createDownInfo(s));
                    }
                })
                .map(new Function<DownloadInfo, DownloadInfo>() {
                    @Override
                    public DownloadInfo apply(@NonNull DownloadInfo downloadInfo) throws Exception {
                        // Turns the file already on disk into the resume offset.
                        return getRealFileName(downloadInfo);


                    }
                })
                .flatMap(new Function<DownloadInfo, ObservableSource<DownloadInfo>>() {
                    @Override
                    public ObservableSource<DownloadInfo> apply(@NonNull DownloadInfo downloadInfo) throws Exception {
                        // Each DownloadInfo becomes an Observable whose subscribe does the
                        // blocking download and emits progress.
                        return Observable.create(new DownloadSubscribe(downloadInfo));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新ui
                .subscribeOn(Schedulers.io())//子线程访问网络
                .subscribe(downLoadObserver);
    }

    /**
     * 取消下载
     *
     * @param url
     */
    public void cancel(String url) {
        // call.cancel() makes the blocking execute or read in DownloadSubscribe fail with an
        // IOException, which Observable.create passes to the observer's onError. The entry is
        // removed even when no call was found.
        synchronized (downCalls) {
            Call call = downCalls.get(url);
            if (call != null) {
                call.cancel();//取消
            }
            downCalls.remove(url);
        }

    }


    /**
     * 创建DownInfo
     *
     * @param url
     * @return
     */
    private DownloadInfo createDownInfo(String url) {
        DownloadInfo downloadInfo = new DownloadInfo(url);
        long contentLength = getContentLength(url);//获得文件大小
        downloadInfo.setTotal(contentLength);
        // The name depends only on the url, so a later download of the same url finds the same
        // partial file.
        String fileName = String.format("%s", CommonUtils.md5(url));
        downloadInfo.setFileName(fileName);
        return downloadInfo;
    }


    /**
     * 获得文件夹路径：外部存储根目录下的 giftResourcezip，不存在则创建
     */
    public static String getFilesDir() {

        // Called for each resolution, so the folder is recreated if it was deleted between
        // downloads.
        String path = Environment.getExternalStorageDirectory() + "/giftResourcezip";
        File  file  = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }
        return path;
    }

    /**
     * 断点下载，返回需要下载文件的地址，从文件中获取
     *
     * @param downloadInfo
     * @return
     */
    private DownloadInfo getRealFileName(DownloadInfo downloadInfo) {
        String fileName = downloadInfo.getFileName();
        long downloadLength = 0, contentLength = downloadInfo.getTotal();

        // If no file exists, progress stays 0 and the download starts from the beginning.
        File file = new File(getFilesDir(), fileName);
        if (file.exists()) {
            //找到了文件,代表已经下载过,则获取其长度
            downloadLength = file.length();
        }


        downloadInfo.setProgress(downloadLength);

        // The name is unchanged here, since the file was built from that same name.
        downloadInfo.setFileName(file.getName());
        return downloadInfo;
    }

    /**
     * 获取下载长度
     *
     * @param downloadUrl
     * @return
     */
    private long getContentLength(String downloadUrl) {

        // A plain GET, used only for its body length; the body is closed without reading.
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = mClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                // OkHttp gives -1 when the length is unknown, and 0 is also mapped to -1, so
                // callers treat any negative total as unknown. Failures and non-2xx responses also
                // end at -1.
                return contentLength == 0 ? -1L : contentLength;
            }
            if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return -1L;
    }


    /**
     * 下载操作
     */
    private class DownloadSubscribe implements ObservableOnSubscribe<DownloadInfo> {
        private DownloadInfo downloadInfo;

        public DownloadSubscribe(DownloadInfo downloadInfo) {
            this.downloadInfo = downloadInfo;
        }

        /**
         * Emits the starting state first, so the observer sees the resume offset before any
         * network work.
         */
        @Override
        public void subscribe(ObservableEmitter<DownloadInfo> e) throws Exception {
            //开始下载

            String url = downloadInfo.getUrl();
            long downloadLength = downloadInfo.getProgress();//已经下载好的长度
            long contentLength = downloadInfo.getTotal();//文件的总长度
            //初始进度信息
            e.onNext(downloadInfo);

            // When the total is -1 (unknown or failed lookup), the download always proceeds.
            if (contentLength >= 0 && downloadLength >= contentLength) {//已下载完成
                // For example, a total of 1000 with 1000 bytes on disk completes with no request.
                e.onComplete();
                return;
            }

            // With 500 bytes on disk and a total of 1000 the header is "bytes=500-1000"; with an
            // unknown total it is "bytes=500-".
            Request request = new Request.Builder()
                    //确定下载的范围,添加此头,则服务器就可以跳过已经下载好的部分


                    .addHeader("RANGE", "bytes=" + downloadLength + "-" + (contentLength >= 0 ? String.valueOf(contentLength) : ""))
                    .url(url)
                    .build();
            Call call = mClient.newCall(request);
            synchronized (downCalls) {
                // Registered before execute, so cancel() can reach a request that is still
                // connecting.
                downCalls.put(url, call);//把这个添加到call里,方便取消
            }

            File file = new File(DownloadManagerNew.getFilesDir(), downloadInfo.getFileName());

            InputStream is = null;
            FileOutputStream fileOutputStream = null;
            try {
                Response response = call.execute();
                // Nothing lies past the bytes on disk, so a file of unknown length is already whole.
                if (response.code() == 416 && downloadLength > 0) {
                    response.close();
                    e.onComplete();
                    return;
                }
                // The thrown IOException leaves through the finally block, which unregisters the
                // call and closes streams, and then reaches onError.
                if (!response.isSuccessful()) {
                    int code = response.code();
                    response.close();
                    throw new IOException("Unexpected code " + code);
                }
                // A 206 carries only the requested range; any other success carries the whole file.
                boolean append = response.code() == 206;
                if (!append) {
                    // A full-body reply restarts from 0 and, since append is false, truncates the
                    // partial file.
                    downloadLength = 0;
                    downloadInfo.setProgress(downloadLength);
                }
                is = response.body().byteStream();

                // Append mode for a 206, so new bytes follow the partial file instead of replacing it.
                fileOutputStream = new FileOutputStream(file, append);
                byte[] buffer = new byte[2048];//缓冲数组2kB
                int len;
                while ((len = is.read(buffer)) != -1){
                    fileOutputStream.write(buffer, 0, len);
                    downloadLength += len;
                    downloadInfo.setProgress(downloadLength);

                    // The same DownloadInfo object is emitted after each read of up to 2048 bytes,
                    // so the main thread may see a later progress value than the one current at
                    // emission.
                    e.onNext(downloadInfo);
                }
                fileOutputStream.flush();
            } finally {
                synchronized (downCalls) {
                    // The identity check leaves alone any newer call registered for the same url,
                    // and does nothing after cancel() has already removed the entry.
                    if (downCalls.get(url) == call) {
                        downCalls.remove(url);
                    }
                }
                //关闭IO流
                IOUtil.closeAll(is, fileOutputStream);
            }
            //完成
            e.onComplete();
        }
    }

}
