// Stands in for the NetEase IM SDK: entry point, holding the sign-in state of this process.
package com.netease.nimlib.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A login succeeds for any non-empty account and token (the token was handed out by the app's
 * own server); results and status changes arrive on the main looper.
 */
public class NIMClient {

    /** Code given to onFailed when the account or token is missing. */
    private static final int CODE_BAD_CREDENTIALS = 302;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Auth auth = new Auth();
    private static boolean notificationOn;

    public static void init(Context context, LoginInfo info, SDKOptions options) {
        if (info != null && isValid(info)) {
            auth.account = info.getAccount();
            auth.status = StatusCode.LOGINED;
        }
    }

    public static String getCurrentAccount() {
        return auth.account;
    }

    public static StatusCode getStatus() {
        return auth.status;
    }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class || clazz == AuthServiceObserver.class) {
            return (T) auth;
        }
        throw new IllegalArgumentException("no such service: " + clazz.getName());
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    private static boolean isValid(LoginInfo info) {
        return !TextUtils.isEmpty(info.getAccount()) && !TextUtils.isEmpty(info.getToken());
    }

    private static class Auth implements AuthService, AuthServiceObserver {

        private final List<Observer<StatusCode>> observers = new CopyOnWriteArrayList<>();
        private volatile StatusCode status = StatusCode.UNLOGIN;
        private volatile String account;

        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            LoginFuture future = new LoginFuture();
            mainHandler.post(() -> {
                setStatus(StatusCode.LOGINING);
                if (info != null && isValid(info)) {
                    account = info.getAccount();
                    setStatus(StatusCode.LOGINED);
                    future.succeed(info);
                } else {
                    setStatus(StatusCode.UNLOGIN);
                    future.fail(CODE_BAD_CREDENTIALS);
                }
            });
            return future;
        }

        @Override
        public void logout() {
            mainHandler.post(() -> setStatus(StatusCode.UNLOGIN));
        }

        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            if (observer == null) {
                return;
            }
            if (register) {
                if (!observers.contains(observer)) {
                    observers.add(observer);
                }
            } else {
                observers.remove(observer);
            }
        }

        private void setStatus(StatusCode code) {
            if (status == code) {
                return;
            }
            status = code;
            for (Observer<StatusCode> observer : observers) {
                observer.onEvent(code);
            }
        }
    }

    private static class LoginFuture implements AbortableFuture<LoginInfo> {

        private RequestCallback<LoginInfo> callback;
        private boolean done;
        private LoginInfo result;
        private int failCode;

        @Override
        public void setCallback(RequestCallback<LoginInfo> callback) {
            this.callback = callback;
            if (done) {
                answer();
            }
        }

        void succeed(LoginInfo info) {
            done = true;
            result = info;
            answer();
        }

        void fail(int code) {
            done = true;
            failCode = code;
            answer();
        }

        private void answer() {
            if (callback == null) {
                return;
            }
            if (result != null) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(failCode);
            }
        }
    }
}
