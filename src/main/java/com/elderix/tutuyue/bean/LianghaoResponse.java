/*
 * Holds three text values, number_id, number_exp and number_money, each null until set;
 * number_money is a String, so callers parse it before doing arithmetic.
 */
package com.elderix.tutuyue.bean;

public class LianghaoResponse {

    private String number_id;
    private String number_exp;
    private String number_money;

    public String getNumber_id() {
        return number_id;
    }

    public void setNumber_id(String number_id) {
        this.number_id = number_id;
    }

    public String getNumber_exp() {
        return number_exp;
    }

    public void setNumber_exp(String number_exp) {
        this.number_exp = number_exp;
    }

    public String getNumber_money() {
        return number_money;
    }

    public void setNumber_money(String number_money) {
        this.number_money = number_money;
    }
}
