// Stands in for the NetEase AVChat SDK: kind of session.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
