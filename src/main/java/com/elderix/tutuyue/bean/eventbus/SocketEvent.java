/*
 * Carries one socket event through plain accessors. eventId tells which case happened, and the
 * other fields hold whatever that case fills in, such as a room id, a chat server address, a
 * parsed message body in newsBean or a MsgBean. No setter checks or links values, so a field that
 * was never set reads as null, or as 0 for eventId. The nested NewsBean holds the fields of one
 * message body, each one as a string.
 */
package com.elderix.tutuyue.bean.eventbus;

import com.elderix.tutuyue.bean.MsgBean;

import java.io.Serializable;

/**
 * Socket 事件：eventId -1 主连接断开，1 主连接成功，2 主连接消息，-2 消息格式有误，
 * 3 聊天室连接成功，4 聊天室连接断开，5 聊天室消息
 */
public class SocketEvent implements Serializable {

    /**
     * Defaults to 0, which is none of the codes listed above, so an event whose id was never set
     * matches none of those cases.
     */
    private int eventId;
    private String userName;
    private String cmId;
    private String statusCode;
    private String msg;
    private String useId;
    private String token;
    private String typeInfo;
    private String roomId;
    /**
     * chatIp and chatPort are both strings; a reader that opens a connection with them must parse
     * the port into a number and handle a null or non-numeric value.
     */
    private String chatIp;
    private String chatPort;
    private String topCount;
    /**
     * newsBean and msgBean are independent and either may be null. Java serialization of a
     * SocketEvent also writes them, so a non-null msgBean can only be written if MsgBean is
     * Serializable, as NewsBean is.
     */
    private NewsBean newsBean;
    private MsgBean msgBean;

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCmId() {
        return cmId;
    }

    public void setCmId(String cmId) {
        this.cmId = cmId;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUseId() {
        return useId;
    }

    public void setUseId(String useId) {
        this.useId = useId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTypeInfo() {
        return typeInfo;
    }

    public void setTypeInfo(String typeInfo) {
        this.typeInfo = typeInfo;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getChatIp() {
        return chatIp;
    }

    public void setChatIp(String chatIp) {
        this.chatIp = chatIp;
    }

    public String getChatPort() {
        return chatPort;
    }

    public void setChatPort(String chatPort) {
        this.chatPort = chatPort;
    }

    public String getTopCount() {
        return topCount;
    }

    public void setTopCount(String topCount) {
        this.topCount = topCount;
    }

    public NewsBean getNewsBean() {
        return newsBean;
    }

    public void setNewsBean(NewsBean newsBean) {
        this.newsBean = newsBean;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    /**
     * 消息体中按 Wnβ值 拆出的字段
     */
    public static class NewsBean implements Serializable {

        /**
         * Every field below is a String, even values that look numeric such as time, giftCount and
         * shaiziCount, so readers parse them and must allow null for any field that was never set.
         */
        private String uid;
        private String cmd;
        /**
         * giftId and giftCount share names with the values RoomGiftSendData writes after W9β and
         * W0β, and uid with the message id it writes after W8β.
         */
        private String giftId;
        /**
         * The send formats in this package put whole seconds after W7β, while this field is plain
         * text with no unit enforced.
         */
        private String time;
        private String giftCount;
        private String honourableUrl;
        private String headUrl;
        private String headFrameUrl;
        private String otherTip;
        /**
         * Holds text, not a boolean, as in RoomUser.
         */
        private String isRedName;
        private String redPacDesc;
        private String redPacID;
        private String result;
        private String content;
        private String recName;
        private String shaiziCount;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getCmd() {
            return cmd;
        }

        public void setCmd(String cmd) {
            this.cmd = cmd;
        }

        public String getGiftId() {
            return giftId;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getGiftCount() {
            return giftCount;
        }

        public void setGiftCount(String giftCount) {
            this.giftCount = giftCount;
        }

        public String getHonourableUrl() {
            return honourableUrl;
        }

        public void setHonourableUrl(String honourableUrl) {
            this.honourableUrl = honourableUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHeadFrameUrl() {
            return headFrameUrl;
        }

        public void setHeadFrameUrl(String headFrameUrl) {
            this.headFrameUrl = headFrameUrl;
        }

        public String getOtherTip() {
            return otherTip;
        }

        public void setOtherTip(String otherTip) {
            this.otherTip = otherTip;
        }

        public String getIsRedName() {
            return isRedName;
        }

        public void setIsRedName(String isRedName) {
            this.isRedName = isRedName;
        }

        public String getRedPacDesc() {
            return redPacDesc;
        }

        public void setRedPacDesc(String redPacDesc) {
            this.redPacDesc = redPacDesc;
        }

        public String getRedPacID() {
            return redPacID;
        }

        public void setRedPacID(String redPacID) {
            this.redPacID = redPacID;
        }

        public String getResult() {
            return result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRecName() {
            return recName;
        }

        public void setRecName(String recName) {
            this.recName = recName;
        }

        public String getShaiziCount() {
            return shaiziCount;
        }

        public void setShaiziCount(String shaiziCount) {
            this.shaiziCount = shaiziCount;
        }
    }
}
