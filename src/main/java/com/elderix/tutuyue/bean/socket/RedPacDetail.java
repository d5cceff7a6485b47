/*
 * Holds one record as plain mutable fields with getters and setters; nothing is computed or
 * checked, so each getter returns exactly what was last set.
 */
package com.elderix.tutuyue.bean.socket;

public class RedPacDetail {

    /**
     * String fields stay null until their setters run.
     */
    private String sendred_id;
    private String red_bag_expl;
    /**
     * Field names are used verbatim in accessor names, e.g. accpetusernmae gives
     * getAccpetusernmae, so callers must match that spelling.
     */
    private String senduserid;
    private String accpetuserid;
    private String accpetusernmae;
    private String accpetuser_pic;
    private String accpetuser_fram_pic;
    private String typeid;
    /**
     * A String, unlike one_number, so it is kept as text with no numeric conversion.
     */
    private String bag_number;
    /**
     * The only numeric field, a double, so it can hold fractions but is subject to binary
     * rounding, e.g. 0.1 is stored only approximately; it is 0.0 when never set.
     */
    private double one_number;
    /**
     * Stored as raw text; this class does no parsing or format check.
     */
    private String createtime;

    public String getSendred_id() {
        return sendred_id;
    }

    public void setSendred_id(String sendred_id) {
        this.sendred_id = sendred_id;
    }

    public String getRed_bag_expl() {
        return red_bag_expl;
    }

    public void setRed_bag_expl(String red_bag_expl) {
        this.red_bag_expl = red_bag_expl;
    }

    public String getSenduserid() {
        return senduserid;
    }

    public void setSenduserid(String senduserid) {
        this.senduserid = senduserid;
    }

    public String getAccpetuserid() {
        return accpetuserid;
    }

    public void setAccpetuserid(String accpetuserid) {
        this.accpetuserid = accpetuserid;
    }

    public String getAccpetusernmae() {
        return accpetusernmae;
    }

    public void setAccpetusernmae(String accpetusernmae) {
        this.accpetusernmae = accpetusernmae;
    }

    public String getAccpetuser_pic() {
        return accpetuser_pic;
    }

    public void setAccpetuser_pic(String accpetuser_pic) {
        this.accpetuser_pic = accpetuser_pic;
    }

    public String getAccpetuser_fram_pic() {
        return accpetuser_fram_pic;
    }

    public void setAccpetuser_fram_pic(String accpetuser_fram_pic) {
        this.accpetuser_fram_pic = accpetuser_fram_pic;
    }

    public String getTypeid() {
        return typeid;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }

    public String getBag_number() {
        return bag_number;
    }

    public void setBag_number(String bag_number) {
        this.bag_number = bag_number;
    }

    public double getOne_number() {
        return one_number;
    }

    public void setOne_number(double one_number) {
        this.one_number = one_number;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
