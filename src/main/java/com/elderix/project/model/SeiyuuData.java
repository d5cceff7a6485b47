/*
 * Serializable data for one voice host as listed to users: login and user ids, name, labels, call
 * prices, city, several sound addresses, sex, age, online state and clip length. Every field has
 * both a getter and a setter named after the snake_case field.
 */
package com.elderix.project.model;

import java.io.Serializable;

/**
 * Serializable so a whole entry can be put into an Intent or Bundle extra.
 */
public class SeiyuuData implements Serializable {

    private String userloginid;
    private String username;
    private String user_lab_text;
    private String sound_gx_sing;
    /**
     * Both prices are strings and must be parsed before any calculation.
     */
    private String price_sound_call;   //音频价格钱/分钟
    private String price_video_call; //视频价格钱/分钟
    private String push_int;
    private String userid;
    private String city_like;  // 所在城市
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int sound_lable_id; //关键词id
    private String sound_audi;
    private String sound_vod_sing;
    private String sound_sy_sing; //等待接听时的音频
    private String create_sound; //声音变换类型
    private String lab_text;
    private String online_exp;
    /**
     * Reads as false when never set.
     */
    private boolean user_sex;
    /**
     * Age is kept as text, not as a number.
     */
    private String user_age;
    /**
     * One of only two int fields here; it reads as 0 when no length was set.
     */
    private int sound_len_mp3; //音频总时间长
    private String sound_pic; // 图标地址
    private String user_login_state;

    /**
     * The length is returned as stored, with no conversion of units.
     */
    public int getSound_len_mp3() {
        return sound_len_mp3;
    }

    public void setSound_len_mp3(int sound_len_mp3) {
        this.sound_len_mp3 = sound_len_mp3;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getSound_lable_id() {
        return sound_lable_id;
    }

    public void setSound_lable_id(int sound_lable_id) {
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

    public String getCreate_sound() {
        return create_sound;
    }

    public void setCreate_sound(String create_sound) {
        this.create_sound = create_sound;
    }

    public String getCity_like() {
        return city_like;
    }

    public void setCity_like(String city_like) {
        this.city_like = city_like;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getOnline_exp() {
        return online_exp;
    }

    public void setOnline_exp(String online_exp) {
        this.online_exp = online_exp;
    }

    /**
     * Boolean getter, so it uses the "is" prefix instead of "get".
     */
    public boolean isUser_sex() {
        return user_sex;
    }

    public void setUser_sex(boolean user_sex) {
        this.user_sex = user_sex;
    }

    public String getLab_text() {
        return lab_text;
    }

    public void setLab_text(String lab_text) {
        this.lab_text = lab_text;
    }

    public String getUser_lab_text() {
        return user_lab_text;
    }

    public void setUser_lab_text(String user_lab_text) {
        this.user_lab_text = user_lab_text;
    }

    public String getUserid() {
        return userid;
    }

    /**
     * The id is a String here, so comparing it with an int id means converting one side first.
     */
    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getSound_audi() {
        return sound_audi;
    }

    public void setSound_audi(String sound_audi) {
        this.sound_audi = sound_audi;
    }

    public String getPush_int() {
        return push_int;
    }

    public void setPush_int(String push_int) {
        this.push_int = push_int;
    }

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    public String getPrice_video_call() {
        return price_video_call;
    }

    public void setPrice_video_call(String price_video_call) {
        this.price_video_call = price_video_call;
    }

    public String getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(String user_login_state) {
        this.user_login_state = user_login_state;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }
}
