/*
 * Represents one row of a recent-contacts list. It holds both user ids, a display name and avatar,
 * an unread count, and the latest message's time both as text and as a millisecond count. It also
 * holds the message's content and cmd, a sort position, and decoration fields such as
 * honourableUrl, isRedName, headFrameUrl and the red-packet values. A row can be built empty and
 * filled through the setters, or built in one call through the eighteen-argument constructor,
 * which assigns every field. Nothing here keeps latestSendTime and latestSendMillsecs in step, or
 * keeps sortpos matching the time order; whoever writes the row must set each value.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the field set changes the derived one, and rows
 * serialized with the earlier structure can no longer be read back.
 */
public class RecentConnectNews implements Serializable{
    /**
     * This is a boxed Long, so it may be null, for example after the no-argument constructor.
     * Unboxing that null into a long throws a NullPointerException.
     */
    private Long _id;
    //最近联系人的id
    private String userSendId;
    // 我的id
    private String currentUserId;
    // 联系人名字
    private String userName;
    // 联系人头像
    private String headUrl;
    // 未读消息数
    private int unReadCount;
    // 最新消息发送的时间
    private String latestSendTime;
    //最新时间到1970年1月1日的毫秒数
    private long latestSendMillsecs;
    // 最新的消息内容
    private String latestSendContent;
    // 按照时间排序后的排序值
    private int sortpos;
    //最新消息是礼物还是文本
    private String cmd;
    //最新收到的礼物数量
    private String giftCount;
    //最新礼物赠送与消息的提示
    private String otherTip;
    private String honourableUrl;
    /**
     * isRedName is text rather than a boolean, so callers must compare its string value, and null
     * means it was never set.
     */
    private String isRedName;
    private String headFrameUrl;
    private String redPacDesc;
    private String redPacID;

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getIsRedName() {
        return isRedName;
    }

    public void setIsRedName(String isRedName) {
        this.isRedName = isRedName;
    }

    public String getHonourableUrl() {
        return honourableUrl;
    }

    public void setHonourableUrl(String honourableUrl) {
        this.honourableUrl = honourableUrl;
    }

    public String getOtherTip() {
        return otherTip;
    }

    public void setOtherTip(String otherTip) {
        this.otherTip = otherTip;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public int getSortpos() {
        return sortpos;
    }

    public void setSortpos(int sortpos) {
        this.sortpos = sortpos;
    }

    public String getLatestSendContent() {
        return latestSendContent;
    }

    public void setLatestSendContent(String latestSendContent) {
        this.latestSendContent = latestSendContent;
    }

    public String getLatestSendTime() {
        return latestSendTime;
    }

    public void setLatestSendTime(String latestSendTime) {
        this.latestSendTime = latestSendTime;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(String currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getUserSendId() {
        return userSendId;
    }

    public void setUserSendId(String userSendId) {
        this.userSendId = userSendId;
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Parameters follow the field order. unReadCount and sortpos are ints and latestSendMillsecs
     * is a long, placed among many Strings. Because neighbouring parameters such as honourableUrl,
     * isRedName and headFrameUrl share the String type, swapping two of them still compiles and
     * stores each value in the wrong field.
     */
    public RecentConnectNews (Long _id, String userSendId, String currentUserId, String userName, String headUrl,int unReadCount, String latestSendTime, long latestSendMillsecs,String latestSendContent,int sortpos,String cmd,String giftCount,String otherTip,String honourableUrl,String isRedName,String headFrameUrl,String redPacDesc,String redPacID) {
        this._id = _id;
        this.userSendId = userSendId;
        this.currentUserId = currentUserId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.unReadCount = unReadCount;
        this.latestSendTime = latestSendTime;
        this.latestSendMillsecs = latestSendMillsecs;
        this.latestSendContent = latestSendContent;
        this.sortpos = sortpos;
        this.cmd = cmd;
        this.giftCount = giftCount;
        this.otherTip = otherTip;
        this.honourableUrl = honourableUrl;
        this.isRedName = isRedName;
        this.headFrameUrl=headFrameUrl;
        this.redPacDesc = redPacDesc;
        this.redPacID = redPacID;
    }
    /**
     * Leaves every reference field null and unReadCount, sortpos and latestSendMillsecs at 0 until
     * the setters run.
     */
    public RecentConnectNews(){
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

    /**
     * This is the numeric form of the latest time, so two rows can be compared by it without
     * parsing the latestSendTime text.
     */
    public long getLatestSendMillsecs() {
        return latestSendMillsecs;
    }

    public void setLatestSendMillsecs(long latestSendMillsecs) {
        this.latestSendMillsecs = latestSendMillsecs;
    }
}
