/*
 * Holds one user's privacy and messaging settings as a serializable data object: an int id,
 * fifteen boolean flags and two text fields. Each field has one plain getter and setter with no
 * checks, and the flags default to false until set. Setting one flag never changes another, so
 * related fields such as the message charge flag and its amount stay consistent only if the caller
 * sets them together.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

/**
 * All fields are int, boolean or String, so default Java serialization writes the whole object. No
 * serialVersionUID is declared, so the runtime derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class PrivacBean implements Serializable{


    /**
     * Reads 0 until setUserid is called, so an unset id and an explicit 0 look the same.
     */
    private int userid;
    private boolean user_charm_bit;
    private boolean user_treasure_bit;
    private boolean user_notice_bit;
    private boolean user_brow_bit;
    private boolean user_room_list_bit;
    private boolean user_close_message;
    /**
     * This flag and the text amount below are independent: turning the flag off does not clear
     * user_message_money, and setting an amount does not turn the flag on.
     */
    private boolean user_message_send_money;
    /**
     * Held as text, so a caller that charges or compares amounts must parse it, and parsing throws
     * NumberFormatException on non-numeric text.
     */
    private String user_message_money;
    private boolean user_anonymity;
    private boolean user_message_anonymity;
    private boolean user_communicate_anonymity;
    private boolean send_location_addres;
    private boolean send_mobile_phone;
    private boolean send_weixin;
    private boolean send_main;
    /**
     * A text copy of login state that PersonInfoBean also carries in its own field; the two
     * objects are filled separately, and nothing here keeps them in step.
     */
    private String user_login_state;
    private boolean user_service_state;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public boolean isUser_charm_bit() {
        return user_charm_bit;
    }

    public void setUser_charm_bit(boolean user_charm_bit) {
        this.user_charm_bit = user_charm_bit;
    }

    public boolean isUser_treasure_bit() {
        return user_treasure_bit;
    }

    public void setUser_treasure_bit(boolean user_treasure_bit) {
        this.user_treasure_bit = user_treasure_bit;
    }

    public boolean isUser_notice_bit() {
        return user_notice_bit;
    }

    public void setUser_notice_bit(boolean user_notice_bit) {
        this.user_notice_bit = user_notice_bit;
    }

    public boolean isUser_brow_bit() {
        return user_brow_bit;
    }

    public void setUser_brow_bit(boolean user_brow_bit) {
        this.user_brow_bit = user_brow_bit;
    }

    public boolean isUser_room_list_bit() {
        return user_room_list_bit;
    }

    public void setUser_room_list_bit(boolean user_room_list_bit) {
        this.user_room_list_bit = user_room_list_bit;
    }

    public boolean isUser_close_message() {
        return user_close_message;
    }

    public void setUser_close_message(boolean user_close_message) {
        this.user_close_message = user_close_message;
    }

    public boolean isUser_message_send_money() {
        return user_message_send_money;
    }

    public void setUser_message_send_money(boolean user_message_send_money) {
        this.user_message_send_money = user_message_send_money;
    }

    public String getUser_message_money() {
        return user_message_money;
    }

    public void setUser_message_money(String user_message_money) {
        this.user_message_money = user_message_money;
    }

    public boolean isUser_anonymity() {
        return user_anonymity;
    }

    public void setUser_anonymity(boolean user_anonymity) {
        this.user_anonymity = user_anonymity;
    }

    public boolean isUser_message_anonymity() {
        return user_message_anonymity;
    }

    public void setUser_message_anonymity(boolean user_message_anonymity) {
        this.user_message_anonymity = user_message_anonymity;
    }

    public boolean isUser_communicate_anonymity() {
        return user_communicate_anonymity;
    }

    public void setUser_communicate_anonymity(boolean user_communicate_anonymity) {
        this.user_communicate_anonymity = user_communicate_anonymity;
    }

    public boolean isSend_location_addres() {
        return send_location_addres;
    }

    public void setSend_location_addres(boolean send_location_addres) {
        this.send_location_addres = send_location_addres;
    }

    public boolean isSend_mobile_phone() {
        return send_mobile_phone;
    }

    public void setSend_mobile_phone(boolean send_mobile_phone) {
        this.send_mobile_phone = send_mobile_phone;
    }

    public boolean isSend_weixin() {
        return send_weixin;
    }

    public void setSend_weixin(boolean send_weixin) {
        this.send_weixin = send_weixin;
    }

    public boolean isSend_main() {
        return send_main;
    }

    public void setSend_main(boolean send_main) {
        this.send_main = send_main;
    }

    public String getUser_login_state() {
        return user_login_state;
    }

    public void setUser_login_state(String user_login_state) {
        this.user_login_state = user_login_state;
    }

    public boolean isUser_service_state() {
        return user_service_state;
    }

    public void setUser_service_state(boolean user_service_state) {
        this.user_service_state = user_service_state;
    }
}
