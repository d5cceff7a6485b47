/*
 * Gathers skill strings, profile strings, a double score, int counters and a boolean flag into one
 * bean, together with two lists of nested beans for tags and comments. Every field has a plain
 * getter and setter with no logic between them, so values come in through setters and leave
 * unchanged through getters. The two static nested classes hold the per-tag and per-comment data.
 * The outer bean keeps the list references it is handed rather than copies, so a list shared with
 * a caller changes in both places.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

/**
 * Has only the implicit no-arg constructor, so a new instance has null strings and lists, 0 for
 * the int and double fields, and false for start_bit until setters run.
 */
public class SkillUserDetailBean {

    /**
     * Capitalised name; its accessors are getSkill_id and setSkill_id, and the setter assigns
     * without this because the parameter skill_id differs in case.
     */
    private int Skill_id;
    private String user_all_id;
    private String skill_name;
    private String skill_arec;
    private String skill_account;
    private String skill_base_id_exp;
    private String skill_lev_exp;
    private String skill_pic;
    /**
     * The price stays a String; this class does no parsing, so a value such as "12.5" remains text
     * until a caller converts it.
     */
    private String skill_price;
    private String user_login_state_exp;
    //评论星数（5星）
    private double user_score;
    private String user_pic;
    /**
     * Kept as plain text; no parsing or time-zone handling happens in this class.
     */
    private String login_time;
    //上次登陆时间
    private String service_time;
    //累计接单服务时长
    private String name_nick;
    //昵称
    private int name_color;
    //昵称颜色ID
    private String city_like;
    //地理位置
    private String user_sex_addres;
    private String user_vip_pic_addres;
    private String user_Signature;
    //个人签名
    private String user_employ_icon;
    //保镖称号名字
    private String user_employ_frame;
    //保镖称号框frame
    private String user_charm_lev_addres;
    //魅力等级
    private String user_treasure_lev_addres;
    //财富等级
    private List<UserTagBean> user_tag;
    /**
     * Separate from skill_base_id_exp; both are independent Strings with their own accessors, and
     * nothing here keeps them consistent.
     */
    private String skill_base_id;
    private String user_Sig_sound;
    //喜欢的声音
    private int accpet_order_number;
    /**
     * Its getter is isStart_bit, the boolean form, while every other getter here uses the get
     * prefix.
     */
    private boolean start_bit;

    /**
     * No range check; setUserattention stores any int, including negatives.
     */
    private int userattention;

    public int getUserattention() {
        return userattention;
    }

    public void setUserattention(int userattention) {
        this.userattention = userattention;
    }

    public List<UserComment> getUser_comment() {
        return user_comment;
    }

    /**
     * Stores the caller's list reference, so later edits to that list show through
     * getUser_comment.
     */
    public void setUser_comment(List<UserComment> user_comment) {
        this.user_comment = user_comment;
    }

    /**
     * Declared after its accessors, which does not affect them; it is null until setUser_comment
     * is called.
     */
    private List<UserComment> user_comment;

    public String getSkill_base_id() {
        return skill_base_id;
    }

    public void setSkill_base_id(String skill_base_id) {
        this.skill_base_id = skill_base_id;
    }


    public boolean isStart_bit() {
        return start_bit;
    }

    public void setStart_bit(boolean start_bit) {
        this.start_bit = start_bit;
    }

    public int getSkill_id() {
        return Skill_id;
    }

    public void setSkill_id(int skill_id) {
        Skill_id = skill_id;
    }

