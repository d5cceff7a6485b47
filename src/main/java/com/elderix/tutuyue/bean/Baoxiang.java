/*
 * Mutable holder for one grouped entry: an int id, a group name and key, three value Strings, an
 * int order and a create_sys String. The full constructor takes the fields in declaration order,
 * and the no-argument one leaves Strings null and ints 0. Getters and setters pass values through
 * unchanged.
 */
package com.elderix.tutuyue.bean;

public class Baoxiang {
    private int id;
    private String group_name;
    private String group_key;
    /**
     * group_values, group_values_one and group_values_two are three independent Strings. Nothing
     * here ties them to each other or to group_key, so any pairing rule lives with the caller.
     */
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    /**
     * group_order is a primitive int that stays 0 when the no-argument constructor is used, so
     * unset entries all tie at 0 under any ordering by this field.
     */
    private int group_order;
    private String create_sys;

    public Baoxiang(int id, String group_name, String group_key, String group_values, String group_values_one, String group_values_two, int group_order, String create_sys) {
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
    }

    public Baoxiang() {
    }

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
