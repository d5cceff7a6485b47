/*
 * Holds a user's profile data as twelve String fields, each stored and returned unchanged by its
 * own getter and setter. No field is checked, parsed or derived from another, and any field that
 * was never set reads as null.
 */
package com.elderix.tutuyue.bean;

public class CallManInfo {

    private String userid;
    private String username;
    /**
     * Both sex fields are Strings, even sex_bool, and nothing keeps them in step, so whoever sets
     * one must also set the other.
     */
    private String sex_bool;
    private String sex_string;
    /**
     * Age is text, so parse it before comparing: as Strings, "9" sorts after "10".
     */
    private String user_age;
    private String userloginid;
    /**
     * The five sound_ fields are set independently, so any one of them may be null while the
     * others hold values.
     */
    private String sound_lable_id;
    private String sound_pic;
    private String sound_gx_sing;
    private String sound_sy_sing;
    private String sound_vod_sing;
    /**
     * Stored exactly as given, with no lookup against any city list.
     */
    private String like_city;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getSex_bool() {
        return sex_bool;
    }

    public void setSex_bool(String sex_bool) {
        this.sex_bool = sex_bool;
    }

    public String getSex_string() {
        return sex_string;
    }

    public void setSex_string(String sex_string) {
        this.sex_string = sex_string;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getSound_lable_id() {
        return sound_lable_id;
    }

    public void setSound_lable_id(String sound_lable_id) {
        this.sound_lable_id = sound_lable_id;
    }

    public String getSound_pic() {
        return sound_pic;
    }

    public void setSound_pic(String sound_pic) {
        this.sound_pic = sound_pic;
    }

    public String getSound_gx_sing() {
        return sound_gx_sing;
    }

    public void setSound_gx_sing(String sound_gx_sing) {
        this.sound_gx_sing = sound_gx_sing;
    }

    public String getSound_sy_sing() {
        return sound_sy_sing;
    }

    public void setSound_sy_sing(String sound_sy_sing) {
        this.sound_sy_sing = sound_sy_sing;
    }

    public String getSound_vod_sing() {
        return sound_vod_sing;
    }

    public void setSound_vod_sing(String sound_vod_sing) {
        this.sound_vod_sing = sound_vod_sing;
    }

    public String getLike_city() {
        return like_city;
    }

    public void setLike_city(String like_city) {
        this.like_city = like_city;
    }
}
