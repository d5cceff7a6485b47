/*
 * Holds one group_key string, given to the constructor or set later; the no-argument constructor
 * leaves it null.
 */
package com.elderix.project.model;

public class SoundExpData {

    private String group_key;

    public SoundExpData(String group_key) {
        this.group_key = group_key;
    }

    public SoundExpData() {
    }

    public String getGroup_key() {
        return this.group_key;
    }

    public void setGroup_key(String group_key) {
        this.group_key = group_key;
    }
}
