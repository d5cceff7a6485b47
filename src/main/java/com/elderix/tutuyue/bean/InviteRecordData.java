/*
 * Holds one entry of an invite record list and reports itself to a multi-item list adapter through
 * MultiItemEntity. The entry carries a user's ids, nickname, signature, picture and badge icons,
 * name colour and the ref_money amount. There is no logic beyond plain getters and setters, so
 * every String field is null and name_color is 0 until set.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class InviteRecordData implements MultiItemEntity {

    /**
     * userid and userloginid are two separate Strings; nothing here derives one from the other or
     * checks that either is present.
     */
    private String userid;
    /**
     * 用户id
     */
    private String userloginid;
    /**
     * 用户名
     */
    private String name_nike;
    /**
     * 签名
     */
    private String user_Signature;
    /**
     * 头像地址
     */
    private String user_pic;
    /**
     * 性别图标
     */
    private String user_sex_addres;
    /**
     * vip图标
     */
    private String user_vip_pic_addres;
    /**
     * avatar
     */
    private String user_employ_icon;
    /**
     * 头像框
     */
    private String user_employ_frame;
    /**
     * 名字颜色
     */
    private int name_color;
    /**
     * 可提现收益
     */
    private String ref_money;
    /**
     * user_charm_lev_addres and user_treasure_lev_addres are stored like the other icon fields, as
     * plain Strings with no format check.
     */
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;

    /**
     * ref_money comes back as the stored String, so any sum or comparison of amounts must parse it
     * and handle null.
     */
    public String getRef_money() {
        return ref_money;
    }

    public void setRef_money(String ref_money) {
        this.ref_money = ref_money;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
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

    /**
     * Returns 3 whatever the field values are, so all invite entries share one view type in the
     * adapter. IncomeRecordResponse returns 6, which keeps the two kinds of row apart if they
     * share an adapter.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }
}
