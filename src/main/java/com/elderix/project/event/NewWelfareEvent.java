/*
 * Pairs a code string with an img string; both are set only in the constructor and read through
 * getters.
 */
package com.elderix.project.event;

public class NewWelfareEvent {

    private String code;
    private String img;

    public NewWelfareEvent(String code, String img) {
        this.code = code;
        this.img = img;
    }

    public String getCode() {
        return code;
    }

    public String getImg() {
        return img;
    }
}
