/*
 * Holds the code, message and typed data of an api response, filled either by Gson or by
 * Request.read through the three-argument constructor.
 */
package com.elderix.libbase.http.model;

/**
 * The body every api call answers: {"code": "...", "msg": "...", "data": ...}; code "200" is success.
 */
public class ApiResult<T> implements IApiResult<T> {
    public static final String SUCCESS_CODE = "200";

    private String code;
    private String msg;
    private T data;

    public ApiResult() {
    }

    public ApiResult(String code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public T getData() {
        return data;
    }

    @Override
    public boolean isResultSuccess() {
        // Compares strings, so only exactly "200" counts; null or "0" is failure.
        return SUCCESS_CODE.equals(code);
    }
}
