/*
 * Holds the details of one sent red packet as plain fields with a getter and setter each. The four
 * amounts are double and every other value, the packet count included, is a String. No method
 * checks, converts or derives anything: each setter stores its argument as given and each getter
 * returns it unchanged.
 */
package com.elderix.tutuyue.bean.socket;

public class RedSendPacDetail {
    private String red_id;// 红包id
    private String senduserid;// 发红包用户ID
    private String sendusername;// 发红包用户名
    private String senduser_pic;// 发红包用户头像
    /**
     * Stored and returned as given, like every String field here, with no format applied.
     */
    private String senduser_fram_pic;
    private String typeid;
    private String red_bag_exp;// 红包效果
    /**
     * Kept as a String, so a caller that needs the count as a number must parse it first.
     */
    private String bag_number;// 红包数量
    /**
     * The four amounts are set independently: nothing here computes one from the others or checks
     * that they add up.
     */
    private double money_all;// 总额
    private double send_money;// 用户发出的金额
    private double back_money;// 返还的金额
    private double commission_money;// 佣金
    private String show_bit;
    private String type_room_bit;
    /**
     * Held as text; no date format is parsed or enforced by this class.
     */
    private String createtime;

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

    public double getMoney_all() {
        return money_all;
    }

    public void setMoney_all(double money_all) {
        this.money_all = money_all;
    }

    public double getSend_money() {
        return send_money;
    }

    public void setSend_money(double send_money) {
        this.send_money = send_money;
    }

    public double getBack_money() {
        return back_money;
    }

    public void setBack_money(double back_money) {
        this.back_money = back_money;
    }

    public double getCommission_money() {
        return commission_money;
    }

    public void setCommission_money(double commission_money) {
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
}
