/*
 * Callback contract receiving an OkHttp request, its response and the body text.
 */
package com.elderix.libbase.http.callback;

import okhttp3.Request;
import okhttp3.Response;

public interface IHttpResponseCallBack {
    void onResponse(Request request, Response response, String result);
}
