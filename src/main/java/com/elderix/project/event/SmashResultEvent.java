/*
 * Wraps one SocketEvent fixed at construction; unlike the similar wrappers it exposes it as
 * getEvent and has no setter.
 */
package com.elderix.project.event;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

public class SmashResultEvent {

    private SocketEvent event;

    public SmashResultEvent(SocketEvent event) {
        this.event = event;
    }

    public SocketEvent getEvent() {
        return event;
    }
}
