/*
 * Holds one owned avatar frame item shaped like MyCarResponse. have_base_id and day have no setter
 * or constructor, so only reflection fills them. frameUrl and frameName are changed through
 * setters, as are the two independent flags checked and selected, which both start false.
 */
package com.elderix.tutuyue.bean;

/**
 * 我的头像框：have_base_id、day 来自服务器，frameUrl、frameName 由商城数据补全
 */
public class MyUserFrameResponse {

    private String have_base_id;
    private String day;
    private String frameUrl;
    private String frameName;
    private boolean checked;
    private boolean selected;

    public String getHave_base_id() {
        return have_base_id;
    }

    public String getDay() {
        return day;
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public void setFrameUrl(String frameUrl) {
        this.frameUrl = frameUrl;
    }

    public String getFrameName() {
        return frameName;
    }

    public void setFrameName(String frameName) {
        this.frameName = frameName;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
