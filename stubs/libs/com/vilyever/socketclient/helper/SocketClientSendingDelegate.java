// Stands in for the vilyever socket client library: sending delegate.
package com.vilyever.socketclient.helper;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientSendingDelegate {

    void onSendPacketBegin(SocketClient client, SocketPacket packet);

    void onSendPacketCancel(SocketClient client, SocketPacket packet);

    void onSendingPacketInProgress(SocketClient client, SocketPacket packet, float progress, int sendedLength);

    void onSendPacketEnd(SocketClient client, SocketPacket packet);
}
