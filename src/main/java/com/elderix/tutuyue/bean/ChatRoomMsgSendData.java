/*
 * Collects one outgoing chat-room message through setters and turns it into the framed text packet
 * in toString; no field has a getter.
 */
package com.elderix.tutuyue.bean;

/**
 * 发送数据包 聊天室消息
 */
public class ChatRoomMsgSendData {

    /*消息类型 W1文字 W2图片/表情*/
    private String cmdType;
    /*消息内容，分隔符已由调用方转义*/
    private String content;
    private String sendUserId;
    private String recUserId;
    /*消息唯一id*/
    private String uid;
    /*头条类型 0普通消息 1使用头条次数 2付费头条*/
    private int type;

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public void setRecUserId(String recUserId) {
        this.recUserId = recUserId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 普通消息：α|发送者id-接收者id|S5|W7β时间戳(秒)-W8β消息id-消息类型β内容|γ
     * 头条消息：α|发送者id-接收者id|D1|W7β时间戳(秒)-W8β消息id-消息类型β内容-W10β头条类型|γ
     */
    @Override
    public String toString() {
        // The timestamp is taken when toString runs, in whole seconds, so two calls may give
        // different packets; unset string fields print as null.
        String body = "W7β" + System.currentTimeMillis() / 1000
                + "-W8β" + uid
                + "-" + cmdType + "β" + content;
        // Only type 0 gives the S5 frame; any other value, documented or not, gives D1 with W10
        // appended, so type 2 ends with -W10β2|γ.
        if (type == 0) {
            return "α|" + sendUserId + "-" + recUserId + "|S5|" + body + "|γ";
        }
        return "α|" + sendUserId + "-" + recUserId + "|D1|" + body + "-W10β" + type + "|γ";
    }
}
