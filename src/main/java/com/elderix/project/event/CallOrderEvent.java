/*
 * Wraps one SocketEvent in its own type, so code handling several such wrappers can tell this one
 * apart by class; the setter can replace the wrapped value.
 */
package com.elderix.project.event;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

public class CallOrderEvent {

    private SocketEvent socketEvent;

    public CallOrderEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }

    public SocketEvent getSocketEvent() {
        return socketEvent;
    }

    public void setSocketEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }
}
