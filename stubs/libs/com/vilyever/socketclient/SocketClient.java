// Stands in for the vilyever socket client library: a small TCP client on java.net.
package com.vilyever.socketclient;

import android.os.Handler;
import android.os.Looper;

import com.vilyever.socketclient.helper.SocketClientAddress;
import com.vilyever.socketclient.helper.SocketClientDelegate;
import com.vilyever.socketclient.helper.SocketClientReceivingDelegate;
import com.vilyever.socketclient.helper.SocketClientSendingDelegate;
import com.vilyever.socketclient.helper.SocketHeartBeatHelper;
import com.vilyever.socketclient.helper.SocketPacket;
import com.vilyever.socketclient.helper.SocketPacketHelper;
import com.vilyever.socketclient.helper.SocketResponsePacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Connects on a background thread, writes queued packets on a second one and reads on the
 * connecting thread. Incoming bytes are cut after each occurrence of the receive trailer. Every
 * delegate call is posted to the main looper, in the order the events happened.
 */
public class SocketClient {

    private static final int SEND_CHUNK = 8192;
    /** Queued by disconnect(): the writer closes the connection when it reaches it. */
    private static final SocketPacket CLOSE = new SocketPacket(new byte[0]);

    private final SocketClientAddress address = new SocketClientAddress();
    private final SocketPacketHelper socketPacketHelper = new SocketPacketHelper();
    /**
     * This stub never sends or checks a heartbeat: the helper is only held for callers to
     * configure, while the library sends its heartbeat packets on the set interval.
     */
    private final SocketHeartBeatHelper heartBeatHelper = new SocketHeartBeatHelper();
    private String charsetName = "UTF-8";

    private final List<SocketClientDelegate> delegates = new CopyOnWriteArrayList<>();
    private final List<SocketClientSendingDelegate> sendingDelegates = new CopyOnWriteArrayList<>();
    private final List<SocketClientReceivingDelegate> receivingDelegates = new CopyOnWriteArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Connection connection;

    public SocketClientAddress getAddress() {
        return address;
    }

    public SocketPacketHelper getSocketPacketHelper() {
        return socketPacketHelper;
    }

    public SocketHeartBeatHelper getHeartBeatHelper() {
        return heartBeatHelper;
    }

    public void setCharsetName(String charsetName) {
        this.charsetName = charsetName;
    }

    public synchronized boolean isConnected() {
        return connection != null && connection.connected;
    }

    public synchronized void connect() {
        if (connection != null) {
            return;
        }
        connection = new Connection();
        connection.start();
    }

    /** Closes the connection once the packets already queued are written. */
    public synchronized void disconnect() {
        if (connection != null) {
            connection.closeAfterQueued();
        }
    }

    public SocketPacket sendString(String message) {
        if (message == null) {
            return null;
        }
        return sendData(message.getBytes(Charset.forName(charsetName)));
    }

    public synchronized SocketPacket sendData(byte[] data) {
        if (data == null || connection == null || !connection.connected) {
            return null;
        }
        SocketPacket packet = new SocketPacket(data);
        connection.sendQueue.offer(packet);
        return packet;
    }

    public void registerSocketClientDelegate(SocketClientDelegate delegate) {
        if (delegate != null && !delegates.contains(delegate)) {
            delegates.add(delegate);
        }
    }

    public void removeSocketClientDelegate(SocketClientDelegate delegate) {
        delegates.remove(delegate);
    }

