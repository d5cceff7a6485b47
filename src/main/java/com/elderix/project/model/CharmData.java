/*
 * Holds one ranking entry for a multi-type list: a rank id, a user id, a money total and the
 * sending user's display data, with row type 11. Every field is a String behind a plain getter and
 * setter, and nothing is derived or checked.
 */
package com.elderix.project.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Unlike CallRecordData and DynamicDetailData, this class is not Serializable, so it cannot be put
 * into a Bundle as a Serializable extra.
 */
public class CharmData implements MultiItemEntity {
    /**
     * rankid and moneyall are Strings, so sorting on them directly compares text and puts "10"
     * before "9"; parse them to numbers before ordering.
     */
    private String rankid;
    private String userid;
    private String  moneyall;
    private String send_name_nike;
    /**
     * send_user_treasure is separate from send_user_treasure_lev_addres, and setting one does not
     * touch the other.
     */
    private String send_user_treasure;
    private String send_user_vip_pic_addres;
    /**
     * The name colour is a String here, whereas DynamicData and DynamicDetailData store name_color
     * as an int, so values cannot be copied across without conversion.
     */
    private String send_name_color;
    private String send_user_pic;
    private String send_user_sex_addres;
    private String  send_user_employ_icon;
    private String  send_user_employ_frame;
    private String  send_user_charm_lev_addres;
    private String  send_user_treasure_lev_addres;

    public String getRankid() {
        return rankid;
    }

    public void setRankid(String rankid) {
        this.rankid = rankid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public String getSend_name_nike() {
        return send_name_nike;
    }

    public void setSend_name_nike(String send_name_nike) {
        this.send_name_nike = send_name_nike;
    }

    public String getSend_user_treasure() {
        return send_user_treasure;
    }

    public void setSend_user_treasure(String send_user_treasure) {
        this.send_user_treasure = send_user_treasure;
    }

    public String getSend_user_vip_pic_addres() {
        return send_user_vip_pic_addres;
    }

    public void setSend_user_vip_pic_addres(String send_user_vip_pic_addres) {
        this.send_user_vip_pic_addres = send_user_vip_pic_addres;
    }

    public String getSend_name_color() {
        return send_name_color;
    }

    public void setSend_name_color(String send_name_color) {
        this.send_name_color = send_name_color;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_user_sex_addres() {
        return send_user_sex_addres;
    }

    public void setSend_user_sex_addres(String send_user_sex_addres) {
        this.send_user_sex_addres = send_user_sex_addres;
    }

    public String getSend_user_employ_icon() {
        return send_user_employ_icon;
    }

    public void setSend_user_employ_icon(String send_user_employ_icon) {
        this.send_user_employ_icon = send_user_employ_icon;
    }

    public String getSend_user_employ_frame() {
        return send_user_employ_frame;
    }

    public void setSend_user_employ_frame(String send_user_employ_frame) {
        this.send_user_employ_frame = send_user_employ_frame;
    }

    public String getSend_user_charm_lev_addres() {
        return send_user_charm_lev_addres;
    }

    public void setSend_user_charm_lev_addres(String send_user_charm_lev_addres) {
        this.send_user_charm_lev_addres = send_user_charm_lev_addres;
    }

    public String getSend_user_treasure_lev_addres() {
        return send_user_treasure_lev_addres;
    }

    public void setSend_user_treasure_lev_addres(String send_user_treasure_lev_addres) {
        this.send_user_treasure_lev_addres = send_user_treasure_lev_addres;
    }

    @Override
    public int getItemType() {
        // Type 11 must stay distinct from the other row types here (8, 12, 13 and 14) so a
        // multi-type adapter maps this row to its own layout.
        return 11;
    }
}
