/*
 * Holds one entry of index data: a user's display details, a skill with its media and price, order
 * information, and counters for views, likes, forwards and comments. It implements Serializable,
 * so whole instances can be written and read back through Java object serialization, with the
 * user_tag list as part of that state. Apart from that it has no behaviour: each setter stores its
 * argument and each getter returns the field unchanged.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;
import java.util.List;

public class IndexDataResponse implements Serializable {

    /**
     * The counters forward_number, praise_number and look_number, like sum_comment, are Strings,
     * so raising one after a like or a view means parsing it and writing back a new String.
     */
    private String forward_number;/** 转发*/
    private List<UserTagResponse> user_tag;
    private String praise_number;/** 点赞*/
    /**
     * name_color is an int with no range applied here, and it reads 0 when unset.
     */
    private int name_color;
    private String look_number;/** 浏览量*/

    private String user_all_id;
    private String skill_pic;
    private String skill_video;
    private String skill_body;
    private String skill_vod_sound;
    private String user_employ_frame;
    private String name_nick;
    /**
     * scale is the only double and reads 0.0 when never set, so code that divides by it must check
     * for zero first.
     */
    private double scale;
    private String video_pic;
    private String tag_all_show;
    private String skill_name_all;
    private String user_vip_pic_addres;
    private String user_charm_lev_addres;
    private String sum_comment;
    private String user_treasure_lev_addres;
    private String user_pic;
    private String user_sex_addres;
    private String user_employ_icon;
    private String order_id;
    private String skill_exp;
    private String skill_base_id;
    private String skill_id;
    private String skill_price;
    /**
     * start_bit is a primitive boolean, so its getter is named isStart_bit and an unset value
     * reads false.
     */
    private boolean start_bit;
    private String type_skill_lev;
    private String order_state_str;
    /**
     * create_time is a long, unlike the String time fields in GameDetail, and reads 0 when never
     * set.
     */
    private long create_time;
    /**
     * mp3_len is an int and reads 0 if no length was supplied.
     */
    private int mp3_len;
    /**
     * bool_praise is an int rather than a boolean, so any value can be stored; the class does not
     * limit it to 0 or 1.
     */
    private int bool_praise;

    public int getMp3_len() {
        return mp3_len;
    }

    public void setMp3_len(int mp3_len) {
        this.mp3_len = mp3_len;
    }

    public String getSum_comment() {
        return sum_comment;
    }

    public void setSum_comment(String sum_comment) {
        this.sum_comment = sum_comment;
    }

    public int getBool_praise() {
        return bool_praise;
    }

    public void setBool_praise(int bool_praise) {
        this.bool_praise = bool_praise;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getSkill_id() {
        return skill_id;
    }

    /**
     * Stores the id as given; the blank line inside the body has no effect.
     */
    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;

    }

    public boolean isStart_bit() {
        return start_bit;
    }

    public void setStart_bit(boolean start_bit) {
        this.start_bit = start_bit;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object.
     */
    public List<UserTagResponse> getUser_tag() {
        return user_tag;
    }

    /**
     * Keeps the passed list reference without copying it.
     */
    public void setUser_tag(List<UserTagResponse> user_tag) {
        this.user_tag = user_tag;
    }

    public int getName_color() {
        return name_color;
    }

    public void setName_color(int name_color) {
        this.name_color = name_color;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public String getSkill_base_id() {
        return skill_base_id;
    }

    public void setSkill_base_id(String skill_base_id) {
        this.skill_base_id = skill_base_id;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    public String getSkill_exp() {
        return skill_exp;
    }

    public void setSkill_exp(String skill_exp) {
        this.skill_exp = skill_exp;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
    }

    public String getForward_number() {
        return forward_number;
    }

    public void setForward_number(String forward_number) {
        this.forward_number = forward_number;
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

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(String user_all_id) {
        this.user_all_id = user_all_id;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_video() {
        return skill_video;
    }

    public void setSkill_video(String skill_video) {
        this.skill_video = skill_video;
    }

    public String getSkill_body() {
        return skill_body;
    }

    public void setSkill_body(String skill_body) {
        this.skill_body = skill_body;
    }

    public String getSkill_vod_sound() {
        return skill_vod_sound;
    }

    public void setSkill_vod_sound(String skill_vod_sound) {
        this.skill_vod_sound = skill_vod_sound;
    }

    public String getLook_number() {
        return look_number;
    }

    public void setLook_number(String look_number) {
        this.look_number = look_number;
    }

    public String getName_nick() {
        return name_nick;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getTag_all_show() {
        return tag_all_show;
    }

    public void setTag_all_show(String tag_all_show) {
        this.tag_all_show = tag_all_show;
    }

    public String getSkill_name_all() {
        return skill_name_all;
    }

    public void setSkill_name_all(String skill_name_all) {
        this.skill_name_all = skill_name_all;
    }

    public String getType_skill_lev() {
        return type_skill_lev;
    }

    public void setType_skill_lev(String type_skill_lev) {
        this.type_skill_lev = type_skill_lev;
    }

    public String getOrder_state_str() {
        return order_state_str;
    }

    public void setOrder_state_str(String order_state_str) {
        this.order_state_str = order_state_str;
    }

}
