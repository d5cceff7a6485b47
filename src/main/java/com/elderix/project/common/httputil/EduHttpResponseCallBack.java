/*
 * Passes each raw OkHttp request, response and body string straight through to an abstract method
 * that subclasses implement.
 */
package com.elderix.project.common.httputil;

import com.elderix.libbase.http.callback.IHttpResponseCallBack;

import okhttp3.Request;
import okhttp3.Response;

public abstract class EduHttpResponseCallBack implements IHttpResponseCallBack {


    public abstract void onHttpResponse(Request request, Response response, String result);

    @Override
    public void onResponse(Request request, Response response, String result) {
        onHttpResponse(request, response, result);
    }
}
