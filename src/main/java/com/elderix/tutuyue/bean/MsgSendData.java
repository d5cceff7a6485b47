/*
 * Builds the wire text for one private chat message. The setters fill the fields and toString
 * joins them into one framed line, printing any unset string as null. The send time is not stored
 * but read from the clock on each toString call, so the stamp reflects when the text is built.
 */
package com.elderix.tutuyue.bean;

/**
 * 发送数据包 私聊消息
 */
public class MsgSendData {

    /*消息类型 W1文字 W2图片*/
    private String cmdType;
    /*消息内容，分隔符已由调用方转义*/
    private String content;
    private String sendUserId;
    private String recUserId;
    /*消息唯一id*/
    private String uid;
    /*已同意支付对方的消息费用*/
    private boolean needFee;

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

    public void setNeedFee(boolean needFee) {
        this.needFee = needFee;
    }

    /**
     * α|发送者id-接收者id|S1|W7β时间戳(秒)-W8β消息id-消息类型β内容[-W10β1 同意付费]|γ
     */
    @Override
    public String toString() {
        // Whole seconds from integer division, e.g. 1234567 ms gives 1234.
        String body = "W7β" + System.currentTimeMillis() / 1000
                + "-W8β" + uid
                + "-" + cmdType + "β" + content;
        // Appended only when needFee is true; otherwise the body ends with the content.
        if (needFee) {
            body += "-W10β1";
        }
        return "α|" + sendUserId + "-" + recUserId + "|S1|" + body + "|γ";
    }
}
