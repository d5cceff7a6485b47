/*
 * Describes one entry of a user list for the BaseRecyclerViewAdapterHelper library. It implements
 * MultiItemEntity, whose getItemType value a multi-type adapter uses to choose a layout. Apart
 * from that hook it is a plain holder of two int ids, display Strings, an int name_color, a login
 * state String and an int fans_number, all behind unchecked getters and setters. No constructor is
 * declared, so Strings start null and ints start at 0.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 用户关注列表
 */

public class AttentionResponse implements MultiItemEntity {
    /**
     * see_userid and userid_see are ints here, but BrowseResponse keeps fields of the same names
     * as Strings, so code copying ids between the two types must convert them.
     */
    private int see_userid;
    private int userid_see;
    private String name_nike;
    /**
     * name_color is an int rather than a String, so an unset value reads as 0 instead of null; how
     * the number maps to a colour is decided by the caller.
     */
    private int name_color;
    private String user_pic;
    private String user_vip_pic_addres;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String user_Signature;
    private String user_login_state;
    private int fans_number;

    public int getUserid_see() {
        return userid_see;
    }

    public void setUserid_see(int userid_see) {
        this.userid_see = userid_see;
    }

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

    public String getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(String user_login_state) {
        this.user_login_state = user_login_state;
    }

    public int getFans_number() {
        return fans_number;
    }

    public void setFans_number(int fans_number) {
        this.fans_number = fans_number;
    }

    @Override
    public int getItemType() {
        // Returns the constant 2 for every instance, independent of any field. BrowseResponse
        // returns 1, so the two types get different view types when they share one adapter.
        return 2;
    }
}
