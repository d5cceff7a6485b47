/*
 * Plain holder for one grouped icon entry: an id plus a group name, key and values, all kept as
 * strings. It can be built empty and filled through its setters, or filled all at once through the
 * four-argument constructor.
 */
package com.elderix.project.model;

public class McvIconData {
    private String group_name;
    private String group_key;
    private String group_values;
    private String id;

    /**
     * Argument order is id, name, key, values, which differs from the field order above, so
     * callers must pass the id first.
     */
    public McvIconData(String id, String group_name, String group_key, String group_values) {
        this.id=id;
        this.group_name = group_name;
        this.group_key = group_key;
        this.group_values = group_values;
    }

    /**
     * Leaves every field null until its setter is called.
     */
    public McvIconData() {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
