/*
 * Plain holder for one user row: see_userid and name_color are ints, the other nine fields are
 * Strings, and each field has an unchecked getter and setter. No constructor is declared, so the
 * default one leaves Strings null and ints 0. Its fields match AttentionResponse minus userid_see,
 * user_login_state and fans_number, but it does not implement MultiItemEntity, so it carries no
 * view-type hook.
 */
package com.elderix.tutuyue.bean;

public class BlacktListBean {
    /**
     * see_userid is an int, so an absent id reads as 0 and cannot be told apart from a real id of
     * 0.
     */
    private int see_userid;
    private String name_nike;
    private String user_pic;
    private String user_vip_pic_addres;
    /**
     * name_color is an int that defaults to 0; what colour 0 or any other value means is left to
     * the caller.
     */
    private int name_color;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String user_Signature;

    public int getSee_userid() {
        return see_userid;
    }

    public void setSee_userid(int see_userid) {
        this.see_userid = see_userid;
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

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }
}
