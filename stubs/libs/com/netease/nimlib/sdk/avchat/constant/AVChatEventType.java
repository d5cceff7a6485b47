// Stands in for the NetEase AVChat SDK: kinds of call reports.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_AGREE,
    CALLEE_ACK_REJECT,
    PEER_HANG_UP
}
