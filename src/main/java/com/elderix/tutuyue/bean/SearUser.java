/*
 * Carries one user returned by a search: a login id, a separate user id, a nickname and several
 * picture, decoration and level strings. It is a plain mutable holder with no logic, and every
 * field is a String that stays null until set. SearchDataList keeps a list of these next to the
 * matching skills, so the two classes travel together.
 */
package com.elderix.tutuyue.bean;

public class SearUser {
    /**
     * userloginid
     * user_pic
     * user_sex_addres
     * name_nike
     * user_employ_icon
     * user_employ_frame
     * user_employ_face
     * user_charm_lev_addres
     * user_treasure_lev_addres
     */
    private String userloginid;
    private String user_pic;
    private String user_sex_addres;
    /**
     * userid is stored apart from userloginid, and nothing in this class fills one from the other
     * or keeps them in step, so a caller must read the one it needs.
     */
    private String userid;
    private String name_nike;
    private String user_employ_icon;
    private String user_employ_frame;
    /**
     * user_employ_face sits beside the icon and frame fields and, like them, is only stored and
     * returned.
     */
    private String user_employ_face;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;


    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setUser_employ_icon(String user_employ_icon) {
        this.user_employ_icon = user_employ_icon;
    }

    public String getUser_employ_icon() {
        return user_employ_icon;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_face(String user_employ_face) {
        this.user_employ_face = user_employ_face;
    }

    public String getUser_employ_face() {
        return user_employ_face;
    }

    public void setUser_charm_lev_addres(String user_charm_lev_addres) {
        this.user_charm_lev_addres = user_charm_lev_addres;
    }

    public String getUser_charm_lev_addres() {
        return user_charm_lev_addres;
    }

    public void setUser_treasure_lev_addres(String user_treasure_lev_addres) {
        this.user_treasure_lev_addres = user_treasure_lev_addres;
    }

    public String getUser_treasure_lev_addres() {
        return user_treasure_lev_addres;
    }

    /**
     * The user_pic accessors come last, away from the field. Their place has no effect, since each
     * accessor touches only its own field.
     */
    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
}
