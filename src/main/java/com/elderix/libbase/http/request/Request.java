/*
 * Describes one GET or POST call and runs it: execute builds the OkHttp request from the shared
 * GlobalConfig, posts onStart, and then runs the blocking call on a thread of the client's
 * dispatcher. read turns the body into an ApiResult or an HttpException, converting the data field
 * to the type argument that resolveDataType finds on the callback's class. The outcome comes back
 * through the main thread as onError or onSuccess followed by onComplete. An optional lifecycle
 * transformer can cancel the call and suppress every later callback, with the state for this
 * shared in a Delivery object.
 */
package com.elderix.libbase.http.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.elderix.libbase.http.PPHttp;
import com.elderix.libbase.http.callback.HttpCallBack;
import com.elderix.libbase.http.config.GlobalConfig;
import com.elderix.libbase.http.exception.HttpException;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.model.ApiResult;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.trello.rxlifecycle3.LifecycleTransformer;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One call: relative urls go against the base url, absolute ones are used as given. GET sends the
 * params in the query, POST as a form. The body is read as an ApiResult whose data is converted to
 * the callback's type argument; the callback runs on the main thread.
 */
public class Request {
    private static final String TAG = "PPHttp";

    public enum Method {
        GET, POST
    }

    private final Method method;
    private final String url;
    /**
     * Keeps insertion order, so query and form fields go out in the order given.
     */
    private final Map<String, String> params = new LinkedHashMap<>();
    /**
     * Null unless lifeCycle is called; execute then subscribes to it.
     */
    private LifecycleTransformer<?> lifecycleTransformer;

    public Request(Method method, String url) {
        this.method = method;
        this.url = url;
    }

    public Request params(Map<String, String> params) {
        if (params != null) {
            // Later calls add to the earlier params and overwrite them by key.
            this.params.putAll(params);
        }
        return this;
    }

    /**
     * Binds the call to a screen: once the transformer's lifecycle ends the call is cancelled and
     * the callback is not called any more.
     */
    public Request lifeCycle(LifecycleTransformer<?> transformer) {
        this.lifecycleTransformer = transformer;
        return this;
    }

    /**
     * Callbacks arrive on the main thread in the order onStart, then onError or onSuccess, then
     * onComplete; a dropped call gets none after the drop. A url that can't be built is reported
     * through onError without any network activity.
     */
    @SuppressWarnings("unchecked")
    public <T> void execute(HttpCallBack<T> callBack) {
        PPHttp http = PPHttp.getInstance();
        GlobalConfig config = http.getConfig();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Shared by the lifecycle subscription, the worker thread and the main-thread delivery.
        Delivery delivery = new Delivery();

        okhttp3.Request request;
        try {
            request = buildRequest(config);
        } catch (IllegalArgumentException e) {
            runOnMain(mainHandler, () -> {
                callBack.onStart();
                callBack.onError(new HttpException(HttpException.CODE_NETWORK, e.getMessage(), e));
                callBack.onComplete();
            });
            return;
        }
        Call call = config.getOkHttpClient().newCall(request);
        if (lifecycleTransformer != null) {
            // Observable.never ends only when the transformer ends it at the bound lifecycle
            // event; that completion marks the delivery dropped and cancels the call, which makes
            // call.execute fail.
            delivery.binding = Observable.never()
                    .compose((LifecycleTransformer<Object>) lifecycleTransformer)
                    .subscribe(ignored -> {
                    }, error -> {
                    }, () -> {
                        delivery.dropped = true;
                        call.cancel();
                    });
        }
        // Runs at once when execute is called on the main thread, otherwise it is posted ahead of
        // the result post, so onStart comes first either way.
        runOnMain(mainHandler, () -> {
            if (!delivery.dropped) {
                callBack.onStart();
            }
        });
        // Resolved on the calling thread before the worker starts.
        Type dataType = resolveDataType(callBack.getClass());
        boolean debug = http.isDebug();
        // The blocking call.execute runs on a thread of the OkHttp dispatcher's executor, keeping
        // the main thread free.
        config.getOkHttpClient().dispatcher().executorService().execute(() -> {
            ApiResult<T> result = null;
            HttpException error = null;
            try {
                result = (ApiResult<T>) read(call, dataType, debug);
            } catch (HttpException e) {
                error = e;
            }
            ApiResult<T> finalResult = result;
            HttpException finalError = error;
            mainHandler.post(() -> {
                // The lifecycle subscription is disposed once a result is in, so a later lifecycle
                // end no longer marks anything.
                if (delivery.binding != null) {
                    delivery.binding.dispose();
                }
                // Checked on the main thread, so a drop that happened while the call was running
                // suppresses onError, onSuccess and onComplete.
                if (delivery.dropped) {
                    return;
                }
                if (finalError != null) {
                    callBack.onError(finalError);
                } else {
                    callBack.onSuccess(finalResult);
                }
                callBack.onComplete();
            });
        });
    }

