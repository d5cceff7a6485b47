/*
 * Carries one call record as plain mutable state: every field is read and written only through its
 * own getter and setter, with no checks or derived values, so a value comes back exactly as it was
 * set. The money, price and time fields mix String, int and double types, so callers must parse
 * the String ones before doing any arithmetic.
 */
package com.elderix.tutuyue.bean;

public class CallDetailBean {
    private String call_id;
    private String userid_see;
    private String user_call_money;
    private String see_userid;
    /**
     * Start, stop and duration are unparsed text, and call_time is never computed from the start
     * and stop values here.
     */
    private String call_time_start;
    private String call_time_stop;
    private String call_time;
    private String call_pric;
    /**
     * An int, so unlike the two double fields below it cannot hold fractions; if never set, it
     * reads as 0.
     */
    private int call_free_money;
    /**
     * Both money fields are binary doubles, so a sum of many of them can drift by tiny fractions;
     * round before showing or comparing them.
     */
    private double ko_money;//实付金额
    private double user_get_momey;//收益

    /**
     * Primitive flags start as false, so a record whose flag was never set looks the same as one
     * explicitly set to false.
     */
    private boolean three_min;
    private boolean one_min;
    private boolean break_call;
    private boolean over_money;
    /**
     * Plain text, and no check here ties it to over_money.
     */
    private String over_time;

    public String getCall_id() {
        return call_id;
    }

    public void setCall_id(String call_id) {
        this.call_id = call_id;
    }

    public String getUserid_see() {
        return userid_see;
    }

    public void setUserid_see(String userid_see) {
        this.userid_see = userid_see;
    }

    public String getUser_call_money() {
        return user_call_money;
    }

    public void setUser_call_money(String user_call_money) {
        this.user_call_money = user_call_money;
    }

    public String getSee_userid() {
        return see_userid;
    }

    public void setSee_userid(String see_userid) {
        this.see_userid = see_userid;
    }

    public String getCall_time_start() {
        return call_time_start;
    }

    public void setCall_time_start(String call_time_start) {
        this.call_time_start = call_time_start;
    }

    public String getCall_time_stop() {
        return call_time_stop;
    }

    public void setCall_time_stop(String call_time_stop) {
        this.call_time_stop = call_time_stop;
    }

    public String getCall_time() {
        return call_time;
    }

    public void setCall_time(String call_time) {
        this.call_time = call_time;
    }

    public String getCall_pric() {
        return call_pric;
    }

    public void setCall_pric(String call_pric) {
        this.call_pric = call_pric;
    }

    public int getCall_free_money() {
        return call_free_money;
    }

    public void setCall_free_money(int call_free_money) {
        this.call_free_money = call_free_money;
    }

    public double getKo_money() {
        return ko_money;
    }

    public void setKo_money(double ko_money) {
        this.ko_money = ko_money;
    }

    public double getUser_get_momey() {
        return user_get_momey;
    }

    public void setUser_get_momey(double user_get_momey) {
        this.user_get_momey = user_get_momey;
    }

    public boolean isThree_min() {
        return three_min;
    }

    public void setThree_min(boolean three_min) {
        this.three_min = three_min;
    }

    public boolean isOne_min() {
        return one_min;
    }

    public void setOne_min(boolean one_min) {
        this.one_min = one_min;
    }

    public boolean isBreak_call() {
        return break_call;
    }

    public void setBreak_call(boolean break_call) {
        this.break_call = break_call;
    }

    public boolean isOver_money() {
        return over_money;
    }

    public void setOver_money(boolean over_money) {
        this.over_money = over_money;
    }

    public String getOver_time() {
        return over_time;
    }

    public void setOver_time(String over_time) {
        this.over_time = over_time;
    }
}
