/*
 * Holds one received-package record: sendred_id, accpetuserid, typename, one_number, a createtime,
 * and a username and user_pic for display. It has only plain getters and setters with no checks.
 * The types are mixed: userid is an int while accpetuserid and sendred_id are strings, so
 * comparing the ids needs a conversion.
 */
package com.elderix.tutuyue.bean;

public class ReceivcePkgData {
    private String sendred_id;
    private String accpetuserid;
    private String typename;
    private String one_number;
    /**
     * This is a primitive long, so a record that was never filled reads as 0 rather than null.
     */
    private long createtime;
    private String username;
    private String user_pic;
    /**
     * This is a primitive int, so it defaults to 0 and an unset id cannot be told apart from an id
     * of 0.
     */
    private int userid;

    public String getSendred_id() {
        return sendred_id;
    }

    public void setSendred_id(String sendred_id) {
        this.sendred_id = sendred_id;
    }

    public String getAccpetuserid() {
        return accpetuserid;
    }

    public void setAccpetuserid(String accpetuserid) {
        this.accpetuserid = accpetuserid;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public String getOne_number() {
        return one_number;
    }

    public void setOne_number(String one_number) {
        this.one_number = one_number;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
