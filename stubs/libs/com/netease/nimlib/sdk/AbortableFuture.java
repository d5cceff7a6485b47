// Stands in for the NetEase IM SDK: handle of a pending request.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
