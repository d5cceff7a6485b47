/*
 * Describes one entry of a user list for a BaseRecyclerViewAdapterHelper multi-type adapter,
 * implementing MultiItemEntity so the adapter can ask each item for its view type. It stores ids,
 * display Strings, an int name_color, a createtime String and a separate int type, all through
 * plain getters and setters with no checks. No constructor is declared, so every String starts
 * null and every int starts at 0.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BrowseResponse implements MultiItemEntity {
    /**
     * see_userid and userid_see are Strings here but ints in AttentionResponse, so moving ids
     * between the two classes needs explicit parsing or formatting.
     */
    private String see_userid;
    private String userid_see;
    private String name_nike;
    private int name_color;
    private String user_pic;
    private String user_vip_pic_addres;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String createtime;

    /**
     * type is stored and returned as set, but getItemType never reads it. Changing type therefore
     * has no effect on the view type the adapter sees.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors, which Java allows since field order does not affect access;
     * the value stays 0 until setType runs.
     */
    private int type;

    public String getSee_userid() {
        return see_userid;
    }

    public void setSee_userid(String see_userid) {
        this.see_userid = see_userid;
    }

    public String getUserid_see() {
        return userid_see;
    }

    public void setUserid_see(String userid_see) {
        this.userid_see = userid_see;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    @Override
    public int getItemType() {
        // Returns 1 regardless of type or any other field, which keeps it distinct from the 2
        // returned by AttentionResponse.
        return 1;
    }
}
