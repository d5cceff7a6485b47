// Stands in for the NetEase AVChat SDK: a call (its id, the other side, its kind and the caller's extra message); a room join hands back an empty one.
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatData {

    private final long chatId;
    private final String account;
    private final AVChatType chatType;
    private final String extra;

    public AVChatData() {
        this(0, null, AVChatType.AUDIO, null);
    }

    public AVChatData(long chatId, String account, AVChatType chatType, String extra) {
        this.chatId = chatId;
        this.account = account;
        this.chatType = chatType;
        this.extra = extra;
    }

    public long getChatId() {
        return chatId;
    }

    public String getAccount() {
        return account;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public String getExtra() {
        return extra;
    }
}
