// Stands in for the vilyever socket client library: a packet queued for sending, sent byte for byte.
package com.vilyever.socketclient.helper;

public class SocketPacket {

    private final byte[] data;

    public SocketPacket(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
