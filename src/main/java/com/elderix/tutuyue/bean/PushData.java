/*
 * Carries one push payload as a flat set of text values: user identity and profile fields, a
 * message body, a service address made of service_ip, service_port and service_number, and
 * price_sound_call. Callers fill it through the setters and read it back through the getters.
 * Nothing is checked or derived, so each value is whatever string was last set, or null if it was
 * never set. It implements Serializable, and because no field is transient, all fourteen fields go
 * into the serialized form.
 */
package com.elderix.tutuyue.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure. Adding,
 * removing or retyping a field changes that value, and bytes written with the earlier structure
 * then fail to deserialize.
 */
public class PushData  implements Serializable {
    private String userid;
    private String usernmae;
    private String userpic;
    private String user_detail;
    private String user_Signature;
    private String user_Sig_sound;
    private String user_Sig_void;
    private String userloginid;
    private String user_employ_frame;
    private String message_body;
    private String service_ip;
    /**
     * The port is kept as text like every other field here. A caller that opens a connection has
     * to parse it, and that parse fails on null or non-numeric text.
     */
    private String service_port;
    private String service_number;
    /**
     * The price is a String, so any arithmetic on it needs an explicit conversion by the caller.
     */
    private String price_sound_call;
    public String getPrice_sound_call() {
        return price_sound_call;
    }

    public void setPrice_sound_call(String price_sound_call) {
        this.price_sound_call = price_sound_call;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsernmae() {
        return usernmae;
    }

    public void setUsernmae(String usernmae) {
        this.usernmae = usernmae;
    }

    public String getUserpic() {
        return userpic;
    }

    public void setUserpic(String userpic) {
        this.userpic = userpic;
    }

    public String getUser_detail() {
        return user_detail;
    }

    public void setUser_detail(String user_detail) {
        this.user_detail = user_detail;
    }

    public String getUser_Signature() {
        return user_Signature;
    }

    public void setUser_Signature(String user_Signature) {
        this.user_Signature = user_Signature;
    }

    public String getUser_Sig_sound() {
        return user_Sig_sound;
    }

    public void setUser_Sig_sound(String user_Sig_sound) {
        this.user_Sig_sound = user_Sig_sound;
    }

    public String getUser_Sig_void() {
        return user_Sig_void;
    }

    public void setUser_Sig_void(String user_Sig_void) {
        this.user_Sig_void = user_Sig_void;
    }

    public String getUserloginid() {
        return userloginid;
    }

    public void setUserloginid(String userloginid) {
        this.userloginid = userloginid;
    }

    public String getUser_employ_frame() {
        return user_employ_frame;
    }

    public void setUser_employ_frame(String user_employ_frame) {
        this.user_employ_frame = user_employ_frame;
    }

    public String getMessage_body() {
        return message_body;
    }

    public void setMessage_body(String message_body) {
        this.message_body = message_body;
    }

    public String getService_ip() {
        return service_ip;
    }

    public void setService_ip(String service_ip) {
        this.service_ip = service_ip;
    }

    public String getService_port() {
        return service_port;
    }

    public void setService_port(String service_port) {
        this.service_port = service_port;
    }

    public String getService_number() {
        return service_number;
    }

    public void setService_number(String service_number) {
        this.service_number = service_number;
    }
}
