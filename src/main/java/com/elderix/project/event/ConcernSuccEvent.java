/*
 * Immutable event holding one code string, fixed in the constructor.
 */
package com.elderix.project.event;

public class ConcernSuccEvent {

    private String code;

    public ConcernSuccEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
