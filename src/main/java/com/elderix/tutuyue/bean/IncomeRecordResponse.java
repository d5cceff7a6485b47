/*
 * Holds one income record, with money amounts as Strings and a numeric create time, and presents
 * itself to a multi-item list adapter through MultiItemEntity.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IncomeRecordResponse implements MultiItemEntity {

    private String m_id;
    private String userid;
    private String moneyall;
    private String king_money;
    /**
     * createtime is a long and reads 0 when it was never set.
     */
    private long createtime;
    private int typemoney;

    public int getTypemoney() {
        return typemoney;
    }

    public void setTypemoney(int typemoney) {
        this.typemoney = typemoney;
    }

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
     * Returns 6 whatever the field values are, so every income record is given the same view type
     * in the adapter.
     */
    @Override
    public int getItemType() {
        return 6;
    }
}
