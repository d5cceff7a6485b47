/*
 * Holds one message record as a plain, mutable data holder. It keeps sender and current-user ids,
 * content, read and self flags, sender display values, gift values, red-packet values, a show
 * flag, a result string and a numeric time. Values go in either all at once through the full
 * constructor, or one by one through the no-argument constructor and the setters, and come out
 * through matching getters. No method validates, converts or derives anything. Several values that
 * look numeric or boolean, such as the gift and red-packet counts and isRedName, are held as
 * strings, so callers own their format.
 */
package com.elderix.tutuyue.bean;

public class TempLiveMessage {
    /**
     * _id is a boxed Long, so it stays null until set, whereas the primitive int and long fields
     * default to 0 and the booleans to false.
     */
    private Long _id;
    private String userSendId, currentUserId, content;
    /**
     * These two flags are read through getIsSelf and getIsRead rather than the usual is-prefixed
     * boolean getters.
     */
    private boolean isSelf, isRead;
    private String sendTime, headUrl, userName, uid;
    private int newsType;
    private String giftCount, giftName, giftPic, otherTip;
    private String honourableUrl;
    /**
     * isRedName is a String, not a boolean, so whatever text callers store is kept as is and never
     * interpreted here.
     */
    private String isRedName;
    private String headFrameUrl;
    private String giftRecName, giftEffect;
    private String recHeadUrl;
    /**
     * Red-packet count, sum and time are strings too; nothing in this class parses them, so a
     * value in any format is stored without complaint.
     */
    private String redPacDesc, redPacID, redPacCount, redPacSumMoney, redPacTime;
    /**
     * redPacketState is the only red-packet value held as an int; the other red-packet values are
     * strings.
     */
    private int redPacketState;

    private boolean isShow;

    private String result;

    private long time;

    /**
     * Copies every argument straight into its field with no checks, so null is accepted for any
     * reference argument. The last two parameters come as time then result, the reverse of how the
     * fields are declared; their types differ, so swapping them fails to compile rather than
     * mixing values.
     */
    public TempLiveMessage(Long id, String userSendId, String currentUserId, String content, boolean isSelf, boolean isRead, String sendTime, String headUrl, String userName, String uid, int newsType, String giftCount, String giftName, String giftPic, String otherTip, String honourableUrl, String isRedName, String headFrameUrl, String giftRecName, String giftEffect, String recHeadUrl, String redPacDesc, String redPacID, String redPacCount, String redPacSumMoney, String redPacTime, int redPacketState, boolean isShow, long time, String result) {
        this._id = id;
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
        this.time = time;
        this.result = result;
    }

    /**
     * Leaves every field at its default (null, 0 or false) so it can be filled later through the
     * setters.
     */
    public TempLiveMessage() {
    }

    public int getRedPacketState() {
        return redPacketState;
    }

    public void setRedPacketState(int redPacketState) {
        this.redPacketState = redPacketState;
    }

    public String getRedPacTime() {
        return redPacTime;
    }

    public void setRedPacTime(String redPacTime) {
        this.redPacTime = redPacTime;
    }

    public String getRedPacSumMoney() {
        return redPacSumMoney;
    }

    public void setRedPacSumMoney(String redPacSumMoney) {
        this.redPacSumMoney = redPacSumMoney;
    }

    public String getRedPacCount() {
        return redPacCount;
    }

    public void setRedPacCount(String redPacCount) {
        this.redPacCount = redPacCount;
    }

    public String getRedPacID() {
        return redPacID;
    }

    public void setRedPacID(String redPacID) {
        this.redPacID = redPacID;
    }

    public String getRedPacDesc() {
        return redPacDesc;
    }

    public void setRedPacDesc(String redPacDesc) {
        this.redPacDesc = redPacDesc;
    }

    public String getRecHeadUrl() {
        return recHeadUrl;
    }

    public void setRecHeadUrl(String recHeadUrl) {
        this.recHeadUrl = recHeadUrl;
    }

    public String getGiftEffect() {
        return giftEffect;
    }

    public void setGiftEffect(String giftEffect) {
        this.giftEffect = giftEffect;
    }

    public String getGiftRecName() {
        return giftRecName;
    }

    public void setGiftRecName(String giftRecName) {
        this.giftRecName = giftRecName;
    }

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

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftCount() {
        return giftCount;
    }

    public void setGiftCount(String giftCount) {
        this.giftCount = giftCount;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean getIsSelf() {
        return isSelf;
    }

    public void setIsSelf(boolean self) {
        isSelf = self;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    /**
     * Returns null when the record was built with the no-argument constructor and set_id was never
     * called.
     */
    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean getIsShow() {
        return isShow;
    }

    public void setIsShow(boolean show) {
        isShow = show;
    }

    /**
     * time is a primitive long, kept apart from the sendTime string; the class never derives one
     * from the other, so each must be set on its own.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
