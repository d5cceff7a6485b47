// Stand-in for the NetEase call service that the NIM stand-in (stubs/libs) signs in to: the relay
// that carries a call's invitation, answer and hang-up between two signed-in apps.
package com.elderix.standin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Lines both ways (UTF-8), fields joined by "|", the last field taking the rest of the line.
 * "LOGIN|account" signs a connection in. "CALL|callee|type|extra" is answered "CALL|200|chatId",
 * and the callee gets "INCOMING|chatId|caller|type|extra"; a callee not signed in gives
 * "CALL|11001|0". "ACCEPT|chatId" from the callee tells the caller "ACK|chatId|callee|1";
 * "HANGUP|chatId" from the callee before it accepted tells the caller "ACK|chatId|callee|2"
 * (refused), any other tells the other side "HANGUP|chatId|account". A call not accepted within
 * ringMillis ends with "TIMEOUT|chatId|caller" to both sides.
 */
public class CallRelay {

    static final String OK = "200";
    static final String PEER_OFFLINE = "11001";

    private static class Call {
        final String caller;
        final String callee;
        volatile boolean accepted;

        Call(String caller, String callee) {
            this.caller = caller;
            this.callee = callee;
        }
    }

    private class Conn {
        final Socket socket;
        final OutputStream out;
        volatile String account;

        Conn(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        synchronized void send(String... fields) {
            String line = String.join("|", fields);
            StandinServer.log("call -> " + account + " " + line);
            try {
                out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close(this);
            }
        }
    }

    /** How long a call rings before it ends unanswered. */
    public volatile long ringMillis = 45_000;

    private final InetAddress bind;
    private final int port;
    private final Map<String, Conn> online = new ConcurrentHashMap<>();
    private final Map<Conn, Boolean> conns = new ConcurrentHashMap<>();
    private final Map<String, Call> calls = new ConcurrentHashMap<>();
    private final AtomicLong nextChatId = new AtomicLong(1);
    private ServerSocket server;
    private ScheduledExecutorService timer;

    CallRelay(InetAddress bind, int port) {
        this.bind = bind;
        this.port = port;
    }

    CallRelay start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(bind, port));
        timer = Executors.newSingleThreadScheduledExecutor(r -> daemon(r, "standin-call-timer"));
        daemon(this::acceptLoop, "standin-accept-" + port).start();
        return this;
    }

    void stop() {
        timer.shutdownNow();
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Conn c : conns.keySet()) {
            close(c);
        }
    }

    public boolean isOnline(String account) {
        return account != null && online.containsKey(account);
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Conn c = new Conn(server.accept());
                conns.put(c, Boolean.TRUE);
                daemon(() -> readLoop(c), "standin-call-conn").start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Conn c) {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                StandinServer.log("call <- " + c.account + " " + line);
                onLine(c, line.split("\\|", 4));
            }
        } catch (IOException ignored) {
        } finally {
            close(c);
        }
    }

    private void close(Conn c) {
        conns.remove(c);
        if (c.account != null) {
            online.remove(c.account, c);
        }
        try {
            c.socket.close();
        } catch (IOException ignored) {
        }
    }

    private void onLine(Conn c, String[] f) {
        switch (f[0]) {
            case "LOGIN":
                c.account = f[1];
                online.put(f[1], c);
                break;
            case "CALL":
                call(c, f[1], f[2], f.length > 3 ? f[3] : "");
                break;
            case "ACCEPT":
                accept(c, f[1]);
                break;
            case "HANGUP":
                hangUp(c, f[1]);
                break;
            default:
                break;
        }
    }

    private void call(Conn c, String callee, String type, String extra) {
        Conn peer = online.get(callee);
        if (peer == null) {
            c.send("CALL", PEER_OFFLINE, "0");
            return;
        }
        String chatId = String.valueOf(nextChatId.getAndIncrement());
        calls.put(chatId, new Call(c.account, callee));
        c.send("CALL", OK, chatId);
        peer.send("INCOMING", chatId, c.account, type, extra);
        timer.schedule(() -> {
            Call call = calls.get(chatId);
            if (call != null && !call.accepted && calls.remove(chatId, call)) {
                send(call.caller, "TIMEOUT", chatId, call.caller);
                send(call.callee, "TIMEOUT", chatId, call.caller);
            }
        }, ringMillis, TimeUnit.MILLISECONDS);
    }

    private void accept(Conn c, String chatId) {
        Call call = calls.get(chatId);
        if (call != null && call.callee.equals(c.account)) {
            call.accepted = true;
            send(call.caller, "ACK", chatId, call.callee, "1");
        }
    }

    private void hangUp(Conn c, String chatId) {
        Call call = calls.remove(chatId);
        if (call == null) {
            return;
        }
        if (call.callee.equals(c.account) && !call.accepted) {
            send(call.caller, "ACK", chatId, call.callee, "2");
        } else {
            send(call.callee.equals(c.account) ? call.caller : call.callee, "HANGUP", chatId, c.account);
        }
    }

    private void send(String account, String... fields) {
        Conn c = online.get(account);
        if (c != null) {
            c.send(fields);
        }
    }
}