    private okhttp3.Request buildRequest(GlobalConfig config) {
        HttpUrl httpUrl;
        // Only these two prefixes count as absolute; anything else is resolved against the base
        // url.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            httpUrl = HttpUrl.get(url);
        } else {
            HttpUrl base = HttpUrl.get(config.getBaseUrl());
            httpUrl = base.resolve(url);
            if (httpUrl == null) {
                throw new IllegalArgumentException("Bad url: " + url);
            }
        }
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        for (Map.Entry<String, String> header : config.getCommonHeaders().getHeaders().entrySet()) {
            // header replaces, so each common header name appears once.
            builder.header(header.getKey(), header.getValue());
        }
        if (method == Method.GET) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // GET adds params to any query already in the url and sends no body.
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                // POST leaves out entries with a null name or value; the body is form-urlencoded
                // even when empty.
                if (param.getKey() != null && param.getValue() != null) {
                    form.add(param.getKey(), param.getValue());
                }
            }
            builder.url(httpUrl).post(form.build());
        }
        return builder.build();
    }

    /**
     * Maps the outcome to one HttpException code: CODE_NETWORK when the exchange fails, the HTTP
     * status for non-2xx, CODE_PARSE when the body has no code or the data doesn't convert, and
     * the body's own code when it isn't "200".
     */
    private static ApiResult<Object> read(Call call, Type dataType, boolean debug) throws HttpException {
        String body;
        int status;
        String statusMessage;
        // try-with-resources closes the response; the body is read fully as text inside it.
        try (Response response = call.execute()) {
            ResponseBody responseBody = response.body();
            body = responseBody == null ? "" : responseBody.string();
            status = response.code();
            statusMessage = response.message();
        } catch (IOException | RuntimeException e) {
            if (debug) {
                Log.d(TAG, call.request().url() + " failed", e);
            }
            throw new HttpException(HttpException.CODE_NETWORK, "网络错误", e);
        }
        if (debug) {
            Log.d(TAG, call.request().method() + " " + call.request().url() + " -> " + status + " " + body);
        }
        // Stays null for bodies that are empty, not JSON or not a JSON object; parse errors are
        // swallowed here and judged below.
        JsonObject json = null;
        try {
            JsonElement element = JsonParser.parseString(body);
            if (element.isJsonObject()) {
                json = element.getAsJsonObject();
            }
        } catch (RuntimeException ignored) {
        }
        // Status is checked before the body code: a 404 with {"msg":"not found"} gives code "404"
        // and message "not found", and with no msg the HTTP reason phrase is used.
        if (status < 200 || status >= 300) {
            String msg = json == null ? null : asString(json.get("msg"));
            throw new HttpException(String.valueOf(status), TextUtils.isEmpty(msg) ? statusMessage : msg);
        }
        // A numeric code works as well: {"code":200} reads as "200" through asString.
        String code = json == null ? null : asString(json.get("code"));
        if (code == null) {
            throw new HttpException(HttpException.CODE_PARSE, "解析错误");
        }
        String msg = asString(json.get("msg"));
        // A business failure keeps the server's code and message, so {"code":"401"} becomes an
        // HttpException with code "401".
        if (!ApiResult.SUCCESS_CODE.equals(code)) {
            throw new HttpException(code, msg);
        }
        try {
            // A missing or null data field gives null data, not an error.
            return new ApiResult<>(code, msg, convert(json.get("data"), dataType));
        } catch (RuntimeException e) {
            throw new HttpException(HttpException.CODE_PARSE, "解析错误", e);
        }
    }

    private static Object convert(JsonElement data, Type dataType) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        // For String the raw JSON is returned: data {"a":1} gives the text {"a":1}, and data "abc"
        // gives abc. With Object.class Gson returns maps, lists and doubles.
        if (dataType == String.class) {
            return data.isJsonPrimitive() ? data.getAsString() : data.toString();
        }
        return JsonUtil.getGson().fromJson(data, dataType);
    }

    private static String asString(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    /**
     * Runs inline when already on the main thread, otherwise queues on the main handler.
     */
    private static void runOnMain(Handler handler, Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * The type argument given to HttpCallBack somewhere up the callback's class hierarchy.
     */
    static Type resolveDataType(Class<?> callbackClass) {
        // Walks up from the callback class, recording what each superclass type variable is bound
        // to and substituting earlier bindings into later ones. Example: new
        // ProgressHttpCallBack<User>(activity){} binds ProgressHttpCallBack's T to User, then its
        // superclass HttpCallBack<T> becomes HttpCallBack<User>, so User is returned.
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> current = callbackClass;
        while (current != null && current != HttpCallBack.class) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            // Raw superclasses give no ParameterizedType and add no bindings.
            if (superType instanceof ParameterizedType && superClass != null) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] vars = superClass.getTypeParameters();
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    bindings.put(vars[i], substitute(args[i], bindings));
                }
            }
            current = superClass;
        }
        // current is null when HttpCallBack was never reached.
        Type type = current == null ? null : bindings.get(HttpCallBack.class.getTypeParameters()[0]);
        // An unbound or still-generic result, as for an instance of a class declared Foo<T>
        // extends HttpCallBack<List<T>>, falls back to Object.class.
        return type == null || containsVariable(type) ? Object.class : type;
    }

    private static Type substitute(Type type, Map<TypeVariable<?>, Type> bindings) {
        if (type instanceof TypeVariable) {
            Type bound = bindings.get(type);
            return bound == null ? type : bound;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterized = (ParameterizedType) type;
            // Clones the arguments so the reflected array isn't changed, then rebuilds the type
            // through TypeToken: List<T> with T bound to User becomes List<User>.
            Type[] args = parameterized.getActualTypeArguments().clone();
            for (int i = 0; i < args.length; i++) {
                args[i] = substitute(args[i], bindings);
            }
            return TypeToken.getParameterized(parameterized.getRawType(), args).getType();
        }
        // Arrays such as T[] become User[] the same way.
        if (type instanceof GenericArrayType) {
            return TypeToken.getArray(substitute(((GenericArrayType) type).getGenericComponentType(), bindings)).getType();
        }
        return type;
    }

    /**
     * True if a type variable is left at any depth, as in List<T> or T[].
     */
    private static boolean containsVariable(Type type) {
        if (type instanceof TypeVariable) {
            return true;
        }
        if (type instanceof ParameterizedType) {
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (containsVariable(arg)) {
                    return true;
                }
            }
        }
        if (type instanceof GenericArrayType) {
            return containsVariable(((GenericArrayType) type).getGenericComponentType());
        }
        return false;
    }

    /**
     * Volatile because the calling thread sets binding while the lifecycle callback and the
     * main-thread delivery read and write the fields.
     */
    private static final class Delivery {
        volatile boolean dropped;
        volatile Disposable binding;
    }
}
