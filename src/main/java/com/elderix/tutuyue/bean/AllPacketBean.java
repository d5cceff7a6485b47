/*
 * Flat record of fourteen String fields, some prefixed send and some prefixed accpet, plus shared
 * values such as typeid, bag_number, one_number, money_all and createtime. No constructor is
 * declared, so Java supplies the default one and every field starts null. Each getter returns its
 * field as stored and each setter overwrites it, with no parsing, checks or links between fields.
 */
package com.elderix.tutuyue.bean;

public class AllPacketBean {
    private String sendred_id;
    private String red_bag_expl;
    private String senduserid;
    private String accpetuserid;
    private String accpetusernmae;
    private String accpetuser_pic;
    private String accpetuser_fram_pic;
    private String typeid;
    /**
     * bag_number, one_number and money_all are kept as Strings. Nothing here parses them or
     * relates one to another, so any arithmetic or consistency check belongs to the caller.
     */
    private String bag_number;
    private String one_number;
    /**
     * createtime is stored as plain text with no enforced format, so any parsing must match
     * whatever text the source supplies.
     */
    private String createtime;
    private String senduser_pic;
    private String sendusername;
    private String money_all;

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

    public String getOne_number() {
        return one_number;
    }

    public void setOne_number(String one_number) {
        this.one_number = one_number;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }


    public String getSenduser_pic() {
        return senduser_pic;
    }

    public void setSenduser_pic(String senduser_pic) {
        this.senduser_pic = senduser_pic;
    }

    public String getSendusername() {
        return sendusername;
    }

    public void setSendusername(String sendusername) {
        this.sendusername = sendusername;
    }

    public String getMoney_all() {
        return money_all;
    }

    public void setMoney_all(String money_all) {
        this.money_all = money_all;
    }
}
