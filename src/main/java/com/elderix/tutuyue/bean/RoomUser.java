/*
 * Holds one chat room member: an id, a nickname, several picture URLs and a tip text, all plain
 * strings read and written through accessors with no checks. The select flag starts false and is
 * independent of the other fields.
 */
package com.elderix.tutuyue.bean;

/**
 * 聊天室成员
 */
public class RoomUser {

    /**
     * All text fields, including userId, are Strings that stay null until set.
     */
    private String userId;
    private String nickName;
    private String headUrl;
    private String otherTip;
    private String headFrameUrl;
    private String honourableUrl;
    private String isRedName;
    private boolean select;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getOtherTip() {
        return otherTip;
    }

    public void setOtherTip(String otherTip) {
        this.otherTip = otherTip;
    }

    public String getHeadFrameUrl() {
        return headFrameUrl;
    }

    public void setHeadFrameUrl(String headFrameUrl) {
        this.headFrameUrl = headFrameUrl;
    }

    public String getHonourableUrl() {
        return honourableUrl;
    }

    public void setHonourableUrl(String honourableUrl) {
        this.honourableUrl = honourableUrl;
    }

    public void setIsRedName(String isRedName) {
        this.isRedName = isRedName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
