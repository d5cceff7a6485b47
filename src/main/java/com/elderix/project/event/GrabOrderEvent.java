/*
 * Wraps one SocketEvent under the GrabOrderEvent type, so it is distinct by class from the other
 * wrappers; the setter can swap the wrapped value.
 */
package com.elderix.project.event;

import com.elderix.tutuyue.bean.eventbus.SocketEvent;

public class GrabOrderEvent {

    private SocketEvent socketEvent;

    public GrabOrderEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }

    public SocketEvent getSocketEvent() {
        return socketEvent;
    }

    public void setSocketEvent(SocketEvent socketEvent) {
        this.socketEvent = socketEvent;
    }
}
