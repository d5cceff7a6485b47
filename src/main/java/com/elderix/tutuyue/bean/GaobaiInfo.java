/*
 * Carries one record between a sending user and an accepting user, each described by an id, a name
 * and a picture, together with a body text and the name and picture of a gift. It is a plain
 * holder with no logic: setters store what they get and getters hand it back, so every field is
 * null until set.
 */
package com.elderix.tutuyue.bean;

public class GaobaiInfo {
    private String send_userid;
    private String send_username;
    private String send_user_pic;
    /**
     * The accpet_ fields mirror the send_ fields one for one, so filling only one side leaves the
     * other side null.
     */
    private String accpet_userid;
    private String accpet_user_pic;
    private String accpet_username;
    /**
     * body is stored exactly as given, with no length limit or trimming.
     */
    private String body;
    private String gift_pic;
    private String gift_name;

    public String getSend_userid() {
        return send_userid;
    }

    public void setSend_userid(String send_userid) {
        this.send_userid = send_userid;
    }

    public String getSend_user_pic() {
        return send_user_pic;
    }

    public void setSend_user_pic(String send_user_pic) {
        this.send_user_pic = send_user_pic;
    }

    public String getSend_username() {
        return send_username;
    }

    public void setSend_username(String send_username) {
        this.send_username = send_username;
    }

    public String getAccpet_userid() {
        return accpet_userid;
    }

    public void setAccpet_userid(String accpet_userid) {
        this.accpet_userid = accpet_userid;
    }

    public String getAccpet_user_pic() {
        return accpet_user_pic;
    }

    public void setAccpet_user_pic(String accpet_user_pic) {
        this.accpet_user_pic = accpet_user_pic;
    }

    public String getAccpet_username() {
        return accpet_username;
    }

    public void setAccpet_username(String accpet_username) {
        this.accpet_username = accpet_username;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getGift_pic() {
        return gift_pic;
    }

    public void setGift_pic(String gift_pic) {
        this.gift_pic = gift_pic;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }
}
