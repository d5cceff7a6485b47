/*
 * Carries one red_id record as plain text: the senduser id, name and two picture fields, a typeid,
 * flag fields, counts, five money fields and a creation time. Every field is a String with a bare
 * getter and setter, so the class parses, validates and links nothing, and a field never set reads
 * back as null.
 */
package com.elderix.tutuyue.bean;

public class LIveRedPac {

    private String red_id;
    private String senduserid;
    private String sendusername;
    private String senduser_pic;
    private String senduser_fram_pic;
    private String typeid;
    private String red_bag_exp;
    /**
     * bag_number is text, not an int: a caller that needs a count must parse it, and a null or
     * non-numeric value fails at that parse, not here.
     */
    private String bag_number;
    /**
     * money_all, send_money, back_money, commission_money and sheng_money are separate strings;
     * nothing in this class keeps them consistent with one another, so any sum or difference
     * between them is computed and checked by the caller.
     */
    private String money_all;
    private String send_money;
    private String back_money;
    private String commission_money;
    /**
     * show_bit and type_room_bit are strings, so any test on them compares text with equals; == on
     * two equal strings built separately can be false.
     */
    private String show_bit;
    private String type_room_bit;
    /**
     * createtime is kept exactly as received; no time zone or format is applied.
     */
    private String createtime;
    private String red_accpet_int;
    private String sheng_money;

    public String getRed_id() {
        return red_id;
    }

    public void setRed_id(String red_id) {
        this.red_id = red_id;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public String getSenduser_pic() {
        return senduser_pic;
    }

    public void setSenduser_pic(String senduser_pic) {
        this.senduser_pic = senduser_pic;
    }

    public String getSenduser_fram_pic() {
        return senduser_fram_pic;
    }

    public void setSenduser_fram_pic(String senduser_fram_pic) {
        this.senduser_fram_pic = senduser_fram_pic;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getRed_bag_exp() {
        return red_bag_exp;
    }

    public void setRed_bag_exp(String red_bag_exp) {
        this.red_bag_exp = red_bag_exp;
    }

    public String getBag_number() {
        return bag_number;
    }

    public void setBag_number(String bag_number) {
        this.bag_number = bag_number;
    }

    public String getMoney_all() {
        return money_all;
    }

    public void setMoney_all(String money_all) {
        this.money_all = money_all;
    }

    public String getSend_money() {
        return send_money;
    }

    public void setSend_money(String send_money) {
        this.send_money = send_money;
    }

    public String getBack_money() {
        return back_money;
    }

    public void setBack_money(String back_money) {
        this.back_money = back_money;
    }

    public String getCommission_money() {
        return commission_money;
    }

    public void setCommission_money(String commission_money) {
        this.commission_money = commission_money;
    }

    public String getShow_bit() {
        return show_bit;
    }

    public void setShow_bit(String show_bit) {
        this.show_bit = show_bit;
    }

    public String getType_room_bit() {
        return type_room_bit;
    }

    public void setType_room_bit(String type_room_bit) {
        this.type_room_bit = type_room_bit;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getRed_accpet_int() {
        return red_accpet_int;
    }

    public void setRed_accpet_int(String red_accpet_int) {
        this.red_accpet_int = red_accpet_int;
    }

    public String getSheng_money() {
        return sheng_money;
    }

    public void setSheng_money(String sheng_money) {
        this.sheng_money = sheng_money;
    }
}
