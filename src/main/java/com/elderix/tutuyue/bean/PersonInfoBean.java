/*
 * Holds one user profile as a mutable data object: a flat set of text, integer and boolean
 * attributes plus seven lists, each holding one of the record types nested below. It has no logic
 * beyond field access. Every getter returns its field as stored, and every setter overwrites it
 * without validation, conversion or copying, so whatever fills the object decides the values and
 * the nulls. The nested classes are static, so each can be built and filled without an outer
 * instance and then attached through the matching list setter, in any order.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

/**
 * Unlike PrivacBean in the same package, this class does not implement Serializable, and neither
 * do its nested classes, so writing an instance with Java object serialization throws
 * NotSerializableException; it can still be filled and read through its accessors.
 */
public class PersonInfoBean {

    /**
     * Declared apart from the other fields, but it behaves like them: held as text, never parsed
     * here, and null until setPrice_sound_call is called. Any arithmetic on it means the caller
     * must parse the string, which throws NumberFormatException on text such as an empty string.
     */
    private String price_sound_call;

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    /**
     * Overwrites the stored text as given, null included, so a later getPrice_sound_call returns
     * exactly this argument.
     */
    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    /**
     * A text login id kept beside the int userid below; the two are set through separate setters,
     * and nothing here ties one to the other or checks that they describe the same user.
     */
    private String userloginid;
    private String user_sex;
    private String user_pic;
    /**
     * Being an int, this field reads 0 until setUserid is called, so a fresh object and one
     * explicitly given id 0 look the same to callers.
     */
    private int userid;
    /**
     * This field and the charm and treasure fields after it are held as text, not numbers; no
     * conversion happens here, so comparing two values as strings orders "10" before "9".
     */
    private String user_lev;
    private String user_charm;
    private String user_treasure;
    private String user_Sig_sound;
    private String user_Signature;
    private String user_Sig_void;
    private String user_sex_addres;
    private String name_nick;
    private String user_vip_lev;
    private String user_vip_pic_addres;
    private String user_height;
    private String user_weight;
    private String user_job;
    private String user_interest;
    /**
     * Defaults to 0 and is stored without any range check; for example setName_color(-1) is kept
     * as -1 and returned unchanged by getName_color.
     */
    private int name_color;
    private String user_login_state;
    private String commentuser_employ_icon;
    private String commentuser_employ_frame;
    private String user_constellation;
    /**
     * This field and order_all are independent ints, both 0 until set; no relation between the two
     * values is checked here, so a caller deriving a ratio from them must guard against order_all
     * being 0.
     */
    private int order_wc;
    private int order_all;
    /**
     * A text field sitting next to the int attention field; they have separate accessors, so
     * setting one never changes the other, and a caller reading both can see values that disagree.
     */
    private String userattention;
    private int attention;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    /**
     * A primitive boolean, so an object whose setter was never called reports false from
     * isUser_Authentication rather than an unknown state.
     */
    private boolean user_Authentication;
    /**
     * Each of the seven list fields starts as null, not as an empty list, so code that iterates
     * any of them has to check for null first or it throws NullPointerException.
     */
    private List<UserDetailBean> user_detail;
    private List<LiveRoomBean> live_room;
    private List<UserGiftBean> user_gift;
    private List<UserMedalBean> user_medal;
    private List<UserSkillBean> user_skill;
    private List<UserDynamicBean> user_dynamic;
    private List<TagAllBean> tag_all;

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getUserattention() {
        return userattention;
    }

    public void setUserattention(String userattention) {
        this.userattention = userattention;
    }

    public String getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(String user_login_state) {
        this.user_login_state = user_login_state;
    }

    public String getUser_constellation() {
        return user_constellation;
    }

    public void setUser_constellation(String user_constellation) {
        this.user_constellation = user_constellation;
    }

    public String getUser_job() {
        return user_job;
    }

    public void setUser_job(String user_job) {
        this.user_job = user_job;
    }

    public String getUser_interest() {
        return user_interest;
    }

    public void setUser_interest(String user_interest) {
        this.user_interest = user_interest;
    }

    public String getUser_height() {
        return user_height;
    }

