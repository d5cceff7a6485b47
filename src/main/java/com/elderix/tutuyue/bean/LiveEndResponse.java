/*
 * Holds three text values, inroom_number, money_dm and fans_number, with plain getters and
 * setters; all are Strings, so numeric use needs parsing by the caller, and each is null until
 * set.
 */
package com.elderix.tutuyue.bean;

public class LiveEndResponse {

    private String inroom_number;
    private String money_dm;
    private String fans_number;

    public String getInroom_number() {
        return inroom_number;
    }

    public void setInroom_number(String inroom_number) {
        this.inroom_number = inroom_number;
    }

    public String getMoney_dm() {
        return money_dm;
    }

    public void setMoney_dm(String money_dm) {
        this.money_dm = money_dm;
    }

    public String getFans_number() {
        return fans_number;
    }

    public void setFans_number(String fans_number) {
        this.fans_number = fans_number;
    }
}
