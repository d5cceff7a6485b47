// Stands in for the NetEase IM SDK: receiver of pushed events.
package com.netease.nimlib.sdk;

public interface Observer<T> {

    void onEvent(T t);
}