    public void setUser_height(String user_height) {
        this.user_height = user_height;
    }

    public String getUser_weight() {
        return user_weight;
    }

    public void setUser_weight(String user_weight) {
        this.user_weight = user_weight;
    }

    public String getName_nick() {
        return name_nick;
    }

    public void setName_nick(String name_nick) {
        this.name_nick = name_nick;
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

    /**
     * Returns the stored text unchanged, null if setUser_sex has not been called.
     */
    public String isUser_sex() {
        return user_sex;
    }

    public void setUser_sex(String user_sex) {
        this.user_sex = user_sex;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getUser_lev() {
        return user_lev;
    }

    public void setUser_lev(String user_lev) {
        this.user_lev = user_lev;
    }

    public String getUser_charm() {
        return user_charm;
    }

    public void setUser_charm(String user_charm) {
        this.user_charm = user_charm;
    }

    public String getUser_treasure() {
        return user_treasure;
    }

    public void setUser_treasure(String user_treasure) {
        this.user_treasure = user_treasure;
    }

    public String getUser_vip_lev() {
        return user_vip_lev;
    }

    public void setUser_vip_lev(String user_vip_lev) {
        this.user_vip_lev = user_vip_lev;
    }

    /**
     * Reads the primitive flag directly; the is prefix here fits the boolean return type.
     */
    public boolean isUser_Authentication() {
        return user_Authentication;
    }

    public void setUser_Authentication(boolean user_Authentication) {
        this.user_Authentication = user_Authentication;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }

    public String getUser_Sig_void() {
        return user_Sig_void;
    }

    public void setUser_Sig_void(String user_Sig_void) {
        this.user_Sig_void = user_Sig_void;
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

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getOrder_wc() {
        return order_wc;
    }

    public void setOrder_wc(int order_wc) {
        this.order_wc = order_wc;
    }

    public int getOrder_all() {
        return order_all;
    }

    public void setOrder_all(int order_all) {
        this.order_all = order_all;
    }

    /**
     * Returns the very list object last passed to setUser_detail, not a copy, so adding or
     * removing entries through the returned list changes this object's content.
     */
    public List<UserDetailBean> getUser_detail() {
        return user_detail;
    }

    /**
     * Stores the caller's list reference as is; later changes made by the caller to that list show
     * through getUser_detail, and passing null puts the field back to its starting state.
     */
    public void setUser_detail(List<UserDetailBean> user_detail) {
        this.user_detail = user_detail;
    }

    /**
     * Same sharing rule as the other list getters: the stored list itself comes back, or null if
     * none was set.
     */
    public List<TagAllBean> getTag_all() {
        return tag_all;
    }

    public void setTag_all(List<TagAllBean> tag_all) {
        this.tag_all = tag_all;
    }

    public List<LiveRoomBean> getLive_room() {
        return live_room;
    }

    /**
     * Keeps the given reference without copying, so the caller and this object share one list of
     * LiveRoomBean entries afterwards.
     */
    public void setLive_room(List<LiveRoomBean> live_room) {
        this.live_room = live_room;
    }

    public List<UserGiftBean> getUser_gift() {
        return user_gift;
    }

    public void setUser_gift(List<UserGiftBean> user_gift) {
        this.user_gift = user_gift;
    }

    public List<UserMedalBean> getUser_medal() {
        return user_medal;
    }

    public void setUser_medal(List<UserMedalBean> user_medal) {
        this.user_medal = user_medal;
    }

    public List<UserSkillBean> getUser_skill() {
        return user_skill;
    }

    public void setUser_skill(List<UserSkillBean> user_skill) {
        this.user_skill = user_skill;
    }

    public List<UserDynamicBean> getUser_dynamic() {
        return user_dynamic;
    }

    public void setUser_dynamic(List<UserDynamicBean> user_dynamic) {
        this.user_dynamic = user_dynamic;
    }


    /**
     * One entry of the user_detail list, carrying a single text value that is null until
     * setDetail_addres is called; it keeps no link back to the profile that holds it.
     */
    public static class UserDetailBean {

        private String detail_addres;

        public String getDetail_addres() {
            return detail_addres;
        }

        public void setDetail_addres(String detail_addres) {
            this.detail_addres = detail_addres;
        }
    }

    /**
     * One entry of the live_room list; the address and port are held as text and only the id is an
     * int, so nothing here checks that the port text is numeric or that the address is well
     * formed.
     */
    public static class LiveRoomBean {

        private String service_ip;
        /**
         * Text, so a caller that needs a numeric port has to parse it, and parsing throws
         * NumberFormatException on non-numeric text.
         */
        private String service_prot;
        private int service_id;

        public String getService_ip() {
            return service_ip;
        }

        public void setService_ip(String service_ip) {
            this.service_ip = service_ip;
        }

        public String getService_prot() {
            return service_prot;
        }

        public void setService_prot(String service_prot) {
            this.service_prot = service_prot;
        }

        public int getService_id() {
            return service_id;
        }

        public void setService_id(int service_id) {
            this.service_id = service_id;
        }
    }

    /**
     * One entry of the user_gift list: a count plus three text fields, each independent of the
     * others.
     */
    public static class UserGiftBean {

        /**
         * An int count that reads 0 until set; no lower bound is enforced, so a negative value is
         * kept as given.
         */
        private int gift_number;
        private String gift_name;
        private String gift_iocn;
        private String gfit_pic;

        public int getGift_number() {
            return gift_number;
        }

        public void setGift_number(int gift_number) {
            this.gift_number = gift_number;
        }

        public String getGift_name() {
            return gift_name;
        }

        public void setGift_name(String gift_name) {
            this.gift_name = gift_name;
        }

        public String getGift_iocn() {
            return gift_iocn;
        }

        public void setGift_iocn(String gift_iocn) {
            this.gift_iocn = gift_iocn;
        }

        public String getGfit_pic() {
            return gfit_pic;
        }

        public void setGfit_pic(String gfit_pic) {
            this.gfit_pic = gfit_pic;
        }
    }

    /**
     * One entry of the user_medal list. Its own userid field is separate from the outer profile's
     * userid, and nothing here checks that the two match.
     */
    public static class UserMedalBean {

        private int userid;
        private String xu_id;
        private String group_name;

        public int getUserid() {
            return userid;
        }

        public void setUserid(int userid) {
            this.userid = userid;
        }

        public String getXu_id() {
            return xu_id;
        }

        public void setXu_id(String xu_id) {
            this.xu_id = xu_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }
    }

    /**
     * One entry of the user_skill list. Several of its fields share names with profile fields
     * (user_pic, name_color and the level address fields), but each is a separate copy set on its
     * own, so changing the outer profile does not update them.
     */
    public static class UserSkillBean {

        private String skill_arec;
        private String skill_account;
        private String skill_pic;
        private String skill_price;

        /**
         * This int id and the user_all_id below both default to 0, so an entry whose setters were
         * never called cannot be told apart from one given 0.
         */
        private int skill_id;
        private int user_all_id;
        /**
         * Text fields kept beside the int skill_base_id; setting the id does not update this text
         * or the other way round, so callers that show both must set both.
         */
        private String skill_base_id_exp;
        private String skill_lev_exp;

        public int getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(int skill_id) {
            this.skill_id = skill_id;
        }

        public int getUser_all_id() {
            return user_all_id;
        }

        public void setUser_all_id(int user_all_id) {
            this.user_all_id = user_all_id;
        }

        private String user_login_state_exp;
        private String city_like;
        private String user_Sig_sound;
        /**
         * An int count, 0 until setAccpet_order_number is called, and stored without range checks.
         */
        private int accpet_order_number;
        /**
         * Held as text like the skill price, so any numeric comparison of scores needs the caller
         * to parse it first.
         */
        private String user_score;



        private int skill_base_id;
        private String skill_name;

        private int name_color;
        private String user_vip_pic_addres;
        private String user_sex_addres;
        private String name_nike;
        private String user_pic;
        private String user_employ_icon;
        private String user_employ_frame;
        private String user_charm_lev_addres;
        private String user_treasure_lev_addres;



        public int getSkill_base_id() {
            return skill_base_id;
        }

        public void setSkill_base_id(int skill_base_id) {
            this.skill_base_id = skill_base_id;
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

        public String getUser_pic() {
            return user_pic;
        }

        public void setUser_pic(String user_pic) {
            this.user_pic = user_pic;
        }

        public String getName_nike() {
            return name_nike;
        }

        public void setName_nike(String name_nike) {
            this.name_nike = name_nike;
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
    }

    /**
     * One entry of the user_dynamic list. It mixes counters, media text fields, a copy of the
     * author's display fields and a nested list of comments, all set separately.
     */
    public static class UserDynamicBean {

        private int user_all_id;
        private int order_id;
        /**
         * This skill_id is text, while UserSkillBean keeps its skill_id as an int; nothing here
         * converts between them, so matching a dynamic to a skill means turning one form into the
         * other.
         */
        private String skill_id;

        private String skill_base_exp;
        private String skill_price;

        /**
         * These counters (look, praise, gift, comment) are plain ints starting at 0; the object
         * never increments them itself, so any change comes through their setters.
         */
        private int look_number;
        private int praise_number;
        private String skill_body;
        private String create_time;
        private String video_pic;
        private String skill_pic;
        private String skill_video;
        private String skill_vod_sound;
        /**
         * A double that reads 0.0 until set, with no range check; setScale(1.5) is stored and
         * returned as 1.5.
         */
        private double scale;
        private int gift_number;
        private int comment_number;
        private int name_color;
        private String user_vip_pic_addres;
        private String user_sex_addres;
        private String user_pic;
        private String user_employ_icon;
        private String user_employ_frame;
        private String user_charm_lev_addres;
        private String user_treasure_lev_addres;
        /**
         * This field and user_nick just below are two separate text fields with separate
         * accessors; either may be set while the other stays null.
         */
        private String name_nike;
        private String user_nick;
        /**
         * Null until setUser_comment is called. Like the outer lists, it stores and returns the
         * caller's list reference, so changes to that list show through here.
         */
        private List<DynamicCommentBean> user_comment;
        /**
         * A primitive flag, false by default; its accessors are isIszan and setIszan, following
         * the boolean getter form.
         */
        private boolean iszan;
        private String audi_state;

        public String getAudi_state() {
            return audi_state;
        }

        public void setAudi_state(String audi_state) {
            this.audi_state = audi_state;
        }

        public String getSkill_id() {
            return skill_id;
        }

        public void setSkill_id(String skill_id) {
            this.skill_id = skill_id;
        }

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

        public String getSkill_price() {
            return skill_price;
        }

        public void setSkill_price(String skill_price) {
            this.skill_price = skill_price;
        }

        public int getLook_number() {
            return look_number;
        }

        public void setLook_number(int look_number) {
            this.look_number = look_number;
        }

        public int getPraise_number() {
            return praise_number;
        }

        public void setPraise_number(int praise_number) {
            this.praise_number = praise_number;
        }

        public String getSkill_body() {
            return skill_body;
        }

        public void setSkill_body(String skill_body) {
            this.skill_body = skill_body;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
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

        public int getGift_number() {
            return gift_number;
        }

        public void setGift_number(int gift_number) {
            this.gift_number = gift_number;
        }

        public int getComment_number() {
            return comment_number;
        }

        public void setComment_number(int comment_number) {
            this.comment_number = comment_number;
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

        public String getName_nike() {
            return name_nike;
        }

        public void setName_nike(String name_nike) {
            this.name_nike = name_nike;
        }

        public List<DynamicCommentBean> getUser_comment() {
            return user_comment;
        }

        public void setUser_comment(List<DynamicCommentBean> user_comment) {
            this.user_comment = user_comment;
        }

        public boolean isIszan() {
            return iszan;
        }

        public void setIszan(boolean iszan) {
            this.iszan = iszan;
        }


    }

    /**
     * One entry of the tag_all list: two text fields and an int count that reads 0 until set.
     */
    public static class TagAllBean {

        private String tag_url;
        private String tag_name;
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

        /**
         * Returns the stored count as is; no check ties it to any other value in the profile.
         */
        public int getTag_number() {
            return tag_number;
        }

        public void setTag_number(int tag_number) {
            this.tag_number = tag_number;
        }
    }
}
