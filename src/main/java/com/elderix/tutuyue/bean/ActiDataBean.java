/*
 * Holds one row as a mutable object with seven String fields and one int, read and written through
 * plain getters and setters that do no checks or conversion. The no-argument constructor leaves
 * every String null and group_order at 0. The seven-argument constructor fills every field except
 * number.
 */
package com.elderix.tutuyue.bean;

public class ActiDataBean {

    private String name;
    /**
     * number is the only field the seven-argument constructor skips, so it stays null until
     * setNumber is called, even on a fully constructed instance.
     */
    private String number;
    private String moneyall;
    private String gift_id;
    private String gift_number;
    /**
     * group_order is the only primitive field, so it can never be null; an unset value reads back
     * as 0 rather than null.
     */
    private int group_order;
    private String gfit_pic;
    private String gift_iocn;


    public ActiDataBean(String name, String moneyall, String gift_id, String gift_number, int group_order, String gfit_pic, String gift_iocn) {
        this.name = name;
        this.moneyall = moneyall;
        this.gift_id = gift_id;
        this.gift_number = gift_number;
        this.group_order = group_order;
        this.gfit_pic = gfit_pic;
        this.gift_iocn = gift_iocn;
    }

    public ActiDataBean() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_number() {
        return gift_number;
    }

    public void setGift_number(String gift_number) {
        this.gift_number = gift_number;
    }

    public int getGroup_order() {
        return group_order;
    }

    public void setGroup_order(int group_order) {
        this.group_order = group_order;
    }

    public String getGfit_pic() {
        return gfit_pic;
    }

    public void setGfit_pic(String gfit_pic) {
        this.gfit_pic = gfit_pic;
    }

    public String getGift_iocn() {
        return gift_iocn;
    }

    public void setGift_iocn(String gift_iocn) {
        this.gift_iocn = gift_iocn;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
