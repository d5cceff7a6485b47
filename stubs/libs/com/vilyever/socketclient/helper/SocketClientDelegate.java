// Stands in for the vilyever socket client library: connection delegate.
package com.vilyever.socketclient.helper;

import androidx.annotation.NonNull;

import com.vilyever.socketclient.SocketClient;

public interface SocketClientDelegate {

    void onConnected(SocketClient client);

    void onDisconnected(SocketClient client);

    void onResponse(SocketClient client, @NonNull SocketResponsePacket responsePacket);
}
