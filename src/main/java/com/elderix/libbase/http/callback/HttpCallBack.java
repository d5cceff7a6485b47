package com.elderix.libbase.http.callback;

import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.IApiResult;

/**
 * Result of one PPHttp call, always on the main thread: onStart, then onSuccess or onError, then
 * onComplete. T is the type the body's data is converted to.
 */
public abstract class HttpCallBack<T> {

    public void onStart() {
    }

    public void onSuccess(IApiResult<T> result) {
        onSuccess(result.getData());
    }

    public abstract void onSuccess(T data);

    public abstract void onError(HttpException e);

    public void onComplete() {
    }
}
