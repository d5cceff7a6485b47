package com.elderix.tutuyue.transformer;

import com.elderix.tutuyue.base.BaseHttpResult;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a HttpService call on io and delivers on the main thread. BaseObserver.onNext hands
 * data on when code is 200 and calls onFail(code, message) otherwise; transport and parse
 * failures reach its onError.
 */
public class CommonTransformer {

    public static <T> ObservableTransformer<BaseHttpResult<T>, BaseHttpResult<T>> compose() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
