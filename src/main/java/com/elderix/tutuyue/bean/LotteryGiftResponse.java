/*
 * Wraps two lists, acti_data of ActiDataBean and acti_money of ActiMoneyData; setters store the
 * given list itself and getters return it, so changes through either reference show in both.
 */
package com.elderix.tutuyue.bean;

import java.util.List;

public class LotteryGiftResponse {

    private List<ActiDataBean> acti_data;
    private List<ActiMoneyData> acti_money;

    public List<ActiMoneyData> getActi_money() {
        return acti_money;
    }

    public void setActi_money(List<ActiMoneyData> acti_money) {
        this.acti_money = acti_money;
    }

    public List<ActiDataBean> getActi_data() {
        return acti_data;
    }

    public void setActi_data(List<ActiDataBean> acti_data) {
        this.acti_data = acti_data;
    }


}
