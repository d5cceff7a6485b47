// Stands in for the vilyever socket client library: read strategy, trailer and timeouts.
package com.vilyever.socketclient.helper;

public class SocketPacketHelper {

    /**
     * Only AutoReadToTrailer exists in this stub, while the library's enum also offers Manually
     * and AutoReadByLength.
     */
    public enum ReadStrategy {
        AutoReadToTrailer
    }

    private ReadStrategy readStrategy = ReadStrategy.AutoReadToTrailer;
    private byte[] receiveTrailerData;
    private long receiveTimeout;
    private boolean receiveTimeoutEnabled;
    private long sendTimeout;
    private boolean sendTimeoutEnabled;

    public void setReadStrategy(ReadStrategy readStrategy) {
        this.readStrategy = readStrategy;
    }

    public byte[] getReceiveTrailerData() {
        return receiveTrailerData;
    }

    public void setReceiveTrailerData(byte[] receiveTrailerData) {
        this.receiveTrailerData = receiveTrailerData;
    }

    public long getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(long receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    public boolean isReceiveTimeoutEnabled() {
        return receiveTimeoutEnabled;
    }

    public void setReceiveTimeoutEnabled(boolean receiveTimeoutEnabled) {
        this.receiveTimeoutEnabled = receiveTimeoutEnabled;
    }

    public long getSendTimeout() {
        return sendTimeout;
    }

    public void setSendTimeout(long sendTimeout) {
        this.sendTimeout = sendTimeout;
    }

    public boolean isSendTimeoutEnabled() {
        return sendTimeoutEnabled;
    }

    public void setSendTimeoutEnabled(boolean sendTimeoutEnabled) {
        this.sendTimeoutEnabled = sendTimeoutEnabled;
    }
}
