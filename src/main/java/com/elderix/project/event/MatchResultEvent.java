/*
 * Immutable event holding one code string, fixed in the constructor.
 */
package com.elderix.project.event;

public class MatchResultEvent {

    private String code;

    public MatchResultEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
