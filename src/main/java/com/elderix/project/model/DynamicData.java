/*
 * Holds one feed post: ids, author display data, text, media links, counters and the viewer's like
 * flag. It implements neither MultiItemEntity nor Serializable, so it carries no list row type and
 * cannot go through Java serialization; DynamicDetailData holds a similar set with a row type.
 * Each field has a plain getter and setter, except that create_time has two setters, one taking an
 * int and one taking a long.
 */
package com.elderix.project.model;

public class DynamicData {

    /**
     * Both ids are ints here, while DynamicDetailData keeps order_id and user_all_id as Strings,
     * so moving a value between the two classes needs conversion; an int cannot hold a value above
     * 2,147,483,647.
     */
    private int order_id;//动态id
    private int user_all_id;//发送者id
    private String user_nick;
    private String skill_price;//技能的价格
    private String skill_id;//技能id
    private String skill_body;//内容
    private long create_time; //动态时间
    private String skill_base_exp;
    /**
     * An int rather than a boolean, with 0 as the default when never set; any meaning for other
     * values comes only from the caller.
     */
    private int bool_praise;//是否点赞了
    private double scale;
    /**
     * All counters are Strings, so incrementing a like count means parsing, adding and formatting
     * back, for example "12" becoming "13". An unset counter is null.
     */
    private String look_number;//查看人数
    private String praise_number;//点赞数
    private String forward_number;
    /**
     * comment_number and sum_comment are two distinct String fields with no link between them
     * here.
     */
    private String comment_number;//评论数
    private String audi_state;
    /**
     * name_color is an int here and in DynamicDetailData, but CharmData has a String field named
     * send_name_color instead.
     */
    private int name_color;
    /**
     * mp3_len is an int defaulting to 0, the same value as an explicit zero length.
     */
    private int mp3_len;
    /**
     * The media links are independent Strings; any of them may be null, and nothing here checks
     * that a video has a cover.
     */
    private String video_pic;//视频封面
    private String skill_pic;//图片
    private String skill_video;
    private String skill_vod_sound;
    private String sum_comment;
    /**
     * userloginid is a String kept apart from the int user_all_id above, and nothing here keeps
     * the two in step.
     */
    private String userloginid;//用户id
    private String user_pic;//用户头像
    private String user_vip_pic_addres;//用户vip
    private String user_sex_addres;//用户性别
    private String user_employ_icon;//霸王卡、靓号
    private String user_employ_frame;//头像挂件
    private String user_charm_lev_addres;//魅力等级
    private String user_treasure_lev_addres;//财富等级

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public int getUser_all_id() {
        return user_all_id;
    }

    public void setUser_all_id(int user_all_id) {
        this.user_all_id = user_all_id;
    }

    public String getSkill_base_exp() {
        return skill_base_exp;
    }

    public void setSkill_base_exp(String skill_base_exp) {
        this.skill_base_exp = skill_base_exp;
    }

    public String getSkill_body() {
        return skill_body;
    }

    public void setSkill_body(String skill_body) {
        this.skill_body = skill_body;
    }

    /**
     * This int overload and the long one further down write the same field. A call with an int
     * argument binds here and is widened to long, so a time above 2,147,483,647, such as
     * 3,000,000,000, must go through the long overload.
     */
    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public void setVideo_pic(String video_pic) {
        this.video_pic = video_pic;
    }

    public String getSkill_pic() {
        return skill_pic;
    }

    public void setSkill_pic(String skill_pic) {
        this.skill_pic = skill_pic;
    }

    public String getSkill_video() {
        return skill_video;
    }

    public void setSkill_video(String skill_video) {
        this.skill_video = skill_video;
    }

    public String getSkill_vod_sound() {
        return skill_vod_sound;
    }

    public void setSkill_vod_sound(String skill_vod_sound) {
        this.skill_vod_sound = skill_vod_sound;
    }

    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = scale;
    }

    public int getMp3_len() {
        return mp3_len;
    }

    public void setMp3_len(int mp3_len) {
        this.mp3_len = mp3_len;
    }

    public int getBool_praise() {
        return bool_praise;
    }

    public void setBool_praise(int bool_praise) {
        this.bool_praise = bool_praise;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getUser_nick() {
        return user_nick;
    }

    public void setUser_nick(String user_nick) {
        this.user_nick = user_nick;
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

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getSkill_price() {
        return skill_price;
    }

    public void setSkill_price(String skill_price) {
        this.skill_price = skill_price;
    }

    public String getLook_number() {
        return look_number;
    }

    public void setLook_number(String look_number) {
        this.look_number = look_number;
    }

    public String getPraise_number() {
        return praise_number;
    }

    public void setPraise_number(String praise_number) {
        this.praise_number = praise_number;
    }

    public String getForward_number() {
        return forward_number;
    }

    public void setForward_number(String forward_number) {
        this.forward_number = forward_number;
    }

    public long getCreate_time() {
        return create_time;
    }

    /**
     * The long overload of the setter, and the only one whose parameter type matches the getter's
     * return type.
     */
    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getComment_number() {
        return comment_number;
    }

    public void setComment_number(String comment_number) {
        this.comment_number = comment_number;
    }

    public String getAudi_state() {
        return audi_state;
    }

    public void setAudi_state(String audi_state) {
        this.audi_state = audi_state;
    }

    public String getSum_comment() {
        return sum_comment;
    }

    public void setSum_comment(String sum_comment) {
        this.sum_comment = sum_comment;
    }
}
