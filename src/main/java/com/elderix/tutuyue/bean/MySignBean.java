/*
 * Holds a userid (an int here, unlike the String ids in the other beans), a hostname and seven int
 * fields, condition_one to condition_seven, each with its own getter and setter.
 */
package com.elderix.tutuyue.bean;

public class MySignBean {

    private int userid;
    private String hostname;
    /**
     * The seven conditions are separate fields rather than an array, so code that walks them must
     * call each getter by name, and adding an eighth means a new field and accessor pair; all
     * start at 0 and take any int without checking.
     */
    private int condition_one;
    private int condition_two;
    private int condition_three;
    private int condition_four;
    private int condition_five;
    private int condition_six;
    private int condition_seven;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public int getCondition_one() {
        return condition_one;
    }

    public void setCondition_one(int condition_one) {
        this.condition_one = condition_one;
    }

    public int getCondition_two() {
        return condition_two;
    }

    public void setCondition_two(int condition_two) {
        this.condition_two = condition_two;
    }

    public int getCondition_three() {
        return condition_three;
    }

    public void setCondition_three(int condition_three) {
        this.condition_three = condition_three;
    }

    public int getCondition_four() {
        return condition_four;
    }

    public void setCondition_four(int condition_four) {
        this.condition_four = condition_four;
    }

    public int getCondition_five() {
        return condition_five;
    }

    public void setCondition_five(int condition_five) {
        this.condition_five = condition_five;
    }

    public int getCondition_six() {
        return condition_six;
    }

    public void setCondition_six(int condition_six) {
        this.condition_six = condition_six;
    }

    public int getCondition_seven() {
        return condition_seven;
    }

    public void setCondition_seven(int condition_seven) {
        this.condition_seven = condition_seven;
    }
}
