/*
 * Holds one tag record in the shared group layout, plus a checked flag that marks local selection.
 * The flag is outside the constructor, so every new tag starts unchecked, and code that lets a
 * user pick tags flips it through setChecked.
 */
package com.elderix.tutuyue.bean.baseKey;

public class TagAllBean {
    private int id;//数据的id
    private String group_name;//group 的名称
    private String group_key;//group 键值
    private String group_values;  /**android values值  */
    private String group_values_one;//android  图片等数据
    private String group_values_two;  /**javascript  图片数据  */
    /**
     * Text, not a number, so a sort by this field needs parsing. As strings, "10" orders before
     * "9".
     */
    private String group_order;//列表排序
    private String create_sys;  /**创建者 测试、运营、开发  */
    /**
     * Starts false on every instance, because neither constructor assigns it.
     */
    private boolean isChecked;

    /**
     * Copies the eight group arguments unchanged. The checked flag keeps its default of false.
     */
    public TagAllBean(int id, String group_name, String group_key, String group_values, String group_values_one, String group_values_two, String group_order, String create_sys) {
        this.id = id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
        this.group_values_one = group_values_one;
        this.group_values_two = group_values_two;
        this.group_order = group_order;
        this.create_sys = create_sys;
    }
    /**
     * Leaves the strings null, id at 0 and the flag false.
     */
    public TagAllBean() {
		super();
	}
	/**
	 * Boolean accessor pair: the flag is read with isChecked and written with setChecked.
	 */
	public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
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
}
