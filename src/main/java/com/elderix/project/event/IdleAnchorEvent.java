/*
 * Immutable event holding one message string, fixed in the constructor.
 */
package com.elderix.project.event;

public class IdleAnchorEvent {

    private String msg;

    public IdleAnchorEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
