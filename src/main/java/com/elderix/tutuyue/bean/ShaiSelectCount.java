/*
 * Pairs a count string with a select flag; the count is fixed at construction, and only the flag
 * can change afterwards.
 */
package com.elderix.tutuyue.bean;

public class ShaiSelectCount {

    private String count;
    private boolean select;

    public ShaiSelectCount(String count, boolean select) {
        this.count = count;
        this.select = select;
    }

    public String getCount() {
        return count;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
