/*
 * Immutable event holding one message string, fixed in the constructor.
 */
package com.elderix.project.event;

public class ExchangeTxtEvent {

    private String msg;

    public ExchangeTxtEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
