/*
 * Mutable record of one message: sender and current-user ids, text, read and own-message flags,
 * sender appearance, gift and red-packet details, a show flag and a result string. The full
 * constructor sets exactly the first 29 fields, in declaration order; the room fields after the
 * in-code note are set only through setters. Every field is a String, a boxed number or a
 * primitive, so the whole object can go through Java serialization.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

public class MsgBean implements Serializable {

    /**
     * A boxed Long, so it can be null, which a primitive long could not express.
     */
    private Long _id;
    private String userSendId;
    private String currentUserId;
    private String content;
    /**
     * Read through two accessors, getIsSelf and isSelf, which return the same value.
     */
    private boolean isSelf;
    private boolean isRead;
    /**
     * Kept as text; this class neither parses nor formats it.
     */
    private String sendTime;
    private String headUrl;
    private String userName;
    private String uid;
    /**
     * An int code whose values are not defined here; it is 0 after the no-argument constructor.
     */
    private int newsType;
    /**
     * The gift and red-packet amounts below are Strings, so any arithmetic needs parsing by the
     * caller.
     */
    private String giftCount;
    private String giftName;
    private String giftPic;
    private String otherTip;
    private String honourableUrl;
    /**
     * A String, not a boolean, so callers compare its text.
     */
    private String isRedName;
    private String headFrameUrl;
    private String giftRecName;
    private String giftEffect;
    private String recHeadUrl;
    private String redPacDesc;
    private String redPacID;
    private String redPacCount;
    private String redPacSumMoney;
    private String redPacTime;
    /**
     * Unlike the other red-packet fields, this is an int, and it is 0 when unset.
     */
    private int redPacketState;
    private boolean isShow;
    /**
     * The last field the constructor sets; the note below starts the setter-only fields.
     */
    private String result;

    // not stored: fields of a message shown in a room or lobby
    private String shaiziCount;
    /**
     * Not a constructor parameter, so it stays 0 after either constructor until setToutiaoType
     * runs.
     */
    private int toutiaoType;
    /**
     * A boxed Integer, so it reads null when unset; unboxing it without a check would throw
     * NullPointerException.
     */
    private Integer multi_amount;
    private String ip;
    private String port;
    private String roomId;
    /**
     * Separate from newsType and toutiaoType, and set only by setType.
     */
    private int type;

    /**
     * Arguments fill fields one-to-one in declaration order; many String arguments sit next to
     * each other, so a swapped pair still compiles and silently stores values in the wrong fields.
     */
    public MsgBean(Long _id, String userSendId, String currentUserId, String content, boolean isSelf, boolean isRead, String sendTime, String headUrl, String userName, String uid, int newsType, String giftCount, String giftName, String giftPic, String otherTip, String honourableUrl, String isRedName, String headFrameUrl, String giftRecName, String giftEffect, String recHeadUrl, String redPacDesc, String redPacID, String redPacCount, String redPacSumMoney, String redPacTime, int redPacketState, boolean isShow, String result) {
        this._id = _id;
        this.userSendId = userSendId;
        this.currentUserId = currentUserId;
        this.content = content;
        this.isSelf = isSelf;
        this.isRead = isRead;
        this.sendTime = sendTime;
        this.headUrl = headUrl;
        this.userName = userName;
        this.uid = uid;
        this.newsType = newsType;
        this.giftCount = giftCount;
        this.giftName = giftName;
        this.giftPic = giftPic;
        this.otherTip = otherTip;
        this.honourableUrl = honourableUrl;
        this.isRedName = isRedName;
        this.headFrameUrl = headFrameUrl;
        this.giftRecName = giftRecName;
        this.giftEffect = giftEffect;
        this.recHeadUrl = recHeadUrl;
        this.redPacDesc = redPacDesc;
        this.redPacID = redPacID;
        this.redPacCount = redPacCount;
        this.redPacSumMoney = redPacSumMoney;
        this.redPacTime = redPacTime;
        this.redPacketState = redPacketState;
        this.isShow = isShow;
        this.result = result;
    }

    /**
     * Leaves every field null, false or 0.
     */
    public MsgBean() {
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getUserSendId() {
        return this.userSendId;
    }

    public void setUserSendId(String userSendId) {
        this.userSendId = userSendId;
    }

    public String getCurrentUserId() {
        return this.currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Named getIsSelf rather than isSelf; an isSelf method also exists below and returns the same
     * field.
     */
    public boolean getIsSelf() {
        return this.isSelf;
    }

    public void setIsSelf(boolean isSelf) {
        this.isSelf = isSelf;
    }

    /**
     * Uses the same getIs naming as getIsSelf, and returns false until the flag is set.
     */
    public boolean getIsRead() {
        return this.isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getNewsType() {
        return this.newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    /**
     * Returns the stored text as is; no count is parsed here.
     */
    public String getGiftCount() {
        return this.giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getGiftName() {
        return this.giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return this.giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getOtherTip() {
        return this.otherTip;
    }

    public void setOtherTip(String otherTip) {
        this.otherTip = otherTip;
    }

    public String getHonourableUrl() {
        return this.honourableUrl;
    }

    public void setHonourableUrl(String honourableUrl) {
        this.honourableUrl = honourableUrl;
    }

    public String getIsRedName() {
        return this.isRedName;
    }

    public void setIsRedName(String isRedName) {
        this.isRedName = isRedName;
    }

    public String getHeadFrameUrl() {
        return this.headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getGiftRecName() {
        return this.giftRecName;
    }

    public void setGiftRecName(String giftRecName) {
        this.giftRecName = giftRecName;
    }

    public String getGiftEffect() {
        return this.giftEffect;
    }

    public void setGiftEffect(String giftEffect) {
        this.giftEffect = giftEffect;
    }

    public String getRecHeadUrl() {
        return this.recHeadUrl;
    }

    public void setRecHeadUrl(String recHeadUrl) {
        this.recHeadUrl = recHeadUrl;
    }

    public String getRedPacDesc() {
        return this.redPacDesc;
    }

    public void setRedPacDesc(String redPacDesc) {
        this.redPacDesc = redPacDesc;
    }

    public String getRedPacID() {
        return this.redPacID;
    }

    public void setRedPacID(String redPacID) {
        this.redPacID = redPacID;
    }

    public String getRedPacCount() {
        return this.redPacCount;
    }

    public void setRedPacCount(String redPacCount) {
        this.redPacCount = redPacCount;
    }

    /**
     * The money amount is held as text, so no rounding or currency handling happens in this class.
     */
    public String getRedPacSumMoney() {
        return this.redPacSumMoney;
    }

    public void setRedPacSumMoney(String redPacSumMoney) {
        this.redPacSumMoney = redPacSumMoney;
    }

    public String getRedPacTime() {
        return this.redPacTime;
    }

    public void setRedPacTime(String redPacTime) {
        this.redPacTime = redPacTime;
    }

    /**
     * 0 after the no-argument constructor.
     */
    public int getRedPacketState() {
        return this.redPacketState;
    }

    public void setRedPacketState(int redPacketState) {
        this.redPacketState = redPacketState;
    }

    /**
     * False until setIsShow(true) is called or the full constructor sets it.
     */
    public boolean getIsShow() {
        return this.isShow;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    /**
     * Returns the same field as getIsSelf.
     */
    public boolean isSelf() {
        return this.isSelf;
    }

    /**
     * Null unless setShaiziCount has been called; neither constructor sets it.
     */
    public String getShaiziCount() {
        return this.shaiziCount;
    }

    public void setShaiziCount(String shaiziCount) {
        this.shaiziCount = shaiziCount;
    }

    public int getToutiaoType() {
        return this.toutiaoType;
    }

    public void setToutiaoType(int toutiaoType) {
        this.toutiaoType = toutiaoType;
    }

    /**
     * Stores null as given; nothing in this class unboxes it.
     */
    public void setMulti_amount(Integer multi_amount) {
        this.multi_amount = multi_amount;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setPort(String port) {
        this.port = port;
    }

    /**
     * Null until setRoomId is called; neither constructor sets it.
     */
    public String getRoomId() {
        return this.roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
