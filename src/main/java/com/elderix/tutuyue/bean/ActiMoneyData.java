/*
 * Groups a name with three pairs of String values, one pair for each of the tiers one, two and
 * three, each pairing an acti value with its matching money value. Every field is a String stored
 * exactly as given, so any numeric use needs parsing by the caller.
 */
package com.elderix.tutuyue.bean;

public class ActiMoneyData {
    private String group_name;
    /**
     * The constructor takes the pairs in the order acti then money for each tier in turn. Swapping
     * two of these same-typed String arguments still compiles but silently mismatches a pair.
     */
    private String one_acti;
    private String one_acti_money;
    private String two_acti;
    private String two_acti_money;
    private String three_acti;
    private String three_acti_money;


    public ActiMoneyData(String group_name, String one_acti, String one_acti_money, String two_acti, String two_acti_money, String three_acti, String three_acti_money) {
        this.group_name = group_name;
        this.one_acti = one_acti;
        this.one_acti_money = one_acti_money;
        this.two_acti = two_acti;
        this.two_acti_money = two_acti_money;
        this.three_acti = three_acti;
        this.three_acti_money = three_acti_money;
    }

    /**
     * Leaves all seven fields null; callers fill them through the setters afterwards.
     */
    public ActiMoneyData() {

    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getOne_acti() {
        return one_acti;
    }

    public void setOne_acti(String one_acti) {
        this.one_acti = one_acti;
    }

    public String getOne_acti_money() {
        return one_acti_money;
    }

    public void setOne_acti_money(String one_acti_money) {
        this.one_acti_money = one_acti_money;
    }

    public String getTwo_acti() {
        return two_acti;
    }

    public void setTwo_acti(String two_acti) {
        this.two_acti = two_acti;
    }

    public String getTwo_acti_money() {
        return two_acti_money;
    }

    public void setTwo_acti_money(String two_acti_money) {
        this.two_acti_money = two_acti_money;
    }

    public String getThree_acti() {
        return three_acti;
    }

    public void setThree_acti(String three_acti) {
        this.three_acti = three_acti;
    }

    public String getThree_acti_money() {
        return three_acti_money;
    }

    public void setThree_acti_money(String three_acti_money) {
        this.three_acti_money = three_acti_money;
    }
}
