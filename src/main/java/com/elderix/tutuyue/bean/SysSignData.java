/*
 * Holds one entry of day, reward and medal data, mixing String and int fields, with a selection
 * flag and an int kind code. The ten-argument constructor fills the data fields, while the kind
 * code and the flag are set only through their setters. No accessor validates or converts
 * anything.
 */
package com.elderix.tutuyue.bean;

public class SysSignData {
    private Long _id;
    private String daynameshow;  //显示的天 ：请选择一天
    private String daynamekey;  //key:天
    private String getmoney;   //获取的钻石
    private String giftid;   //礼物ID
    /**
     * A primitive int, so a missing count reads as 0 rather than null, unlike the String amount
     * beside it.
     */
    private int giftnumber;   //礼物数量
    private String Medal_id;   //勋章id
    private String gift_name;   //勋章或者礼物名称
    private String gift_icon;   //勋章或者礼物图标
    private String Medal_pic_addres;   //勋章图片
    /**
     * Not range-checked; setSignType stores any int, including values outside the listed codes.
     */
    private int signType;   //0：礼物，1：勋章VIP  2：贵族  3：坐骑  4：壁纸  5：靓号
    private boolean isSelect;  //是否当前天

    /**
     * Fills every field except signType and isSelect, which stay at 0 and false; a caller that
     * needs another kind code or a selected day must call setSignType or setSelect afterwards.
     */
    public SysSignData(Long _id, String daynameshow, String daynamekey, String getmoney,
            String giftid, int giftnumber, String Medal_id, String gift_name,
            String gift_icon, String Medal_pic_addres) {
        this._id = _id;
        this.daynameshow = daynameshow;
        this.daynamekey = daynamekey;
        this.getmoney = getmoney;
        this.giftid = giftid;
        this.giftnumber = giftnumber;
        this.Medal_id = Medal_id;
        this.gift_name = gift_name;
        this.gift_icon = gift_icon;
        this.Medal_pic_addres = Medal_pic_addres;
    }

    /**
     * Leaves every field at its default: strings and _id null, giftnumber and signType 0, isSelect
     * false.
     */
    public SysSignData() {
    }

    public String getDaynameshow() {
        return daynameshow;
    }

    public void setDaynameshow(String daynameshow) {
        this.daynameshow = daynameshow;
    }

    public String getDaynamekey() {
        return daynamekey;
    }

    public void setDaynamekey(String daynamekey) {
        this.daynamekey = daynamekey;
    }

    public String getGetmoney() {
        return getmoney;
    }

    public void setGetmoney(String getmoney) {
        this.getmoney = getmoney;
    }

    public String getGiftid() {
        return giftid;
    }

    public void setGiftid(String giftid) {
        this.giftid = giftid;
    }

    public int getGiftnumber() {
        return giftnumber;
    }

    public void setGiftnumber(int giftnumber) {
        this.giftnumber = giftnumber;
    }

    public String getMedal_id() {
        return Medal_id;
    }

    /**
     * The field name is capitalised, so the parameter medal_id does not shadow it and the
     * assignment needs no this.
     */
    public void setMedal_id(String medal_id) {
        Medal_id = medal_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getMedal_pic_addres() {
        return Medal_pic_addres;
    }

    public void setMedal_pic_addres(String medal_pic_addres) {
        Medal_pic_addres = medal_pic_addres;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getSignType() {
        return signType;
    }

    public void setSignType(int signType) {
        this.signType = signType;
    }
}
