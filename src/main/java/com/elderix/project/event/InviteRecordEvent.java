/*
 * Carries one message string, fixed at construction, with a getter only.
 */
package com.elderix.project.event;

public class InviteRecordEvent {

    private String msg;

    public InviteRecordEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
