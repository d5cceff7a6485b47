/*
 * Builds the wire text for one room gift. All six values are fixed by the constructor, and
 * toString joins them into a framed line, reading the clock for the send time on each call.
 */
package com.elderix.tutuyue.bean.socket;

/**
 * 房间内送礼物，经聊天室连接发送
 */
public class RoomGiftSendData {

    private String sendUserId;   //礼物的发送者
    private String recUserId;    //礼物的接受者
    private String uid;          //消息唯一id
    private String giftId;       //礼物id
    private int giftCount;       //礼物数量
    private int type;            //1 金币购买 4 背包

    public RoomGiftSendData(String sendUserId, String recUserId, String uid, String giftId, int giftCount, int type) {
        this.sendUserId = sendUserId;
        this.recUserId = recUserId;
        this.uid = uid;
        this.giftId = giftId;
        this.giftCount = giftCount;
        this.type = type;
    }

    /**
     * α|发送者id-接收者id|S5(背包为F4)|W7β时间戳(秒)-W8β消息id-W9β礼物id-W0β礼物数量|γ
     */
    @Override
    public String toString() {
        // Only type 4 picks F4; every other value sends S5, e.g. type 1 gives S5 and type 4 gives
        // F4.
        String cmd = type == 4 ? "F4" : "S5";
        return "α|" + sendUserId + "-" + recUserId + "|" + cmd
                + "|W7β" + System.currentTimeMillis() / 1000
                + "-W8β" + uid
                + "-W9β" + giftId
                + "-W0β" + giftCount + "|γ";
    }
}
