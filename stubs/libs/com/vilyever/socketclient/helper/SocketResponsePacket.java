// Stands in for the vilyever socket client library: one received packet, up to and including the trailer.
package com.vilyever.socketclient.helper;

public class SocketResponsePacket {

    private final byte[] data;
    private final String message;

    public SocketResponsePacket(byte[] data, String message) {
        this.data = data;
        this.message = message;
    }

    public byte[] getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }
}
