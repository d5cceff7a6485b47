/*
 * toString yields α|<id>-Sys|Q1|<current epoch milliseconds>|γ, built fresh on each call; when
 * created with no argument, the id prints as null.
 */
package com.elderix.tutuyue.bean;

public class ExitAppSendData {
    private String sendUserId;

    public ExitAppSendData(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public ExitAppSendData() {
    }

    @Override
    public String toString() {
        return ("α"
                + "|" + sendUserId + "-Sys"
                + "|" + "Q1" + "|"
                + System.currentTimeMillis()
                + "|" + "γ");

    }
}
