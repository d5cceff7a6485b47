/*
 * Holds one call record for a multi-type list. It carries timing, pricing and settlement figures,
 * the two user ids, and two parallel blocks of profile display data: one for the accepting side
 * and one prefixed send_. Every member is a field with a plain getter and setter, so nothing here
 * validates or derives values, and the row type comes only from getItemType. The class is
 * Serializable and all its fields are primitives or Strings, so a whole record can go through Java
 * serialization without extra handling.
 */
package com.elderix.project.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * Reports item type 13 and implements Serializable. No serialVersionUID is declared, so Java
 * computes one from the class shape; adding, removing or retyping a field makes copies serialized
 * earlier fail to read back.
 */
public class CallRecordData implements MultiItemEntity, Serializable {

    /**
     * The record id and both user ids are Strings, so comparing them needs equals rather than ==.
     * Nothing here checks which id belongs to which party.
     */
    private String call_one_id;
    private String userid_see;
    private String see_userid;
    /**
     * The three call timings are longs, while sound_call_time further down is an int. The duration
     * is stored in its own field, so setting start 1000 and stop 61000 leaves call_time at
     * whatever was last set.
     */
    private long call_time_start;//呼叫时间
    private long call_time_stop;//呼叫结束时间
    private long call_time;//呼叫时长
    /**
     * Price, deduction, settlement and earnings amounts are Strings, so any arithmetic needs
     * parsing first, and an unset amount reads as null, not zero.
     */
    private String call_pric;//呼叫价格
    private String pric_number;//扣除价格
    private String money_settlement;//结算币
    private String user_get_momey;//获得钻石
    /**
     * Primitive booleans default to false, so a record whose flags were never set reads as having
     * no good rating and the service state off.
     */
    private boolean grate_bit;//是否好评
    /**
     * user_pic and online_exp belong to the accepting side even though they lack the accpet_
     * prefix; send_user_pic and send_online_exp are their counterparts.
     */
    private String user_pic;//用户头像
    private String accpet_user_sex_addres;//用户性别
    private String accpet_user_employ_icon;//用户靓号
    private String accpet_user_employ_frame;//用户挂件
    private String accpet_user_charm_lev_addres;//魅力等级地址
    private String accpet_user_treasure_lev_addres; //财富等级地址
    private boolean accept_user_service_state;//用户软硬件状态
    private String accpet_name_nike;//用户昵称
    private String accpet_user_vip_pic_addres;//vip地址
    private String online_exp;//呼叫方补充说明
    /**
     * Defaults to 0 when never set, which cannot be told apart from an explicit 0.
     */
    private int user_login_state;//判断用户是否在线
    /**
     * The creation time is kept twice, as a long and as a String, and no code here keeps the two
     * in step, so set both when changing one.
     */
    private long createtime_number;
    private String createtime;
    /**
     * Only the comment fixes the meaning of 0 and 1; any other int is stored as is, without a
     * check.
     */
    private int type;//0语音  1视频

    /**
     * The sound_ timing pair is separate from the call_time_ fields above and is never derived
     * from them; sound_call_time is an int while sound_call_time_stop is a long.
     */
    private int sound_call_time;
    private long sound_call_time_stop;
    /**
     * call_state and call_state_load are independent booleans, so both can be true at once, and
     * nothing here enforces an order between them.
     */
    private boolean call_state;
    private boolean call_state_load;//取消状态

    public long getSound_call_time_stop() {
        return sound_call_time_stop;
    }

    public void setSound_call_time_stop(long sound_call_time_stop) {
        this.sound_call_time_stop = sound_call_time_stop;
    }

    public int getSound_call_time() {
        return sound_call_time;
    }

    public void setSound_call_time(int sound_call_time) {
        this.sound_call_time = sound_call_time;
    }

    public String getUser_get_momey() {
        return user_get_momey;
    }

