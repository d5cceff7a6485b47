// Stands in for the Tencent X5 web kit: an SSL error, handed on from android.webkit.
package com.tencent.smtt.export.external.interfaces;

public class SslError {

    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }
}
