/*
 * Turns a sender id and a receiver id into the text packet that requests a private chat list.
 */
package com.elderix.tutuyue.bean;

/**
 * 发送数据包 获取个人私聊列表
 */
public class GetChatListSendData {

    /**
     * 发送者id
     */
    private String sendUserId;

    /**
     * 接收着id
     */
    private String recUserId;

    /**
     * 构造函数
     *
     * @param sendUserId 发送者id
     * @param recUserId  接收者id
     */
    public GetChatListSendData(String sendUserId, String recUserId) {
        this.recUserId = recUserId;
        this.sendUserId = sendUserId;
    }

    public GetChatListSendData() {
    }

    /**
     * Builds the packet anew on each call from the current millisecond time. For example, ids 12
     * and 34 at 1000 ms give α|12-34|S6|W7β1000|γ, and ids left unset by the empty constructor
     * print as null.
     */
    @Override
    public String toString() {
        /**
         * α|发送者id-接收者id|当前类型|W7β当前时间戳|γ
         */
        return "α|" + this.sendUserId + "-" + this.recUserId + "|S6|W7β" + System.currentTimeMillis() + "|γ";
    }
}
