/*
 * Serializable data for a user's profile page: identity, avatar and icon addresses, levels,
 * signature, order counts, body details and lists of detail entries, tags, gifts and medals. Each
 * list holds one of the four nested bean types declared below, and each of those is also
 * Serializable so the whole object graph can be serialized together. Fields keep the server's
 * snake_case names, and the accessors repeat those names exactly.
 */
package com.elderix.project.model;

import java.io.Serializable;
import java.util.List;

public class PersonalCenterData implements Serializable {

    /**
     * userid1 is an int while userid is a String; getUserid1 returns 0 when no value was set.
     */
    private int userid1;
    private String userid;
    private String userloginid;
    private String user_pic; //头像
    private String user_vip_lev;
    private String user_vip_pic_addres; //用户vip 图标地址
    /**
     * Kept as a boolean, while the matching icon is a separate address string.
     */
    private boolean user_sex;
    private String user_sex_addres;  //男或女 图标地址
    /**
     * Primitive, so it reads as 0 when never set.
     */
    private int name_color; //用户名称颜色
    private String name_nick; //用户名称
    private String user_lev;// 用户等级 地址
    private String user_charm;// 魅力 等级地址
    private String user_treasure; // 财富等级 地址
    private String user_Sig_sound; // 声音签名地址
    private String user_Sig_void; // 虚拟声音签名地址
    private String user_Signature; // 用户签名
    /**
     * Both flags read as false when never set.
     */
    private boolean shiming_skill; // 实名
    private boolean bank_true_auto; // 自动接单
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String commentuser_employ_frame;
    private String commentuser_employ_icon;
    /**
     * A String, while userattention holds the count as an int.
     */
    private String attention; //关注
    private int userattention;//用户关注了多少人
    /**
     * Both order counts are ints and read as 0 when never set.
     */
    private int order_wc;
    private int order_all; //总订单
    /**
     * Each list is null until assigned, so callers need a null check before iterating.
     */
    private List<UserDetailBean> user_detail;
    private List<TagAllBean> tag_all;
    private List<UserGiftBean> user_gift;
    private List<UserMedalBean> user_medal; // 勋章墙
    /**
     * Element type is left open; readers get Object elements and must cast them.
     */
    private List<?> live_room;
    private String user_height;//身高
    private String user_weight;//体重
    private String user_job;//职业
    private String sound_user_bit;//音频文件的路径
    private String user_constellation;//星座
    /**
     * Kept as text, so it has to be parsed before any arithmetic.
     */
    private String price_sound_call;//音频价格
    private String user_login_state; //在线状态
    private String user_interest;//爱好
    private boolean user_Authentication;//是否已认证
    /**
     * Accessor names mirror the field names, for example getSound_user_bit for sound_user_bit, so
     * renaming a field also means renaming its getter and setter.
     */
    public String getSound_user_bit() {
        return sound_user_bit;
    }

    public void setSound_user_bit(String sound_user_bit) {
        this.sound_user_bit = sound_user_bit;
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
    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    /**
     * Boolean getters use the "is" prefix with the same snake_case name.
     */
    public boolean isShiming_skill() {
        return shiming_skill;
    }

    public void setShiming_skill(boolean shiming_skill) {
        this.shiming_skill = shiming_skill;
    }

    public boolean isBank_true_auto() {
        return bank_true_auto;
    }

    public void setBank_true_auto(boolean bank_true_auto) {
        this.bank_true_auto = bank_true_auto;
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
    /**
     * Has a getter but no setter, so code outside this class can read this value but not assign
     * it.
     */
    public String getName_nick() {
        return name_nick;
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

    public int getUserid1() {
        return userid1;
    }

    public void setUserid1(int userid1) {
        this.userid1 = userid1;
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

    /**
     * Returns the plain user_treasure field, not user_treasure_lev_addres, which has its own
     * accessors.
     */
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

    public String getAttention() {
        return attention;
    }

    public int getOrder_wc() {
        return order_wc;
    }

    public int getOrder_all() {
        return order_all;
    }


    public List<UserDetailBean> getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(List<UserDetailBean> user_detail) {
        this.user_detail = user_detail;
    }

    public List<TagAllBean> getTag_all() {
        return tag_all;
    }

    public void setTag_all(List<TagAllBean> tag_all) {
        this.tag_all = tag_all;
    }

    /**
     * Returns the list as stored, with its open element type.
     */
    public List<?> getLive_room() {
        return live_room;
    }

    /**
     * Accepts a list of any element type.
     */
    public void setLive_room(List<?> live_room) {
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

    /**
     * One medal on the medal wall; it implements Serializable because instances sit in a list
     * inside the Serializable outer object, and serializing a non-serializable element would
     * throw.
     */
    public static class UserMedalBean implements Serializable {
        /**
         * An int here, while the outer class keeps its userid as a String.
         */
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
     * One gift entry shown on the profile, with a count and a money amount kept as ints.
     */
    public static class UserGiftBean implements Serializable {
        private int gift_number;
        private String gift_name;
        /**
         * Accessor names follow these field names exactly as spelled.
         */
        private String gift_iocn;
        private String gfit_pic;
        /**
         * Reads as 0 when never set.
         */
        private int gift_money;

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

        public int getGift_money() {
            return gift_money;
        }

        public void setGift_money(int gift_money) {
            this.gift_money = gift_money;
        }
    }

    /**
     * One profile tag with its name, a count and an address string.
     */
    public static class TagAllBean implements Serializable {
        private String tag_name;
        /**
         * Primitive, so an absent value reads as 0.
         */
        private int tag_number;
        private String tag_url;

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

    /**
     * Wraps a single address string for one detail entry.
     */
    public static class UserDetailBean implements Serializable {
        private String detail_addres;

        public String getDetail_addres() {
            return detail_addres;
        }

        public void setDetail_addres(String detail_addres) {
            this.detail_addres = detail_addres;
        }
    }
}
