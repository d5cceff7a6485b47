/*
 * Carries a user's display data together with VIP-specific values: a VIP level and picture
 * address, a stop date, a vip_id and a room message count. Many of its fields share names with
 * fields in UserData. It has only private fields with matching getters and setters and no logic,
 * so every value stays at its default (null for Strings, 0 for ints) until set. Every field is a
 * String or an int, so the whole object can be written with Java serialization.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to deserialize
 * with InvalidClassException.
 */
public class UserVipDataResponse implements Serializable{

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    private String userloginid;
    /**
     * An int here, whereas UserData holds userid as a String. Values moving between the two
     * classes need conversion, and an unset id reads as 0 rather than null.
     */
    private int userid;
    private String user_pic;
    private String name_nike;
    private int name_color;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    /**
     * Plain text that this class neither parses nor checks. Comparing it with the current time
     * requires the caller to parse it first, and a malformed value only fails at that point.
     */
    private String  user_vip_stopdate;
    /**
     * Defaults to 0, which cannot be told apart from an explicit zero.
     */
    private int user_room_top_message_number;
    private int vip_id;
    private String user_vip_lev;
    private String user_vip_pic_addres;

    public String getUser_vip_lev() {
        return user_vip_lev;
    }

    public void setUser_vip_lev(String user_vip_lev) {
        this.user_vip_lev = user_vip_lev;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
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

    public String getUser_vip_stopdate() {
        return user_vip_stopdate;
    }

    public void setUser_vip_stopdate(String user_vip_stopdate) {
        this.user_vip_stopdate = user_vip_stopdate;
    }

    public int getUser_room_top_message_number() {
        return user_room_top_message_number;
    }

    public void setUser_room_top_message_number(int user_room_top_message_number) {
        this.user_room_top_message_number = user_room_top_message_number;
    }

    public int getVip_id() {
        return vip_id;
    }

    public void setVip_id(int vip_id) {
        this.vip_id = vip_id;
    }
}
