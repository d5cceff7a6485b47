/*
 * Holds one gift entry: a numeric send_userid, the gift's name, picture and icon, a creation time,
 * and the same user display fields that DynamicCommentBean carries. Each field has a plain getter
 * and setter with no checks. Unlike DynamicCommentBean it implements no item type, so on its own
 * it cannot be a MultiItemEntity row.
 */
package com.elderix.tutuyue.bean;

public class DynamicGift {
    /**
     * An int, so it reads as 0 when unset, and an id beyond int range cannot be held.
     */
    private int send_userid;
    private String gift_name;
    /**
     * gfit_pic and gift_iocn keep those spellings in their accessors, so call getGfit_pic and
     * getGift_iocn exactly as written.
     */
    private String gfit_pic;//礼物图片
    private String gift_iocn;

    private String user_pic;//头像
    private String user_vip_pic_addres;
    /**
     * A String here, while both money response beans store createtime as a long, so parse before
     * comparing times across them.
     */
    private String createtime;

    private String name_nike;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    /**
     * If never set, this reads as 0, the int default; nothing here turns it into a colour.
     */
    private int name_color;

    public int getSend_userid() {
        return send_userid;
    }

    public void setSend_userid(int send_userid) {
        this.send_userid = send_userid;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGfit_pic() {
        return gfit_pic;
    }

    public void setGfit_pic(String gfit_pic) {
        this.gfit_pic = gfit_pic;
    }

    public String getGift_iocn() {
        return gift_iocn;
    }

    public void setGift_iocn(String gift_iocn) {
        this.gift_iocn = gift_iocn;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    public int getName_color() {
        return name_color;
    }

    public void setName_color(int name_color) {
        this.name_color = name_color;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getUser_employ_icon() {
        return user_employ_icon;
    }

    public void setUser_employ_icon(String user_employ_icon) {
        this.user_employ_icon = user_employ_icon;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public String getUser_charm_lev_addres() {
        return user_charm_lev_addres;
    }

    public void setUser_charm_lev_addres(String user_charm_lev_addres) {
        this.user_charm_lev_addres = user_charm_lev_addres;
    }

    public String getUser_treasure_lev_addres() {
        return user_treasure_lev_addres;
    }

    public void setUser_treasure_lev_addres(String user_treasure_lev_addres) {
        this.user_treasure_lev_addres = user_treasure_lev_addres;
    }
}
