/*
 * Inspects the JSON body of successful HTTP responses for a business error code and gives user
 * feedback. The response is always returned unchanged, so later processing sees the same data
 * either way.
 */
package com.elderix.project.common.interceptor;

import com.blankj.utilcode.util.ToastUtils;
import com.elderix.libbase.http.interceptor.ServiceExcetpionInterceptor;
import com.elderix.libbase.http.json.JsonUtil;
import com.elderix.libbase.http.model.ApiResult;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenExceptionInterceptor extends ServiceExcetpionInterceptor {
    @Override
    public Response onInterceptor(Interceptor.Chain chain, Request request, Response response, String newResponse) throws IOException {
        // Only HTTP 200 bodies are parsed; any other status skips the check entirely.
        if (response.code() == 200) {
            ApiResult apiResult = JsonUtil.fromJsonToBean(newResponse, ApiResult.class);
            switch (apiResult.getCode()) {
                case "501":
                    break;
                case "301":
                    break;
                case "500":
                    // Business code "500" shows a short toast; codes "501", "301" and anything
                    // else produce no action.
                    ToastUtils.showShort("系统异常,稍后重试");
                    break;
                default:
                    break;

            }
        }
        // The original response object is returned even after the body was read as a string.
        return response;
    }
}
