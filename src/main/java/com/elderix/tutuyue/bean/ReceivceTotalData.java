/*
 * Holds two totals, accpet_count_redbag and money_accpet_bag, both as text with plain accessors.
 * Any sum or comparison needs parsing by the caller, and that parsing fails on null.
 */
package com.elderix.tutuyue.bean;

public class ReceivceTotalData {
    private String accpet_count_redbag;
    private String money_accpet_bag;

    public String getAccpet_count_redbag() {
        return accpet_count_redbag;
    }

    public void setAccpet_count_redbag(String accpet_count_redbag) {
        this.accpet_count_redbag = accpet_count_redbag;
    }

    public String getMoney_accpet_bag() {
        return money_accpet_bag;
    }

    public void setMoney_accpet_bag(String money_accpet_bag) {
        this.money_accpet_bag = money_accpet_bag;
    }
}
