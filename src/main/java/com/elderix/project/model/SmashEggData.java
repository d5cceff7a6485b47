/*
 * Plain holder for one smash-egg configuration entry: a group key, two value strings and an index,
 * all kept as strings and set only through setters.
 */
package com.elderix.project.model;

public class SmashEggData {
    private String group_key;
    private String group_values;
    private String group_values_one;
    /**
     * Stored as text, so ordering by it needs a parse to a number first.
     */
    private String indexnumber;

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

    public String getIndexnumber() {
        return indexnumber;
    }

    /**
     * Takes the index as a string, with no check that it holds a number.
     */
    public void setIndexnumber(String indexnumber) {
        this.indexnumber = indexnumber;
    }
}
