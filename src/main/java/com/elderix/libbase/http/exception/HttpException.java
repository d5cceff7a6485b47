package com.elderix.libbase.http.exception;

/**
 * A failed call: the body's error code, the HTTP status, or a local failure code, with its message.
 */
public class HttpException extends Exception {
    public static final String CODE_NETWORK = "1001";
    public static final String CODE_PARSE = "1002";

    private final String code;

    public HttpException(String code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(String code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
