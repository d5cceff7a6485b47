/*
 * Holds one money record with int ids, two amounts as text and a long creation time, and reports
 * itself as one fixed item type to a multi-type adapter.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ExchangeMoneyResponse implements MultiItemEntity {

    private int m_id;
    private int userid;

    private String moneyall;
    private String king_money;
    private long createtime;

    public int getM_id() {
        return m_id;
    }

    public void setM_id(int m_id) {
        this.m_id = m_id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getMoneyall() {
        return moneyall;
    }

    public void setMoneyall(String moneyall) {
        this.moneyall = moneyall;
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
     * Fixed at 7, while ExpensesRecordResponse uses 5, so the two can share one multi-type adapter
     * with distinct layouts.
     */
    @Override
    public int getItemType() {
        return 7;
    }
}
