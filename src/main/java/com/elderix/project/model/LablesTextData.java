/*
 * Mutable holder of an id, a group_values string and a checked flag, each with its own getter and
 * setter.
 */
package com.elderix.project.model;

public class LablesTextData {

    private String id;
    private String group_values;
    /**
     * Neither constructor sets it, so it starts false until setChecked runs.
     */
    private boolean isChecked;

    public LablesTextData(String id, String group_values) {
        this.id = id;
        this.group_values = group_values;
    }

    /**
     * Leaves id and group_values null.
     */
    public LablesTextData() {
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroup_values() {
        return this.group_values;
    }

    public void setGroup_values(String group_values) {
        this.group_values = group_values;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
