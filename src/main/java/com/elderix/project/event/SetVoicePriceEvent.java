/*
 * Carries a single code string, set once in the constructor and never changed.
 */
package com.elderix.project.event;

public class SetVoicePriceEvent {

    private String code;

    public SetVoicePriceEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
