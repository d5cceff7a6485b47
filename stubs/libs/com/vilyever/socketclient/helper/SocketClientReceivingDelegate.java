// Stands in for the vilyever socket client library: receiving delegate.
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientReceivingDelegate {

    void onReceivePacketBegin(SocketClient client, SocketResponsePacket packet);

    void onReceivePacketEnd(SocketClient client, SocketResponsePacket packet);

    void onReceivePacketCancel(SocketClient client, SocketResponsePacket packet);

    void onReceivingPacketInProgress(SocketClient client, SocketResponsePacket packet, float progress, int receivedLength);
}
