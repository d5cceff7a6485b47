/*
 * Carries one code string, fixed at construction, with a getter only.
 */
package com.elderix.project.event;

public class ConcernEvent {

    private String code;

    public ConcernEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
