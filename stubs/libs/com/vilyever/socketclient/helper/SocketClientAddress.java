// Stands in for the vilyever socket client library: remote address and connect timeout.
package com.vilyever.socketclient.helper;

public class SocketClientAddress {

    private String remoteIP;
    private String remotePort;
    private int connectionTimeout = 15000;

    public String getRemoteIP() {
        return remoteIP;
    }

    public void setRemoteIP(String remoteIP) {
        this.remoteIP = remoteIP;
    }

    public String getRemotePort() {
        return remotePort;
    }

    public void setRemotePort(String remotePort) {
        this.remotePort = remotePort;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }
}
