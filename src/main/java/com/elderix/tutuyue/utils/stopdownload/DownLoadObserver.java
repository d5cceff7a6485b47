package com.elderix.tutuyue.utils.stopdownload;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of DownloadManagerNew.download: keeps the latest DownloadInfo in downloadInfo so
 * onComplete can read it.
 */
public abstract class DownLoadObserver implements Observer<DownloadInfo> {

    protected Disposable disposable;
    protected DownloadInfo downloadInfo;

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }
}
