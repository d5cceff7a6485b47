/*
 * Describes one recharge record row, with m_id, userid, moneyall and king_money as text plus a
 * long createtime. It implements the adapter library's MultiItemEntity, so a multi-type list
 * adapter can choose the row's layout from getItemType.
 */
package com.elderix.tutuyue.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RechargeRecordResponse implements MultiItemEntity{
    private String m_id;
    private String userid;
    private String moneyall;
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
     * Always returns 4, so every record uses the view type registered under 4. Changing this value
     * requires the adapter's registration to change with it.
     */
    @Override
    public int getItemType() {
        return 4;
    }
}
