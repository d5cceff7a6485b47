/*
 * Builds a frame from sender, receiver, uid, gift id and count, with a command code chosen by type
 * and a seconds timestamp; accessors cover only sender, receiver and uid.
 */
package com.elderix.tutuyue.bean.socket;

public class GiftSendData {

    private String sendUserId;   //礼物的发送者
    private String recUserId;    //礼物的接受者
    private String uid;

    public GiftSendData(String sendUserId, String recUserId, String uid, int type, String giftId, int giftCount) {
        this.sendUserId = sendUserId;
        this.recUserId = recUserId;
        this.uid = uid;
        this.type = type;
        this.giftId = giftId;
        this.giftCount = giftCount;
    }
    private int    type;
    private String giftId;      //礼物id
    private int    giftCount;   //礼物数量

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getRecUserId() {
        return recUserId;
    }

    public void setRecUserId(String recUserId) {
        this.recUserId = recUserId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        String jsonStr = "α|" + sendUserId + "-" + recUserId + "|";
        String s = "";
        // Maps type 1 to S1, 2 to F3, 3 to F2 and 4 to F4; any other type leaves the code empty,
        // so type 5 yields two pipes with nothing between.
        if (type == 1) {
            s = "S1";
        } else if (type == 2) {
            s = "F3";
        } else if (type == 3) {
            s = "F2";
        } else if (type == 4) {
            s = "F4";
        }
        // Payload is four β-tagged parts joined by hyphens: W7 time in seconds, W8 uid, W9 gift
        // id, W0 count.
        jsonStr += s + "|W7β" + System.currentTimeMillis()/1000;
        jsonStr += "-W8β" + uid;
        jsonStr += "-W9β" + giftId;
        jsonStr += "-W0β" + giftCount+"|γ";
        return jsonStr;
    }
}
