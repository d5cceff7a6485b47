/*
 * Describes one selectable recharge option: group_key, group_values and money_free as text, plus
 * an isChecked flag. The four-argument constructor is the only one, so every instance starts with
 * all four values supplied.
 */
package com.elderix.tutuyue.bean;

public class RechargeData {
    private String group_key;//充值key
    private String group_values;//RMB对应钻石
    private String money_free;//是否有赠送钻石
    /**
     * setChecked changes only this instance, so keeping a single option checked across a list is
     * left to the caller.
     */
    private boolean isChecked;

    public RechargeData(String group_key, String group_values, String money_free, boolean isChecked) {
        this.group_key = group_key;
        this.group_values = group_values;
        this.money_free = money_free;
        this.isChecked = isChecked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_values() {
        return group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public String getMoney_free() {
        return money_free;
    }

    public void setMoney_free(String money_free) {
        this.money_free = money_free;
    }
}
