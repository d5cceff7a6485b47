/*
 * Adapts the base HTTP callback into three outcomes for subclasses: an error with code and
 * message, success with data, and success with nothing in it. Null data and empty lists count as
 * empty, and any other value counts as data. When the wrapper is an ApiResult, it is also passed
 * to an optional hook.
 */
package com.elderix.project.common.httputil;

import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.model.ApiResult;
import com.elderix.libbase.http.model.IApiResult;

import java.util.List;

public abstract class EduHttpCallBack<T> extends HttpCallBack<T> {
    /**
     * 返回时候的错误
     *
     * @param code
     * @param msg
     */
    public abstract void onHttpError(String code, String msg);

    /**
     * 请求成功，有数据
     */
    public abstract void onHttpSuccess(T data);

    @Override
    public void onError(HttpException ex) {
        // The exception is reduced to its code and message, so subclasses never see the exception
        // object.
        onHttpError(ex.getCode(), ex.getMessage());
    }

    /**
     * 请求成功，无数据
     */
    public void onHttpSuccessEmpty() {

    }

    @Override
    public final void onSuccess(T data) {
        // Examples: null gives onHttpSuccessEmpty; an empty list gives onHttpSuccessEmpty; [a]
        // gives onHttpSuccess; an empty string is not a List, so it still goes to onHttpSuccess.
        if (data == null) {
            onHttpSuccessEmpty();
        } else {
            if (data instanceof List) {
                if (((List) data).isEmpty()) {
                    onHttpSuccessEmpty();
                } else {
                    onHttpSuccess(data);
                }
            } else {
                onHttpSuccess(data);
            }

        }
    }

    public void onHttpSuccess(ApiResult<T> result) {

    }

    @Override
    public final void onSuccess(IApiResult<T> iApiResult) {
        // Parent handling runs first. Both onSuccess overrides are final, so subclasses cannot
        // skip this routing.
        super.onSuccess(iApiResult);
        if (iApiResult instanceof ApiResult) {
            // T is not a supertype of ApiResult, so this call resolves to the ApiResult overload,
            // which does nothing unless overridden.
            onHttpSuccess((ApiResult) iApiResult);
        }
    }
}
