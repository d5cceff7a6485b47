/*
 * Immutable event holding one message string, fixed in the constructor.
 */
package com.elderix.project.event;

public class UpdateVoiceEvent {

    private String msg;

    public UpdateVoiceEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
