/*
 * Holds one comment record plus user display data, and reports itself to a multi-type RecyclerView
 * adapter as one fixed item type. Every field has a plain getter and setter with no checks, so
 * values come back exactly as set. Only id and name_color are ints; the rest are Strings that read
 * as null when unset.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class DynamicCommentBean  implements MultiItemEntity {

    private int id;
    private String dynamic_list_id;
    /**
     * Because this is a String, the main-comment test must compare against the text "0", and "00"
     * or " 0" would not match.
     */
    private String author_reply;//回复对象  0 = 表示主评论       非0  = 回复评论id
    private String comment_id;//被评论ID
    private String grade_sum;
    private String comment_body_pic;
    /**
     * The picture and text bodies are independent, so either may be null and nothing checks the
     * other.
     */
    private String comment_body_cont;
    private String createtime;

    private String name_nike;//用户昵称
    private String user_pic;//头像
    /**
     * The vip, sex, employ, charm and treasure fields each hold one String exactly as given, with
     * no formatting here.
     */
    private String user_vip_pic_addres;
    private String user_sex_addres;//性别
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    /**
     * If never set, this reads as 0, the int default.
     */
    private int name_color;//字体颜色

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDynamic_list_id() {
        return dynamic_list_id;
    }

    public void setDynamic_list_id(String dynamic_list_id) {
        this.dynamic_list_id = dynamic_list_id;
    }

    public String getAuthor_reply() {
        return author_reply;
    }

    public void setAuthor_reply(String author_reply) {
        this.author_reply = author_reply;
    }

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getGrade_sum() {
        return grade_sum;
    }

    public void setGrade_sum(String grade_sum) {
        this.grade_sum = grade_sum;
    }

    public String getComment_body_pic() {
        return comment_body_pic;
    }

    public void setComment_body_pic(String comment_body_pic) {
        this.comment_body_pic = comment_body_pic;
    }

    public String getComment_body_cont() {
        return comment_body_cont;
    }

    public void setComment_body_cont(String comment_body_cont) {
        this.comment_body_cont = comment_body_cont;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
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
     * Returns 15 for every instance regardless of author_reply, so a BaseRecyclerViewAdapterHelper
     * multi-type adapter shows main comments and replies with the same layout registered for 15.
     */
    @Override
    public int getItemType() {
        return 15;
    }
}
