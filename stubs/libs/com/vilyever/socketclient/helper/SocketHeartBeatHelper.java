// Stands in for the vilyever socket client library: heartbeat settings (the callers keep sending off).
package com.vilyever.socketclient.helper;

public class SocketHeartBeatHelper {

    private long heartBeatInterval;
    private boolean sendHeartBeatEnabled;

    public void setHeartBeatInterval(long heartBeatInterval) {
        this.heartBeatInterval = heartBeatInterval;
    }

    public void setSendHeartBeatEnabled(boolean sendHeartBeatEnabled) {
        this.sendHeartBeatEnabled = sendHeartBeatEnabled;
    }
}
