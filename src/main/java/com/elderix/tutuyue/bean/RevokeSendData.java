/*
 * Holds a sender id, a receiver id and a uid, and toString joins them into one delimited string.
 */
package com.elderix.tutuyue.bean;

public class RevokeSendData {
    private String sendUserId;
    private String recUserId;
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public RevokeSendData(String sendUserId, String recUserId,  String uid) {
        this.recUserId = recUserId;
        this.sendUserId = sendUserId;
        this.uid = uid;
    }

    public RevokeSendData() {
    }

    /**
     * For sender 5, receiver 9 and uid ab, the result is α|5-9|C1|ab|γ. After the no-argument
     * constructor, each part prints as null.
     */
    @Override
    public String toString() {
        return "α|"+sendUserId+"-"+recUserId+"|C1|"+uid+"|γ";

    }
}
