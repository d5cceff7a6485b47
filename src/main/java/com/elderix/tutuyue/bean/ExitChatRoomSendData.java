/*
 * toString yields α|<id>-0|S7|<epoch seconds>|γ, and the integer division truncates, so
 * 1700000000999 ms becomes 1700000000. An unset id prints as null.
 */
package com.elderix.tutuyue.bean;

public class ExitChatRoomSendData {
    private String sendUserId;

    public ExitChatRoomSendData(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public ExitChatRoomSendData() {
    }

    @Override
    public String toString() {
        return ("α"
                + "|" + sendUserId + "-0"
                + "|" + "S7" + "|"
                + System.currentTimeMillis() / 1000
                + "|" + "γ");

    }
}
