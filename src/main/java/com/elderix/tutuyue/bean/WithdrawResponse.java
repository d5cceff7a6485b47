/*
 * Holds one record as plain fields with getters and setters: an id, a user id, a state, a creation
 * time and two amounts kept as Strings, which must be parsed before any arithmetic. No logic is
 * attached, so nothing checks that the amounts or the state are well formed.
 */
package com.elderix.tutuyue.bean;

public class WithdrawResponse {

    private String m_id;
    private String userid;
    private String moneyall;
    private String date_state;


    /**
     * A primitive long, so an unset value reads as 0 rather than null. This class does not fix its
     * unit or epoch.
     */
    private long createtime;
    private String king_money;
    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }


    public String getKing_money() {
        return king_money;
    }

    public void setKing_money(String king_money) {
        this.king_money = king_money;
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

    public String getDate_state() {
        return date_state;
    }

    public void setDate_state(String date_state) {
        this.date_state = date_state;
    }
}
