/*
 * Holds one post for a multi-type detail list: author id and display data, the post text, media
 * links, counters and the like flag, with row type 14. The field names, plus the one
 * @SerializedName annotation, define the JSON keys Gson maps. It is Serializable, so a whole post
 * can pass through Java serialization.
 */
package com.elderix.project.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and changing any
 * field stops copies serialized before the change from reading back.
 */
public class DynamicDetailData implements MultiItemEntity, Serializable {

    /**
     * Gson reads and writes this field under the key user_all_id, so the Java name userId can
     * change freely, but the annotation value must keep matching the JSON.
     */
    @SerializedName("user_all_id")
    private String userId;
    /**
     * order_id is a String here, while DynamicData stores it as an int, so parse it before any
     * numeric comparison.
     */
    private String order_id;
    private String name_nick;
    private int name_color;
    private String user_pic;
    private String skill_vod_sound;
    private String user_sex_addres;
    private String user_vip_pic_addres;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private double scale;
    private String skill_pic;
    private String video_pic;
    private long create_time;
    private String skill_video;
    /**
     * Exposed through getSkill_exp and setSkill_exp, whose names drop the word base; Gson goes by
     * the field name, so the JSON key stays skill_base_exp.
     */
    private String skill_base_exp;
    private String skill_body;
    private String skill_price;
    private String praise_number;
    private String sum_comment;
    /**
     * bool_praise is an int defaulting to 0, and praise_number is a separate String. Toggling the
     * flag does not change the count: liking leaves "12" as "12" until the count is set too.
     */
    private int bool_praise;
    private int mp3_len;
    /**
     * The only field with an initializer: a freshly constructed object has audi_state equal to the
     * empty string rather than null, so calling equals on it does not throw, while every other
     * String field starts null.
     */
    private String audi_state = "";
    private String skill_id;

    public String getSkill_video() {
        return skill_video;
    }

    public void setSkill_video(String skill_video) {
        this.skill_video = skill_video;
    }

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSkill_vod_sound() {
        return skill_vod_sound;
    }

    public void setSkill_vod_sound(String skill_vod_sound) {
        this.skill_vod_sound = skill_vod_sound;
    }

    public String getName_nick() {
        return name_nick;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
    }

    public int getMp3_len() {
        return mp3_len;
    }

    public void setMp3_len(int mp3_len) {
        this.mp3_len = mp3_len;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getSkill_body() {
        return skill_body;
    }

    public void setSkill_body(String skill_body) {
        this.skill_body = skill_body;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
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

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getSkill_exp() {
        return skill_base_exp;
    }

    public void setSkill_exp(String skill_base_exp) {
        this.skill_base_exp = skill_base_exp;
    }

    public int getName_color() {
        return name_color;
    }

    public void setName_color(int name_color) {
        this.name_color = name_color;
    }

    public String getSum_comment() {
        return sum_comment;
    }

    public void setSum_comment(String sum_comment) {
        this.sum_comment = sum_comment;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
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

    public String getAudi_state() {
        return audi_state;
    }

    public void setAudi_state(String audi_state) {
        this.audi_state = audi_state;
    }

    @Override
    public int getItemType() {
        // Type 14 must stay distinct from the other row types in this package (8, 11, 12 and 13).
        return 14;
    }
}
