/*
 * Generic holder of an int code, a message and a payload of type T, with plain getters and setters
 * and no validation. Java serialization of it succeeds only when the payload itself is
 * serializable.
 */
package com.elderix.tutuyue.base;

import java.io.Serializable;

/**
 * Envelope of every HttpService answer: code 200 means success.
 */
public class BaseHttpResult<T> implements Serializable {

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