    public String getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(String user_all_id) {
        this.user_all_id = user_all_id;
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

    public int getName_color() {
        return name_color;
    }

    public void setName_color(int name_color) {
        this.name_color = name_color;
    }

    public String getUser_vip_pic_addres() {
        return user_vip_pic_addres;
    }

    public void setUser_vip_pic_addres(String user_vip_pic_addres) {
        this.user_vip_pic_addres = user_vip_pic_addres;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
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

    public double getUser_score() {
        return user_score;
    }

    public void setUser_score(double user_score) {
        this.user_score = user_score;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getName_nick() {
        return name_nick;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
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


    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }

    public String getLogin_time() {
        return login_time;
    }

    public void setLogin_time(String login_time) {
        this.login_time = login_time;
    }

    public String getService_time() {
        return service_time;
    }

    public void setService_time(String service_time) {
        this.service_time = service_time;
    }

    /**
     * Returns the stored list itself, or null if it was never set; adding to the returned list
     * changes this bean's tags.
     */
    public List<UserTagBean> getUser_tag() {
        return user_tag;
    }

    public void setUser_tag(List<UserTagBean> user_tag) {
        this.user_tag = user_tag;
    }

    /**
     * Static nested, so comment objects can be created without an outer instance; every field is a
     * String, so grades, colours and times arrive as text.
     */
    public static class UserComment {

        private String comment_id;
        /**
         * Null until setAuthor_reply is called; the getter does not substitute empty text.
         */
        private String author_reply;
        /**
         * Text, unlike the outer user_score double; a caller comparing grades must parse them,
         * since "10" compares below "9" as strings.
         */
        private String grade_sum;
        private String comment_body_pic;
        private String comment_body_cont;
        private String comment_user_pic;
        private String comment_name_nick;
        private String user_vip_pic_addres;
        private String name_color;
        private String user_sex_addres;
        private String user_charm_lev_addres;
        private String user_treasure_lev_addres;
        /**
         * This field and the next carry a commentuser_ prefix, while the outer class uses
         * user_employ_icon and user_employ_frame, so copying between the two needs explicit
         * mapping.
         */
        private String commentuser_employ_icon;
        private String commentuser_employ_frame;
        /**
         * Held as a string; this class neither parses comments by it nor orders them by it.
         */
        private String createtime;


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

        public String getComment_name_nick() {
            return comment_name_nick;
        }

        public void setComment_name_nick(String comment_name_nick) {
            this.comment_name_nick = comment_name_nick;
        }

        public String getComment_user_pic() {
            return comment_user_pic;
        }

        public void setComment_user_pic(String comment_user_pic) {
            this.comment_user_pic = comment_user_pic;
        }

        public String getUser_vip_pic_addres() {
            return user_vip_pic_addres;
        }

        public void setUser_vip_pic_addres(String user_vip_pic_addres) {
            this.user_vip_pic_addres = user_vip_pic_addres;
        }

        public String getName_color() {
            return name_color;
        }

        public void setName_color(String name_color) {
            this.name_color = name_color;
        }

        public String getUser_sex_addres() {
            return user_sex_addres;
        }

        public void setUser_sex_addres(String user_sex_addres) {
            this.user_sex_addres = user_sex_addres;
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

        public String getCommentuser_employ_icon() {
            return commentuser_employ_icon;
        }

        public void setCommentuser_employ_icon(String commentuser_employ_icon) {
            this.commentuser_employ_icon = commentuser_employ_icon;
        }

        public String getCommentuser_employ_frame() {
            return commentuser_employ_frame;
        }

        public void setCommentuser_employ_frame(String commentuser_employ_frame) {
            this.commentuser_employ_frame = commentuser_employ_frame;
        }
    }

    /**
     * Static nested tag entry with two strings and an int count; a new tag has null strings and
     * tag_number 0 until set.
     */
    public static class UserTagBean {

        private String tag_url;
        private String tag_name;
        /**
         * Primitive, so an unset count reads as 0.
         */
        private int tag_number;

        public String getTag_url() {
            return tag_url;
        }

        public void setTag_url(String tag_url) {
            this.tag_url = tag_url;
        }

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
        }

        public int getTag_number() {
            return tag_number;
        }

        public void setTag_number(int tag_number) {
            this.tag_number = tag_number;
        }
    }
}
