/*
 * Holds one row of key-value settings: an int id, a name and key, three value strings, an int
 * group_order and create_sys. Unset ints read 0 and unset strings null.
 */
package com.elderix.tutuyue.bean;

/**
 * 会员权益
 */
public class MemberRightsResponse {
    private int id;
    private String group_name;
    private String group_key;
    /**
     * group_values, group_values_one and group_values_two are three independent strings with the
     * same names as fields of MenureserveResponse.FootBean; none is split from or joined into
     * another.
     */
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    /**
     * group_order is only stored; this class does not sort by it or compare instances, so ordering
     * a list of these is left to the caller.
     */
    private int group_order;
    private String create_sys;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_key() {
        return group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }

    public String getGroup_values() {
        return group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public String getGroup_values_one() {
        return group_values_one;
    }

    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }

    public String getGroup_values_two() {
        return group_values_two;
    }

    public void setGroup_values_two(String group_values_two) {
        this.group_values_two = group_values_two;
    }

    public int getGroup_order() {
        return group_order;
    }

    public void setGroup_order(int group_order) {
        this.group_order = group_order;
    }

    public String getCreate_sys() {
        return create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }

}
