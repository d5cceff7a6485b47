/*
 * Event object carrying one code string, fixed at construction.
 */
package com.elderix.project.event;

public class CancelConcernEvent {

    private String code;

    public CancelConcernEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
