/*
 * Holds one skill offered by a user, together with that user's display data, as a plain mutable
 * holder with no logic. Most values are Strings that stay null until set. name_color,
 * accpet_order_number and audit_state are ints that read 0 when never set, and start_bit is a
 * boolean that reads false, so a missing value can't be told from a real 0 or false. Two separate
 * fields, skill_id and Skill_id, each have their own accessor pair, and nothing keeps them in
 * step.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class ServiceSkill {
    /**
     * A String here, though SearchGood stores a field of the same name as an int.
     */
    private String user_all_id;
    private String skill_base_id;
    private String skill_id;
    private String skill_name;
    private String skill_arec;
    private String skill_account;
    private String skill_pic;
    /**
     * The price is text, so arithmetic needs parsing, e.g. "9.9" becomes a decimal, with null
     * handled first.
     */
    private String skill_price;
    private String name_nike;
    private String user_vip_pic_addres;
    /**
     * An int here, while RoomListResponse keeps a name color as a String.
     */
    private int name_color;
    private String user_sex_addres;
    private String user_pic;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String skill_base_id_exp;
    private String skill_lev_exp;
    private String user_login_state_exp;
    private String user_score;
    private String city_like;
    private String user_Sig_sound;
    /**
     * An int count that reads 0 when never set.
     */
    private int accpet_order_number;
    /**
     * A list of UserTagResponse, stored and returned by reference and null until set, so callers
     * must check before iterating.
     */
    private List<UserTagResponse> user_tag;
    /**
     * The capitalized twin of skill_id. Only setSkillId and getSkillId touch it, so a value stored
     * through them is not visible through getSkill_id.
     */
    private String Skill_id;
    /**
     * A boolean, so its getter follows the JavaBean "is" form as isStart_bit.
     */
    private boolean start_bit;
    /**
     * An int defaulting to 0. No values are defined or checked in this class.
     */
    private int audit_state;

    public int getAudit_state() {
        return audit_state;
    }

    public void setAudit_state(int audit_state) {
        this.audit_state = audit_state;
    }

    public boolean isStart_bit() {
        return start_bit;
    }

    public void setStart_bit(boolean start_bit) {
        this.start_bit = start_bit;
    }

    /**
     * Writes Skill_id, not skill_id. For example, after setSkillId("7"), getSkill_id() still
     * returns whatever skill_id held.
     */
    public void setSkillId(String skillId) {
        Skill_id = skillId;
    }

    public String getSkillId() {
        return Skill_id;
    }

    public String getSkill_base_id() {
        return skill_base_id;
    }

    public void setSkill_base_id(String skill_base_id) {
        this.skill_base_id = skill_base_id;
    }

    public List<UserTagResponse> getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(List<UserTagResponse> user_tag) {
        this.user_tag = user_tag;
    }

    /**
     * Reads the lower-case skill_id and is independent of getSkillId.
     */
    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_name() {
        return skill_name;
    }

    public void setSkill_name(String skill_name) {
        this.skill_name = skill_name;
    }

    public String getSkill_arec() {
        return skill_arec;
    }

    public void setSkill_arec(String skill_arec) {
        this.skill_arec = skill_arec;
    }

    public String getSkill_account() {
        return skill_account;
    }

    public void setSkill_account(String skill_account) {
        this.skill_account = skill_account;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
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

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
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

    public String getSkill_base_id_exp() {
        return skill_base_id_exp;
    }

    public void setSkill_base_id_exp(String skill_base_id_exp) {
        this.skill_base_id_exp = skill_base_id_exp;
    }

    public String getSkill_lev_exp() {
        return skill_lev_exp;
    }

    public void setSkill_lev_exp(String skill_lev_exp) {
        this.skill_lev_exp = skill_lev_exp;
    }

    public String getUser_login_state_exp() {
        return user_login_state_exp;
    }

    public void setUser_login_state_exp(String user_login_state_exp) {
        this.user_login_state_exp = user_login_state_exp;
    }

    public String getCity_like() {
        return city_like;
    }

    public void setCity_like(String city_like) {
        this.city_like = city_like;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public int getAccpet_order_number() {
        return accpet_order_number;
    }

    public void setAccpet_order_number(int accpet_order_number) {
        this.accpet_order_number = accpet_order_number;
    }

    public String getUser_score() {
        return user_score;
    }

    public void setUser_score(String user_score) {
        this.user_score = user_score;
    }

    public String getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(String user_all_id) {
        this.user_all_id = user_all_id;
    }
}
