/*
 * Holds one entry of an order list as a plain serializable bean: Gson fills the private fields
 * straight from JSON keys, and the getters and setters only read and write those fields, with no
 * checks or conversion. Each field without an annotation takes the JSON key of the same name under
 * Gson's default naming policy, so renaming such a field changes which key it reads. The fields
 * are order data, one unprefixed profile set and two prefixed profile sets spelled accpet_ and
 * accetp_ that never share values. Implementing Serializable lets a whole entry go through Java
 * serialization, so every field type must stay serializable.
 */
package com.elderix.tutuyue.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OrderListResponse implements Serializable {
    /**
     * Gson leaves this at 0 when the key is absent, because the field has no initializer.
     */
    private int order_id;
    private String skill_pic;
    private String skill_base_id_exp;
    /**
     * skill_time and stop_time are kept as text exactly as sent and never parsed here, unlike
     * create_time and service_time, which Gson reads as numbers.
     */
    private String skill_time;
    private String stop_time;
    /**
     * skill_price and all_price are text, so any arithmetic needs parsing by the caller; nothing
     * here ties all_price to skill_price times skill_number.
     */
    private String skill_price;
    private int skill_number;
    private String all_price;
    /**
     * order_state and order_state_exp come from separate keys, and nothing here keeps them
     * consistent.
     */
    private int order_state;
    private String order_state_exp;
    /**
     * The two annotations cross over: this field, accept_userid, is filled from the JSON key
     * user_all_id, so getAccept_userid returns what the server sent under user_all_id.
     */
    @SerializedName("user_all_id")
    private String accept_userid;
    /**
     * Likewise, user_all_id is filled from the JSON key accept_userid; Gson also writes each field
     * back under its annotated key, so a round trip keeps the keys as received.
     */
    @SerializedName("accept_userid")
    private String user_all_id;
    /**
     * Defaults to false when the key is missing; Gson binds the field directly, so the accessor
     * name isInitiator_pop plays no part in parsing.
     */
    private boolean initiator_pop;
    /**
     * create_time and service_time are parsed as JSON numbers into long; a non-numeric value makes
     * Gson fail for the whole entry.
     */
    private long create_time;
    private long service_time;
    private String name_nike;
    private String user_vip_pic_addres;
    /**
     * name_color and accpet_name_color stay raw ints; any meaning of the value is applied by
     * callers.
     */
    private int name_color;
    private String user_pic;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    /**
     * The accpet_ set matches the unprefixed profile set one for one, nine fields including the
     * colour, employ icon and employ frame.
     */
    private String accpet_name_nike;
    private String accpet_user_vip_pic_addres;
    private int accpet_name_color;
    private String accpet_user_pic;
    private String accpet_user_sex_addres;
    private String accpet_user_employ_icon;
    private String accpet_user_employ_frame;
    private String accpet_user_charm_lev_addres;
    private String accpet_user_treasure_lev_addres;

    /**
     * Reads the accetp_ field declared below; Java lets a field follow the methods that use it.
     */
    public String getAccetp_user_vip_pic_addres() {
        return accetp_user_vip_pic_addres;
    }

    public void setAccetp_user_vip_pic_addres(String accetp_user_vip_pic_addres) {
        this.accetp_user_vip_pic_addres = accetp_user_vip_pic_addres;
    }

    /**
     * The accetp_ set is a second, independent group of six profile fields with no colour, icon or
     * frame; Gson fills it only from keys spelled accetp_, so it stays null when the server uses
     * the accpet_ spelling, and the accpet_ set stays null in the reverse case.
     */
    private String accetp_user_vip_pic_addres;
    private String accetp_name_nike;
    private String accetp_user_pic;
    private String accetp_user_sex_addres;
    private String accetp_user_charm_lev_addres;
    private String accetp_user_treasure_lev_addres;


    public String getAccetp_name_nike() {
        return accetp_name_nike;
    }

    public void setAccetp_name_nike(String accetp_name_nike) {
        this.accetp_name_nike = accetp_name_nike;
    }

    public String getAccetp_user_pic() {
        return accetp_user_pic;
    }

    public void setAccetp_user_pic(String accetp_user_pic) {
        this.accetp_user_pic = accetp_user_pic;
    }

    public String getAccetp_user_sex_addres() {
        return accetp_user_sex_addres;
    }

    public void setAccetp_user_sex_addres(String accetp_user_sex_addres) {
        this.accetp_user_sex_addres = accetp_user_sex_addres;
    }

    public String getAccetp_user_charm_lev_addres() {
        return accetp_user_charm_lev_addres;
    }

    public void setAccetp_user_charm_lev_addres(String accetp_user_charm_lev_addres) {
        this.accetp_user_charm_lev_addres = accetp_user_charm_lev_addres;
    }

    public String getAccetp_user_treasure_lev_addres() {
        return accetp_user_treasure_lev_addres;
    }

    public void setAccetp_user_treasure_lev_addres(String accetp_user_treasure_lev_addres) {
        this.accetp_user_treasure_lev_addres = accetp_user_treasure_lev_addres;
    }

    /**
     * Returns 0 if the JSON carried no order_id, which is indistinguishable here from a real id of
     * 0.
     */
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_base_id_exp() {
        return skill_base_id_exp;
    }

    public void setSkill_base_id_exp(String skill_base_id_exp) {
        this.skill_base_id_exp = skill_base_id_exp;
    }

    public String getSkill_time() {
        return skill_time;
    }

    public void setSkill_time(String skill_time) {
        this.skill_time = skill_time;
    }

    public String getStop_time() {
        return stop_time;
    }

    public void setStop_time(String stop_time) {
        this.stop_time = stop_time;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public int getSkill_number() {
        return skill_number;
    }

    public void setSkill_number(int skill_number) {
        this.skill_number = skill_number;
    }

    public String getAll_price() {
        return all_price;
    }

    public void setAll_price(String all_price) {
        this.all_price = all_price;
    }

    public int getOrder_state() {
        return order_state;
    }

    public void setOrder_state(int order_state) {
        this.order_state = order_state;
    }

    public String getOrder_state_exp() {
        return order_state_exp;
    }

    public void setOrder_state_exp(String order_state_exp) {
        this.order_state_exp = order_state_exp;
    }

    /**
     * Returns the value of the JSON key accept_userid, because of the crossed annotation on the
     * field.
     */
    public String getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(String user_all_id) {
        this.user_all_id = user_all_id;
    }

    /**
     * Returns the value of the JSON key user_all_id, not accept_userid.
     */
    public String getAccept_userid() {
        return accept_userid;
    }

    /**
     * Writes the field that Gson serializes under the key user_all_id.
     */
    public void setAccept_userid(String accept_userid) {
        this.accept_userid = accept_userid;
    }

    public boolean isInitiator_pop() {
        return initiator_pop;
    }

    public void setInitiator_pop(boolean initiator_pop) {
        this.initiator_pop = initiator_pop;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public long getService_time() {
        return service_time;
    }

    public void setService_time(long service_time) {
        this.service_time = service_time;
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

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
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

    /**
     * Getters in the accpet_ set return null for any key that was missing from the JSON.
     */
    public String getAccpet_name_nike() {
        return accpet_name_nike;
    }

    public void setAccpet_name_nike(String accpet_name_nike) {
        this.accpet_name_nike = accpet_name_nike;
    }

    public String getAccpet_user_vip_pic_addres() {
        return accpet_user_vip_pic_addres;
    }

    public void setAccpet_user_vip_pic_addres(String accpet_user_vip_pic_addres) {
        this.accpet_user_vip_pic_addres = accpet_user_vip_pic_addres;
    }

    public int getAccpet_name_color() {
        return accpet_name_color;
    }

    public void setAccpet_name_color(int accpet_name_color) {
        this.accpet_name_color = accpet_name_color;
    }

    public String getAccpet_user_pic() {
        return accpet_user_pic;
    }

    public void setAccpet_user_pic(String accpet_user_pic) {
        this.accpet_user_pic = accpet_user_pic;
    }

    public String getAccpet_user_sex_addres() {
        return accpet_user_sex_addres;
    }

    public void setAccpet_user_sex_addres(String accpet_user_sex_addres) {
        this.accpet_user_sex_addres = accpet_user_sex_addres;
    }

    public String getAccpet_user_employ_icon() {
        return accpet_user_employ_icon;
    }

    public void setAccpet_user_employ_icon(String accpet_user_employ_icon) {
        this.accpet_user_employ_icon = accpet_user_employ_icon;
    }

    public String getAccpet_user_employ_frame() {
        return accpet_user_employ_frame;
    }

    public void setAccpet_user_employ_frame(String accpet_user_employ_frame) {
        this.accpet_user_employ_frame = accpet_user_employ_frame;
    }

    public String getAccpet_user_charm_lev_addres() {
        return accpet_user_charm_lev_addres;
    }

    public void setAccpet_user_charm_lev_addres(String accpet_user_charm_lev_addres) {
        this.accpet_user_charm_lev_addres = accpet_user_charm_lev_addres;
    }

    /**
     * Every setter, this one included, stores its argument unchanged, null included, so later
     * serialization emits exactly what was set.
     */
    public String getAccpet_user_treasure_lev_addres() {
        return accpet_user_treasure_lev_addres;
    }

    public void setAccpet_user_treasure_lev_addres(String accpet_user_treasure_lev_addres) {
        this.accpet_user_treasure_lev_addres = accpet_user_treasure_lev_addres;
    }
}
