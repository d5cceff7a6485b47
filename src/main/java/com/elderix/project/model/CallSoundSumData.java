/*
 * Carries call summary figures as Strings (a rate, a count, a total time and a money total) plus
 * an int field named one; it has plain accessors and no list row type.
 */
package com.elderix.project.model;

public class CallSoundSumData {

    /**
     * All totals are Strings, so sums need parsing, and a missing one reads as null, not zero.
     */
    private String call_rate;
    private int one;
    private String call_number;
    private String call_time_sum;
    private String user_get_momey_sum;

    public String getCall_rate() {
        return call_rate;
    }

    public void setCall_rate(String call_rate) {
        this.call_rate = call_rate;
    }

    public int getOne() {
        return one;
    }

    public void setOne(int one) {
        this.one = one;
    }

    public String getCall_number() {
        return call_number;
    }

    public void setCall_number(String call_number) {
        this.call_number = call_number;
    }

    public String getCall_time_sum() {
        return call_time_sum;
    }

    public void setCall_time_sum(String call_time_sum) {
        this.call_time_sum = call_time_sum;
    }

    public String getUser_get_momey_sum() {
        return user_get_momey_sum;
    }

    public void setUser_get_momey_sum(String user_get_momey_sum) {
        this.user_get_momey_sum = user_get_momey_sum;
    }
}
