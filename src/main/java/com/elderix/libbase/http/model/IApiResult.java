/*
 * Read-only view of an api response's code, message, data and success flag.
 */
package com.elderix.libbase.http.model;

public interface IApiResult<T> {
    String getCode();

    String getMsg();

    T getData();

    boolean isResultSuccess();
}