    public void setUser_get_momey(String user_get_momey) {
        this.user_get_momey = user_get_momey;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCall_one_id() {
        return call_one_id;
    }

    public void setCall_one_id(String call_one_id) {
        this.call_one_id = call_one_id;
    }

    public String getUserid_see() {
        return userid_see;
    }

    public void setUserid_see(String userid_see) {
        this.userid_see = userid_see;
    }

    public String getSee_userid() {
        return see_userid;
    }

    public void setSee_userid(String see_userid) {
        this.see_userid = see_userid;
    }

    public long getCall_time_start() {
        return call_time_start;
    }

    public void setCall_time_start(long call_time_start) {
        this.call_time_start = call_time_start;
    }

    public long getCall_time_stop() {
        return call_time_stop;
    }

    public void setCall_time_stop(long call_time_stop) {
        this.call_time_stop = call_time_stop;
    }

    public long getCall_time() {
        return call_time;
    }

    public void setCall_time(long call_time) {
        this.call_time = call_time;
    }

    public String getCall_pric() {
        return call_pric;
    }

    public void setCall_pric(String call_pric) {
        this.call_pric = call_pric;
    }

    public String getPric_number() {
        return pric_number;
    }

    public void setPric_number(String pric_number) {
        this.pric_number = pric_number;
    }

    public boolean isCall_state() {
        return call_state;
    }

    public void setCall_state(boolean call_state) {
        this.call_state = call_state;
    }

    public boolean isCall_state_load() {
        return call_state_load;
    }

    public void setCall_state_load(boolean call_state_load) {
        this.call_state_load = call_state_load;
    }

    public String getMoney_settlement() {
        return money_settlement;
    }

    public void setMoney_settlement(String money_settlement) {
        this.money_settlement = money_settlement;
    }

    public boolean isGrate_bit() {
        return grate_bit;
    }

    public void setGrate_bit(boolean grate_bit) {
        this.grate_bit = grate_bit;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public String getAccpet_user_sex_addres() {
        return accpet_user_sex_addres;
    }

    public void setAccpet_user_sex_addres(String accpet_user_sex_addres) {
        this.accpet_user_sex_addres = accpet_user_sex_addres;
    }

    public String getAccpet_user_employ_icon() {
        return accpet_user_employ_icon;
    }

    public void setAccpet_user_employ_icon(String accpet_user_employ_icon) {
        this.accpet_user_employ_icon = accpet_user_employ_icon;
    }

    public String getAccpet_user_employ_frame() {
        return accpet_user_employ_frame;
    }

    public void setAccpet_user_employ_frame(String accpet_user_employ_frame) {
        this.accpet_user_employ_frame = accpet_user_employ_frame;
    }

    public String getAccpet_user_charm_lev_addres() {
        return accpet_user_charm_lev_addres;
    }

    public void setAccpet_user_charm_lev_addres(String accpet_user_charm_lev_addres) {
        this.accpet_user_charm_lev_addres = accpet_user_charm_lev_addres;
    }

    public String getAccpet_user_treasure_lev_addres() {
        return accpet_user_treasure_lev_addres;
    }

    public void setAccpet_user_treasure_lev_addres(String accpet_user_treasure_lev_addres) {
        this.accpet_user_treasure_lev_addres = accpet_user_treasure_lev_addres;
    }

    public boolean isAccept_user_service_state() {
        return accept_user_service_state;
    }

    public void setAccept_user_service_state(boolean accept_user_service_state) {
        this.accept_user_service_state = accept_user_service_state;
    }

    public String getAccpet_name_nike() {
        return accpet_name_nike;
    }

    public void setAccpet_name_nike(String accpet_name_nike) {
        this.accpet_name_nike = accpet_name_nike;
    }

    public String getAccpet_user_vip_pic_addres() {
        return accpet_user_vip_pic_addres;
    }

    public void setAccpet_user_vip_pic_addres(String accpet_user_vip_pic_addres) {
        this.accpet_user_vip_pic_addres = accpet_user_vip_pic_addres;
    }

    public String getOnline_exp() {
        return online_exp;
    }

    public void setOnline_exp(String online_exp) {
        this.online_exp = online_exp;
    }

    public int getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(int user_login_state) {
        this.user_login_state = user_login_state;
    }

    public long getCreatetime_number() {
        return createtime_number;
    }

    public void setCreatetime_number(long createtime_number) {
        this.createtime_number = createtime_number;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }


    /**
     * The send_ block mirrors the accepting-side fields one for one, from service state through
     * the pictures, level addresses and note, so code for one side can be adapted to the other by
     * swapping the prefix.
     */
    private boolean send_user_service_state;
    private String send_name_nike;
    private String send_user_vip_pic_addres;
    private String send_user_pic;
    private String send_user_sex_addres;
    private String send_user_employ_icon;
    private String send_user_employ_frame;
    private String send_user_charm_lev_addres;
    private String send_user_treasure_lev_addres;
    private String send_online_exp;

    public boolean isSend_user_service_state() {
        return send_user_service_state;
    }

    public void setSend_user_service_state(boolean send_user_service_state) {
        this.send_user_service_state = send_user_service_state;
    }

    public String getSend_name_nike() {
        return send_name_nike;
    }

    public void setSend_name_nike(String send_name_nike) {
        this.send_name_nike = send_name_nike;
    }

    public String getSend_user_vip_pic_addres() {
        return send_user_vip_pic_addres;
    }

    public void setSend_user_vip_pic_addres(String send_user_vip_pic_addres) {
        this.send_user_vip_pic_addres = send_user_vip_pic_addres;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_user_sex_addres() {
        return send_user_sex_addres;
    }

    public void setSend_user_sex_addres(String send_user_sex_addres) {
        this.send_user_sex_addres = send_user_sex_addres;
    }

    public String getSend_user_employ_icon() {
        return send_user_employ_icon;
    }

    public void setSend_user_employ_icon(String send_user_employ_icon) {
        this.send_user_employ_icon = send_user_employ_icon;
    }

    public String getSend_user_employ_frame() {
        return send_user_employ_frame;
    }

    public void setSend_user_employ_frame(String send_user_employ_frame) {
        this.send_user_employ_frame = send_user_employ_frame;
    }

    public String getSend_user_charm_lev_addres() {
        return send_user_charm_lev_addres;
    }

    public void setSend_user_charm_lev_addres(String send_user_charm_lev_addres) {
        this.send_user_charm_lev_addres = send_user_charm_lev_addres;
    }

    public String getSend_user_treasure_lev_addres() {
        return send_user_treasure_lev_addres;
    }

    public void setSend_user_treasure_lev_addres(String send_user_treasure_lev_addres) {
        this.send_user_treasure_lev_addres = send_user_treasure_lev_addres;
    }

    public String getSend_online_exp() {
        return send_online_exp;
    }

    public void setSend_online_exp(String send_online_exp) {
        this.send_online_exp = send_online_exp;
    }

    @Override
    public int getItemType() {
        // Type 13 must stay distinct from the other row types in this package (8, 11, 12 and 14),
        // or a multi-type adapter would give these rows another row's layout.
        return 13;
    }
}
