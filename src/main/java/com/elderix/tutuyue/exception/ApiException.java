/*
 * Error code and message holder; it is not a Throwable, so it cannot be thrown.
 */
package com.elderix.tutuyue.exception;

public class ApiException {
    public int code;
    public String message;

    public ApiException(String message) {
        this.message = message;
    }
}
