// Stands in for the NetEase AVChat SDK: a call that rang unanswered, seen by the caller or the callee.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatTimeOutEvent {
    OUTGOING_TIMEOUT,
    INCOMING_TIMEOUT
}
