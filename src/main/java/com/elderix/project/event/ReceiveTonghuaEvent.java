/*
 * Carries a single code string, set once in the constructor and never changed.
 */
package com.elderix.project.event;

public class ReceiveTonghuaEvent {

    private String code;

    public ReceiveTonghuaEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
