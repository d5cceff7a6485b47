/*
 * Carries one message string, fixed at construction and only readable afterwards.
 */
package com.elderix.project.event;

public class CheckEditEvent {

    private String msg;

    public CheckEditEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
