/*
 * Holds one expense record with String ids, amounts and state, plus a long creation time, and
 * gives a fixed item type to a multi-type adapter.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExpensesRecordResponse implements MultiItemEntity {

    /**
     * Unlike in ExchangeMoneyResponse, both ids are Strings here, so compare them with equals and
     * convert them before matching against that class's int ids.
     */
    private String m_id;
    private String userid;

    private String moneyall;
    private String date_state;
    private String king_money;
    private long createtime;

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
    }

    public String getDate_state() {
        return date_state;
    }

    public void setDate_state(String date_state) {
        this.date_state = date_state;
    }

    public String getKing_money() {
        return king_money;
    }

    public void setKing_money(String king_money) {
        this.king_money = king_money;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    /**
     * Always 5, whatever date_state holds, so every expense row uses one layout.
     */
    @Override
    public int getItemType() {
        return 5;
    }
}
