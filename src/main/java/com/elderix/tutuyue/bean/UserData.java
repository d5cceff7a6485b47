/*
 * Holds one user's profile as a flat set of private fields, each read and written through its own
 * getter and setter, with no validation, derived values or behaviour of its own. An instance is
 * built either with the no-argument constructor followed by setters, or with the all-fields
 * constructor that assigns every field in one call. Several numeric-looking values, such as age,
 * charm, treasure, the levels and exp, are kept as String, so any parsing is left to the caller.
 * Counters and flags use int, boolean, Boolean or double. Addresses are a List of the nested
 * DetailAdress holders.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

/**
 * Field declarations are scattered between accessors. Java does not care where a field sits in the
 * class body, so moving declarations changes nothing. Every getter here only returns its field and
 * every setter only assigns it, with no side effects, so a setter call never updates any related
 * field.
 */
public class UserData {

    /**
     * Boxed Long, so it is null rather than 0 until set_id or the full constructor gives it a
     * value.
     */
    private Long _id;
    /**
     * userid is a String here, while UserVipDataResponse keeps its userid as an int. Copying
     * between the two needs parsing or formatting, and a non-numeric String id has no int form.
     */
    private String userid;
    private String name_nike;
    private String user_pic;
    /**
     * Plain boolean, so an unset value reads as false and cannot be told apart from an explicit
     * false.
     */
    private boolean user_sex;
    /**
     * Age and birthday are separate Strings and neither is computed from the other. Updating one
     * through its setter leaves the other unchanged.
     */
    private String user_age;
    private String user_birthday;
    private boolean user_Authentication;

