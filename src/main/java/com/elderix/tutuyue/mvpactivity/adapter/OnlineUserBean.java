/*
 * Holds one online user's profile as plain mutable fields, with a getter and setter per field and
 * no logic between them. Thirteen values are Strings and one is a boolean flag, so unset text
 * fields read back as null and the flag as false until a setter runs. Nothing is validated or
 * converted, so callers parse or check each value themselves.
 */
package com.elderix.tutuyue.mvpactivity.adapter;

public class OnlineUserBean {
    private String userloginid;
    private String userid;
    private String usernmae;
    private String user_pic;
    private String user_sex;
    private String user_vip;
    private String user_employ_icon;
    private String user_employ_frame;

    /**
     * The charm and treasure values and their levels are stored as text, not numbers, so any
     * comparison or arithmetic on them needs parsing first.
     */
    private String user_charm;
    private String user_charm_lev;
    private String user_treasure;
    private String user_treasure_lev;

    /**
     * Age is kept as a String as well; an unset age is null, not zero.
     */
    private String userage;
    /**
     * The only non-String field; it starts false.
     */
    private boolean isShowBaomic;

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernmae() {
        return usernmae;
    }

    public void setUsernmae(String usernmae) {
        this.usernmae = usernmae;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(String user_vip) {
        this.user_vip = user_vip;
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

    public String getUser_charm() {
        return user_charm;
    }

    public void setUser_charm(String user_charm) {
        this.user_charm = user_charm;
    }

    public String getUser_charm_lev() {
        return user_charm_lev;
    }

    public void setUser_charm_lev(String user_charm_lev) {
        this.user_charm_lev = user_charm_lev;
    }

    public String getUser_treasure() {
        return user_treasure;
    }

    public void setUser_treasure(String user_treasure) {
        this.user_treasure = user_treasure;
    }

    public String getUser_treasure_lev() {
        return user_treasure_lev;
    }

    public void setUser_treasure_lev(String user_treasure_lev) {
        this.user_treasure_lev = user_treasure_lev;
    }

    public String getUserage() {
        return userage;
    }

    public void setUserage(String userage) {
        this.userage = userage;
    }

    /**
     * The getter keeps the field's own name because the field already begins with is, giving the
     * accessor pair isShowBaomic and setShowBaomic.
     */
    public boolean isShowBaomic() {
        return isShowBaomic;
    }

    public void setShowBaomic(boolean showBaomic) {
        isShowBaomic = showBaomic;
    }
}
