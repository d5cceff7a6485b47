/*
 * Handles every result of an RxJava request in one place, turning the wrapped result into success
 * or failure calls and exceptions into short messages. Subclasses implement onSuccess, onFail,
 * onError and onFinish. onFinish is called after each onNext and after onError, but not from
 * onComplete.
 */
package com.elderix.tutuyue.base;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonParseException;
import com.elderix.tutuyue.MyApp;
import com.elderix.tutuyue.exception.ApiException;
import com.elderix.tutuyue.utils.AppLog;
import com.elderix.tutuyue.utils.CommonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.ConnectException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 类的作用: 网络请求结果的统一处理
 */
public abstract class BaseObserver<T> implements Observer<BaseHttpResult<T>> {

    private static final String TAG = "BaseObserver";

    private Context mContext;

    protected BaseObserver(Context context) {
        // Keeps only the application context, so the observer holds no reference to the activity
        // it was given.
        mContext = context.getApplicationContext();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseHttpResult<T> httpResult) {
        // Only code 200 counts as success and passes getData to onSuccess; for example, code 401
        // goes to onFail with the server message, which is also shown as a toast.
        if (httpResult.getCode() == 200) {
            onSuccess(httpResult.getData());
        } else {
            onFail(httpResult.getCode(),httpResult.getMessage());
            CommonUtils.showToast(MyApp.getAppContext(),httpResult.getMessage());
        }
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        try {
            String msg = "";
            // Checks run in order, and InterruptedIOException also covers SocketTimeoutException,
            // which extends it, so timeouts get the timeout message.
            if (e instanceof HttpException) {
                //HTTP错误
                msg = "网络错误";
            } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
                //连接错误
                msg = "连接错误";

            } else if (e instanceof InterruptedIOException) {
                //连接超时
                msg = "连接超时";
            } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
                //数据解析错误
                msg = "解析错误";

            } else {
                msg = "未知错误";
            }
            // The subclass receives an ApiException with the mapped message, while the raw
            // throwable is only logged.
            onError(new ApiException(msg));
            ToastUtils.showShort(msg);
            AppLog.e(TAG, "error:" + e.toString());
        } catch (Exception e1) {
            // If the mapping, the subclass handler or the logging throws, only a toast with the
            // original error's class name is shown.
            ToastUtils.showShort("运行异常:" + e.getClass().getSimpleName());
        }
        // Runs whether or not the try block failed, so subclasses always get onFinish after an
        // error.
        onFinish();
    }

    @Override
    public void onComplete() {
        AppLog.d(TAG, "onComplete");
    }

    protected abstract void onSuccess(T data);

    protected abstract void onFail(int resultCode, String message);

    protected abstract void onError(ApiException e);

    protected abstract void onFinish();
}
