/*
 * Carries one record of string-valued group data with a Long key and a checked flag. Values enter
 * through the all-field constructor or the setters and leave through the getters, with no
 * validation or conversion in between. The flag can be read and written through two accessor
 * pairs.
 */
package com.elderix.tutuyue.bean;

public class ShopUserResponse {
    /**
     * Boxed Long, so it is null after the no-arg constructor until set_id runs; callers that unbox
     * it must check first.
     */
    private Long _id;
    private String id;  //唯一ID
    private String groupid;  //用户ID
    private String group_name;   //类型名字
    private String group_key;   //选项
    private String group_values;   //内容数据
    private String group_values_one;   //内容数据
    private String group_values_two;   //内容数据
    /**
     * Stored as a String, so comparing two of these compares text: "10" sorts before "9" unless
     * the caller parses them.
     */
    private String group_order;   //排序
    private String create_sys;
    private boolean isChecked;//是否选择

    /**
     * Assigns every field in declaration order and stores each argument as given, with no null
     * checks or trimming.
     */
    public ShopUserResponse(Long _id, String id, String groupid, String group_name, String group_key,
            String group_values, String group_values_one, String group_values_two, String group_order,
            String create_sys, boolean isChecked) {
        this._id = _id;
        this.id = id;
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

    /**
     * Leaves the strings and _id null and the flag false until setters run.
     */
    public ShopUserResponse() {
    }

    /**
     * isChecked/setChecked and getIsChecked/setIsChecked read and write this one field, so either
     * pair can be used and the two always agree.
     */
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

    public void setGroup_order(String group_order) {
        this.group_order = group_order;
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

    public String getCreate_sys() {
        return create_sys;
    }

    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }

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
