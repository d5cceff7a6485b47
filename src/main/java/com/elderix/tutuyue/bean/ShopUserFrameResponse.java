/*
 * Holds one grouped entry: a boxed Long _id that may be null, a String id, group name, key and
 * value strings, an order string, a create_sys string and two booleans. The full constructor fills
 * every field except isSelect, which starts false and changes only through setSelect. isChecked
 * has two accessor pairs that read and write the same field, so either pair sees changes made
 * through the other.
 */
package com.elderix.tutuyue.bean;

public class ShopUserFrameResponse {

    /**
     * The first parameter, id, goes to _id and the second, id1, goes to id, so argument order
     * decides which identifier lands where. For example, (5L, "a", ...) gives _id 5 and id "a".
     */
    public ShopUserFrameResponse(Long id, String id1, String groupid, String group_name, String group_key, String group_values, String group_values_one, String group_values_two, String group_order, String create_sys, boolean isChecked) {
        this._id = id;
        this.id = id1;
        this.groupid = groupid;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
        this.isChecked = isChecked;
    }

    private Long _id;
    private String id;
    private String groupid;
    private String group_name;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    /**
     * Kept as text. Compared as strings, "10" sorts before "9", so numeric order needs parsing.
     */
    private String group_order;
    private String create_sys;
    private boolean isChecked;
    /**
     * Separate from isChecked and left out of the full constructor, so it reads false until
     * setSelect is called.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Leaves every reference field null and both booleans false.
     */
    public ShopUserFrameResponse() {
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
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

    public String getGroup_order() {
        return group_order;
    }

    public void setGroup_order(String group_order) {
        this.group_order = group_order;
    }

    public String getCreate_sys() {
        return create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }

    /**
     * Uses the same field as isChecked() and setChecked(). This pair exposes it under get/set
     * names, so a change through either pair is seen by both.
     */
    public boolean getIsChecked() {
        return this.isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

}
