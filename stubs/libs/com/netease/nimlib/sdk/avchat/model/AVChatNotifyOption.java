// Stands in for the NetEase AVChat SDK: what a call carries to the callee besides the call itself.
package com.netease.nimlib.sdk.avchat.model;

public class AVChatNotifyOption {

    /** Handed to the callee as AVChatData.getExtra(). */
    public String extendMessage;
}
