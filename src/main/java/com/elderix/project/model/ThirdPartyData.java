/*
 * Plain mutable bean of five fields with matching getters and setters; values are stored exactly
 * as given, with no checks or conversion.
 */
package com.elderix.project.model;

/**
 * 第三方登录授权返回的用户信息
 */
public class ThirdPartyData {

    private String tokenName;
    private String nickName;
    private String headPortrait;
    private String channelId;
    /**
     * A bare int whose codes this class does not define; it reads 0 when never set.
     */
    private int sex;

    public String getTokenName() {
        return tokenName;
    }

    public void setTokenName(String tokenName) {
        this.tokenName = tokenName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