    public void registerSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        if (delegate != null && !sendingDelegates.contains(delegate)) {
            sendingDelegates.add(delegate);
        }
    }

    public void removeSocketClientSendingDelegate(SocketClientSendingDelegate delegate) {
        sendingDelegates.remove(delegate);
    }

    public void registerSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        if (delegate != null && !receivingDelegates.contains(delegate)) {
            receivingDelegates.add(delegate);
        }
    }

    public void removeSocketClientReceiveDelegate(SocketClientReceivingDelegate delegate) {
        receivingDelegates.remove(delegate);
    }

    private synchronized void onConnectionEnded(Connection ended) {
        if (connection == ended) {
            connection = null;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private static int indexOf(byte[] data, int length, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** One connection attempt and its lifetime; a reconnect makes a new one. */
    private class Connection {

        final LinkedBlockingQueue<SocketPacket> sendQueue = new LinkedBlockingQueue<>();
        final AtomicBoolean closed = new AtomicBoolean(false);
        final AtomicReference<SocketPacket> inFlight = new AtomicReference<>();
        final Socket socket = new Socket();
        volatile boolean connected;
        private volatile Thread writer;
        private Timer sendWatchdog;

        void start() {
            Thread reader = new Thread(this::run, "SocketClient-read");
            reader.setDaemon(true);
            reader.start();
        }

        private void run() {
            try {
                int port = Integer.parseInt(address.getRemotePort());
                InetSocketAddress remote = new InetSocketAddress(address.getRemoteIP(), port);
                socket.connect(remote, Math.max(0, address.getConnectionTimeout()));
                if (socketPacketHelper.isReceiveTimeoutEnabled() && socketPacketHelper.getReceiveTimeout() > 0) {
                    socket.setSoTimeout((int) Math.min(Integer.MAX_VALUE, socketPacketHelper.getReceiveTimeout()));
                }
                socket.setTcpNoDelay(true);
            } catch (Exception e) {
                finish();
                return;
            }
            if (closed.get()) {
                finish();
                return;
            }
            connected = true;
            post(() -> {
                for (SocketClientDelegate delegate : delegates) {
                    delegate.onConnected(SocketClient.this);
                }
            });
            writer = new Thread(this::writeLoop, "SocketClient-write");
            writer.setDaemon(true);
            writer.start();
            readLoop();
            finish();
        }

        private void readLoop() {
            byte[] buffer = new byte[4096];
            byte[] pending = new byte[8192];
            int pendingLength = 0;
            int scanFrom = 0;
            try {
                InputStream in = socket.getInputStream();
                while (!closed.get()) {
                    int read;
                    try {
                        read = in.read(buffer);
                    } catch (SocketTimeoutException timeout) {
                        // the remote has not said anything for the whole receive timeout
                        read = -1;
                    }
                    if (read < 0) {
                        cancelPartial(pending, pendingLength);
                        return;
                    }
                    if (pendingLength + read > pending.length) {
                        pending = Arrays.copyOf(pending, Math.max(pending.length * 2, pendingLength + read));
                    }
                    System.arraycopy(buffer, 0, pending, pendingLength, read);
                    pendingLength += read;

                    byte[] trailer = socketPacketHelper.getReceiveTrailerData();
                    if (trailer == null || trailer.length == 0) {
                        deliver(Arrays.copyOf(pending, pendingLength));
                        pendingLength = 0;
                        continue;
                    }
                    int start = 0;
                    int index;
                    while ((index = indexOf(pending, pendingLength, trailer, Math.max(start, scanFrom))) >= 0) {
                        int end = index + trailer.length;
                        deliver(Arrays.copyOfRange(pending, start, end));
                        start = end;
                    }
                    if (start > 0) {
                        System.arraycopy(pending, start, pending, 0, pendingLength - start);
                        pendingLength -= start;
                    }
                    // no trailer starts before this point of what is left
                    scanFrom = Math.max(0, pendingLength - trailer.length + 1);
                }
            } catch (IOException e) {
                // the connection is gone; finish() reports it
            }
        }

        private void cancelPartial(byte[] pending, int pendingLength) {
            if (pendingLength == 0) {
                return;
            }
            SocketResponsePacket cancelled = makePacket(Arrays.copyOf(pending, pendingLength));
            post(() -> {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivePacketCancel(SocketClient.this, cancelled);
                }
            });
        }

        private SocketResponsePacket makePacket(byte[] data) {
            return new SocketResponsePacket(data, new String(data, Charset.forName(charsetName)));
        }

        private void deliver(byte[] data) {
            SocketResponsePacket packet = makePacket(data);
            post(() -> {
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivePacketBegin(SocketClient.this, packet);
                }
                for (SocketClientReceivingDelegate delegate : receivingDelegates) {
                    delegate.onReceivePacketEnd(SocketClient.this, packet);
                }
                for (SocketClientDelegate delegate : delegates) {
                    delegate.onResponse(SocketClient.this, packet);
                }
            });
        }

        private void writeLoop() {
            try {
                OutputStream out = socket.getOutputStream();
                while (!closed.get()) {
                    SocketPacket packet = sendQueue.take();
                    if (packet == CLOSE) {
                        close();
                        return;
                    }
                    inFlight.set(packet);
                    if (closed.get()) {
                        return;
                    }
                    writePacket(out, packet);
                }
            } catch (IOException | InterruptedException e) {
                close();
            }
        }

        private void writePacket(OutputStream out, SocketPacket packet) throws IOException {
            byte[] data = packet.getData();
            post(() -> {
                for (SocketClientSendingDelegate delegate : sendingDelegates) {
                    delegate.onSendPacketBegin(SocketClient.this, packet);
                }
            });
            TimerTask timeout = null;
            if (socketPacketHelper.isSendTimeoutEnabled() && socketPacketHelper.getSendTimeout() > 0) {
                timeout = new TimerTask() {
                    @Override
                    public void run() {
                        // the write is stuck: the packet is given up with the connection
                        close();
                    }
                };
                synchronized (this) {
                    if (sendWatchdog == null) {
                        sendWatchdog = new Timer("SocketClient-send-timeout", true);
                    }
                    sendWatchdog.schedule(timeout, socketPacketHelper.getSendTimeout());
                }
            }
            try {
                int sent = 0;
                while (sent < data.length) {
                    int count = Math.min(SEND_CHUNK, data.length - sent);
                    out.write(data, sent, count);
                    sent += count;
                    final int sentLength = sent;
                    final float progress = sent / (float) data.length;
                    post(() -> {
                        for (SocketClientSendingDelegate delegate : sendingDelegates) {
                            delegate.onSendingPacketInProgress(SocketClient.this, packet, progress, sentLength);
                        }
                    });
                }
                out.flush();
            } finally {
                if (timeout != null) {
                    timeout.cancel();
                }
            }
            if (!closed.get() && inFlight.compareAndSet(packet, null)) {
                post(() -> {
                    for (SocketClientSendingDelegate delegate : sendingDelegates) {
                        delegate.onSendPacketEnd(SocketClient.this, packet);
                    }
                });
            }
        }

        void closeAfterQueued() {
            if (connected) {
                sendQueue.offer(CLOSE);
            } else {
                close();
            }
        }

        void close() {
            if (closed.compareAndSet(false, true)) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
                if (writer != null) {
                    writer.interrupt();
                }
            }
        }

        private void finish() {
            close();
            if (writer != null) {
                try {
                    writer.join(2000);
                } catch (InterruptedException ignored) {
                }
            }
            synchronized (this) {
                if (sendWatchdog != null) {
                    sendWatchdog.cancel();
                }
            }
            List<SocketPacket> unsent = new ArrayList<>();
            SocketPacket current = inFlight.getAndSet(null);
            if (current != null) {
                unsent.add(current);
            }
            sendQueue.drainTo(unsent);
            unsent.remove(CLOSE);
            connected = false;
            onConnectionEnded(this);
            post(() -> {
                for (SocketPacket packet : unsent) {
                    for (SocketClientSendingDelegate delegate : sendingDelegates) {
                        delegate.onSendPacketCancel(SocketClient.this, packet);
                    }
                }
                for (SocketClientDelegate delegate : delegates) {
                    delegate.onDisconnected(SocketClient.this);
                }
            });
        }
    }
}
