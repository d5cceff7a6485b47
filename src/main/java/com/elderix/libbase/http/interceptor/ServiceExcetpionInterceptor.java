package com.elderix.libbase.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Hands each response with its body text to onInterceptor, which may look at the service's codes
 * and returns the response to pass on. The body stays readable for the caller.
 */
public abstract class ServiceExcetpionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        String text = response.peekBody(Long.MAX_VALUE).string();
        return onInterceptor(chain, request, response, text);
    }

    public abstract Response onInterceptor(Chain chain, Request request, Response response, String newResponse) throws IOException;
}
