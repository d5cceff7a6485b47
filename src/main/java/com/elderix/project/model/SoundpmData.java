/*
 * A mutable bean for one grouped entry: an identifier, a group name and key, three value strings,
 * an order string, a create_sys string, and a UI checked flag. Every getter and setter reads or
 * writes its field directly, with no validation, copying or conversion. All data fields are
 * Strings, including group_order, so callers that sort numerically must parse it themselves.
 */
package com.elderix.project.model;

public class SoundpmData {
    /**
     * Neither constructor sets this, so it starts false. It is selection state, separate from the
     * data fields.
     */
    private boolean checked;
    private String id;
    private String group_name;
    private String group_key;
    private String group_values;
    private String group_values_one;
    private String group_values_two;
    private String group_order;
    private String create_sys;

    /**
     * Stores each argument exactly as given, nulls included, and leaves checked false.
     */
    public SoundpmData(String id, String group_name, String group_key, String group_values, String group_values_one, String group_values_two, String group_order, String create_sys) {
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
     * Leaves every String field null and checked false, so callers must fill values through the
     * setters.
     */
    public SoundpmData() {
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getId() {
        return this.id;
    }
	
    public void setId(String id) {
        this.id = id;
    }
	
    public String getGroup_name() {
        return this.group_name;
    }
	
    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
	
    public String getGroup_key() {
        return this.group_key;
    }
	
    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }
	
    public String getGroup_values() {
        return this.group_values;
    }
	
    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }
	
    public String getGroup_values_one() {
        return this.group_values_one;
    }
	
    public void setGroup_values_one(String group_values_one) {
        this.group_values_one = group_values_one;
    }
	
    public String getGroup_values_two() {
        return this.group_values_two;
    }
	
    public void setGroup_values_two(String group_values_two) {
        this.group_values_two = group_values_two;
    }
	
    public String getGroup_order() {
        return this.group_order;
    }
	
    public void setGroup_order(String group_order) {
        this.group_order = group_order;
    }
	
    public String getCreate_sys() {
        return this.create_sys;
    }
	
    public void setCreate_sys(String create_sys) {
        this.create_sys = create_sys;
    }
	
}
