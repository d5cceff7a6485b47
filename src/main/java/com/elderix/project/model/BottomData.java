/*
 * Holds a title and id fixed at construction, plus a checked flag that is the only field able to
 * change afterwards, through setChecked.
 */
package com.elderix.project.model;

public class BottomData {

    private String title;
    private String id;
    private boolean checked;

    public BottomData(String title, String id, boolean checked) {
        this.title = title;
        this.id = id;
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