    private String user_interest;
    /**
     * The setter and the constructor store the caller's list reference as given, and the getter
     * hands back that same reference. Adding or removing entries through any holder of the list
     * changes this object's addresses. It is null until set.
     */
    private List<DetailAdress> user_detail;
    private String user_Sig_void;
    private String user_Sig_sound;

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }

    private String user_Signature;
    private String user_job;
    private String user_city;
    /**
     * Charm, treasure and both level values are Strings. Compare them numerically only after
     * parsing, because string comparison puts "10" before "9".
     */
    private String user_charm;
    private String user_treasure;
    private String user_lev;
    private String user_vip_lev;

    public int getBrow() {
        return brow;
    }

    public void setBrow(int brow) {
        this.brow = brow;
    }

    public int getComebrow() {
        return comebrow;
    }

    public void setComebrow(int comebrow) {
        this.comebrow = comebrow;
    }

    /**
     * These int counters read 0 when the no-argument constructor was used and no setter ran. That
     * is indistinguishable from a real zero.
     */
    private int brow;
    private int comebrow;
    private int attention;
    private int fans;
    /**
     * done and exp are free-form Strings; this class enforces no format on either.
     */
    private String done;

    public String getExp() {
        return exp;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public String getDone() {
        return done;
    }

    public void setDone(String done) {
        this.done = done;
    }

    private String exp;
    private String user_sex_addres;
    private String user_employ_icon;
    private String user_employ_frame;
    private String user_charm_lev_addres;
    private String user_treasure_lev_addres;
    private String user_vip_pic_addres;
    /**
     * Held as an int with no range or format applied here; any interpretation is up to the caller.
     */
    private int name_color;


    private boolean shiming_skill;
    private boolean bank_true_auto;
    /**
     * audi_bank and audi_Authentication are ints, so unlike the boolean flags just above them they
     * can carry more than two states.
     */
    private int audi_bank;
    private int audi_Authentication;
    private String user_true_name;
    /**
     * A double, so decimal amounts carry binary floating-point rounding. For example, 0.1 + 0.2
     * gives 0.30000000000000004, so code doing arithmetic on it has to round explicitly.
     */
    private double user_service_charge;
    private String free_call_tel;
    /**
     * Stored as a String, so any arithmetic on it needs parsing first, and a malformed value is
     * only discovered at that point.
     */
    private String price_sound_call;
    /**
     * Boxed Boolean, unlike the other flags, so it has three states: null, true and false. It
     * starts as null, so using getUser_push_bit() directly in an if without a null check throws
     * NullPointerException while it is unset.
     */
    private Boolean user_push_bit;

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    /**
     * Kept separately from userid and _id. Nothing here links the three identifiers, so setting
     * one leaves the others as they were.
     */
    private String userloginid;

    public int getUser_treasure_lev_number() {
        return user_treasure_lev_number;
    }

    public void setUser_treasure_lev_number(int user_treasure_lev_number) {
        this.user_treasure_lev_number = user_treasure_lev_number;
    }

    public int getUser_charm_lev_number() {
        return user_charm_lev_number;
    }

    public void setUser_charm_lev_number(int user_charm_lev_number) {
        this.user_charm_lev_number = user_charm_lev_number;
    }

    /**
     * These two ints sit alongside the String fields user_treasure and user_charm and the matching
     * _lev_addres Strings. Nothing here keeps them in agreement, so code that updates one must
     * update the related ones itself.
     */
    private int user_treasure_lev_number;
    private int user_charm_lev_number;
    private String user_announcer;


    private String user_mobile_phone;

    private String sound_audi;
    private String city_like;

    public boolean getUser_order_state() {
        return user_order_state;
    }

    public void setUser_order_state(boolean user_order_state) {
        this.user_order_state = user_order_state;
    }

    private boolean user_order_state;

    public boolean getUser_service_state() {
        return user_service_state;
    }

    public void setUser_service_state(boolean user_service_state) {
        this.user_service_state = user_service_state;
    }

    private boolean user_service_state;

    private String sound_vod_sing;

    public String getCity_like() {
        return city_like;
    }

    public void setCity_like(String city_like) {
        this.city_like = city_like;
    }

    public String getSound_audi() {
        return sound_audi;
    }

    public void setSound_audi(String sound_audi) {
        this.sound_audi = sound_audi;
    }

    public String getUser_announcer() {
        return user_announcer;
    }

    public void setUser_announcer(String user_announcer) {
        this.user_announcer = user_announcer;
    }

    public Boolean getUser_push_bit() {
        return user_push_bit;
    }

    public void setUser_push_bit(Boolean user_push_bit) {
        this.user_push_bit = user_push_bit;
    }

    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    public String getFree_call_tel() {
        return free_call_tel;
    }

    public void setFree_call_tel(String free_call_tel) {
        this.free_call_tel = free_call_tel;
    }

    public double getUser_service_charge() {
        return user_service_charge;
    }

    public void setUser_service_charge(double user_service_charge) {
        this.user_service_charge = user_service_charge;
    }

    public String getUser_true_name() {
        return user_true_name;
    }

    public void setUser_true_name(String user_true_name) {
        this.user_true_name = user_true_name;
    }

    public int getAudi_Authentication() {
        return audi_Authentication;
    }

    public void setAudi_Authentication(int audi_Authentication) {
        this.audi_Authentication = audi_Authentication;
    }

    public int getAudi_bank() {
        return audi_bank;
    }

    public void setAudi_bank(int audi_bank) {
        this.audi_bank = audi_bank;
    }

    public boolean getBank_true_auto() {
        return bank_true_auto;
    }

    public void setBank_true_auto(boolean bank_true_auto) {
        this.bank_true_auto = bank_true_auto;
    }

    public boolean getShiming_skill() {
        return shiming_skill;
    }

    public void setShiming_skill(boolean shiming_skill) {
        this.shiming_skill = shiming_skill;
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

    public String getUser_treasure_lev_addres() {
        return user_treasure_lev_addres;
    }

    public void setUser_treasure_lev_addres(String user_treasure_lev_addres) {
        this.user_treasure_lev_addres = user_treasure_lev_addres;
    }

    public String getUser_charm_lev_addres() {
        return user_charm_lev_addres;
    }

    public void setUser_charm_lev_addres(String user_charm_lev_addres) {
        this.user_charm_lev_addres = user_charm_lev_addres;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public String getUser_employ_icon() {
        return user_employ_icon;
    }

    public void setUser_employ_icon(String user_employ_icon) {
        this.user_employ_icon = user_employ_icon;
    }

    public String getUser_sex_addres() {
        return user_sex_addres;
    }

    public void setUser_sex_addres(String user_sex_addres) {
        this.user_sex_addres = user_sex_addres;
    }

    /**
     * Leaves every reference field null, every int and the double at 0 and every boolean false.
     * That includes user_detail, so callers must check for null before iterating addresses.
     */
    public UserData() {
    }

    /**
     * Takes all 51 fields as positional parameters and assigns each exactly once. A newly added
     * field therefore needs both a parameter and an assignment here, or this path leaves it at its
     * default. Adjacent parameters of the same type compile even when a caller swaps them.
     * Examples are brow and comebrow, user_treasure_lev_number and user_charm_lev_number, and
     * user_service_state and user_order_state, which arrive in the reverse of their declaration
     * order.
     */
    public UserData(Long _id, String userid, String name_nike, String user_pic, boolean user_sex, String user_age, String user_birthday, boolean user_Authentication,String user_interest, List<DetailAdress> user_detail, String user_Sig_void, String user_Sig_sound, String user_Signature, String user_job, String user_city, String user_charm, String user_treasure, String user_lev, String user_vip_lev, int brow, int comebrow, int attention, int fans, String done, String exp, String user_sex_addres, String user_employ_icon, String user_employ_frame, String user_charm_lev_addres, String user_treasure_lev_addres, String user_vip_pic_addres, int name_color, boolean shiming_skill, boolean bank_true_auto, int audi_bank, int audi_Authentication, String user_true_name, double user_service_charge, String free_call_tel, String price_sound_call, Boolean user_push_bit, String userloginid, int user_treasure_lev_number, int user_charm_lev_number, String user_announcer, String user_mobile_phone, String sound_audi, String city_like,boolean user_service_state, boolean user_order_state,String sound_vod_sing) {
        this._id = _id;
        this.userid = userid;
        this.name_nike = name_nike;
        this.user_pic = user_pic;
        this.user_sex = user_sex;
        this.user_age = user_age;
        this.user_birthday = user_birthday;
        this.user_Authentication = user_Authentication;
        this.user_interest = user_interest;
        this.user_detail = user_detail;//详细地址（可多个
        this.user_Sig_void = user_Sig_void;
        this.user_Sig_sound = user_Sig_sound;
        this.user_Signature = user_Signature;//签名
        this.user_job = user_job;
        this.user_city = user_city;
        this.user_charm = user_charm;
        this.user_treasure = user_treasure;
        this.user_lev = user_lev;
        this.user_vip_lev = user_vip_lev;
        this.brow = brow;
        this.comebrow = comebrow;
        this.attention = attention;
        this.fans = fans;
        this.done = done;
        this.exp = exp;
        this.user_sex_addres=user_sex_addres;
        this.user_employ_icon = user_employ_icon;
        this.user_employ_frame = user_employ_frame;
        this.user_charm_lev_addres = user_charm_lev_addres;
        this.user_treasure_lev_addres = user_treasure_lev_addres;
        this.user_vip_pic_addres = user_vip_pic_addres;
        this.name_color = name_color;
        this.shiming_skill = shiming_skill;
        this.bank_true_auto = bank_true_auto;
        this.audi_bank = audi_bank;
        this.audi_Authentication = audi_Authentication;
        this.user_true_name = user_true_name;
        this.user_service_charge = user_service_charge;
        this.free_call_tel = free_call_tel;
        this.price_sound_call = price_sound_call;
        this.user_push_bit = user_push_bit;
        this.userloginid = userloginid;
        this.user_treasure_lev_number=user_treasure_lev_number;
        this.user_charm_lev_number=user_charm_lev_number;
        this.user_announcer = user_announcer;
        this.user_mobile_phone = user_mobile_phone;
        this.sound_audi = sound_audi;
        this.city_like = city_like;
        this.user_service_state = user_service_state;
        this.user_order_state = user_order_state;
        this.sound_vod_sing = sound_vod_sing;
    }

    public String getSound_vod_sing() {
        return sound_vod_sing;
    }

    public void setSound_vod_sing(String sound_vod_sing) {
        this.sound_vod_sing = sound_vod_sing;
    }

    /**
     * Static nested holder for a single address string. Because it is static, it needs no
     * enclosing UserData instance, so it can be built on its own and added to user_detail. It has
     * only the implicit no-argument constructor, so detail_addres is null until its setter runs.
     */
    public static class DetailAdress{
        private String detail_addres;
        public String getDetail_addres() {
            return detail_addres;
        }
        public void setDetail_addres(String detail_addres) {
            this.detail_addres = detail_addres;
        }
    }



    public String getUser_mobile_phone() {
        return user_mobile_phone;
    }

    public void setUser_mobile_phone(String user_mobile_phone) {
        this.user_mobile_phone = user_mobile_phone;
    }

    public String getUser_interest() {
        return user_interest;
    }

    public void setUser_interest(String user_interest) {
        this.user_interest = user_interest;
    }

    /**
     * Returns the stored list itself, not a copy. It may be null when neither the setter nor the
     * full constructor supplied one.
     */
    public List<DetailAdress> getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(List<DetailAdress> user_detail) {
        this.user_detail = user_detail;
    }

    public String getUser_Sig_void() {
        return user_Sig_void;
    }

    public void setUser_Sig_void(String user_Sig_void) {
        this.user_Sig_void = user_Sig_void;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public boolean getUser_sex() {
        return user_sex;
    }

    public void setUser_sex(boolean user_sex) {
        this.user_sex = user_sex;
    }

    public boolean getUser_Authentication() {
        return user_Authentication;
    }

    public void setUser_Authentication(boolean user_Authentication) {
        this.user_Authentication = user_Authentication;
    }

    public String getUser_birthday() {
        return user_birthday;
    }

    public void setUser_birthday(String user_birthday) {
        this.user_birthday = user_birthday;
    }

    public String getUser_age() {
        return user_age;
    }

    public void setUser_age(String user_age) {
        this.user_age = user_age;
    }

    public String getUser_job() {
        return user_job;
    }

    public void setUser_job(String user_job) {
        this.user_job = user_job;
    }

    public String getUser_city() {
        return user_city;
    }

    public void setUser_city(String user_city) {
        this.user_city = user_city;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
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

    public String getUser_lev() {
        return user_lev;//普通的用户等级
    }

    public void setUser_lev(String user_lev) {
        this.user_lev = user_lev;
    }

    public String getUser_vip_lev() {
        return user_vip_lev;//vip的用户等级
    }

    public void setUser_vip_lev(String user_vip_lev) {
        this.user_vip_lev = user_vip_lev;
    }

    public String getName_nike() {
        return name_nike;
    }

    public void setName_nike(String name_nike) {
        this.name_nike = name_nike;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    /**
     * Returns the boxed value, so assigning it to a long while it is still null throws
     * NullPointerException on unboxing.
     */
    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
