// Stand-in for the app's backend: its socket servers (the main socket and the room sockets).
package com.elderix.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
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

/**
 * Frames both ways are "α|from-to|CODE|body|γ" (UTF-8), the body's fields joined by "-". Each
 * connection is read on its own thread up to each "γ"; every frame is answered by code. The hub
 * sends "T0|777" to every connection every HEARTBEAT_SECONDS; the app answers with its user id.
 */
public class SocketHub {

    static final String START = "α";
    static final String END = "γ";
    static final int HEARTBEAT_SECONDS = 30;

    private static final byte[] END_BYTES = END.getBytes(StandardCharsets.UTF_8);

    public class Session {
        final Socket socket;
        private final OutputStream out;
        /** The logged-in user, or null. */
        volatile String userid;
        /** For room sockets: the room joined, or null. */
        volatile String roomId;

        Session(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        /** Sends "α|from-to|code|body|γ". */
        public synchronized void send(String route, String code, String body) {
            String frame = START + "|" + route + "|" + code + "|" + body + "|" + END;
            StandinServer.log((room ? "room" : "main") + " -> " + frame);
            try {
                out.write(frame.getBytes(StandardCharsets.UTF_8));
                out.flush();
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private final StandinServer server0;
    private final State state;
    private final InetAddress bind;
    private final int port;
    private final boolean room;
    private final Map<Session, Boolean> sessions = new ConcurrentHashMap<>();
    /** user id -> its current session (the main socket keeps one per user). */
    private final Map<String, Session> online = new ConcurrentHashMap<>();
    private ServerSocket server;
    private ScheduledExecutorService timer;

    SocketHub(StandinServer server0, InetAddress bind, int port, boolean room) {
        this.server0 = server0;
        this.state = server0.state;
        this.bind = bind;
        this.port = port;
        this.room = room;
    }

    SocketHub start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(bind, port));
        daemon(this::acceptLoop, "standin-accept-" + port);
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "standin-heartbeat-" + port);
            t.setDaemon(true);
            return t;
        });
        timer.scheduleAtFixedRate(() -> {
            for (Session s : sessions.keySet()) {
                s.send("0-" + (s.userid == null ? "0" : s.userid), "T0", "777");
            }
        }, HEARTBEAT_SECONDS, HEARTBEAT_SECONDS, TimeUnit.SECONDS);
        return this;
    }

    void stop() {
        if (timer != null) {
            timer.shutdownNow();
        }
        try {
            server.close();
        } catch (IOException ignored) {
        }
        for (Session s : sessions.keySet()) {
            s.close();
        }
        sessions.clear();
        online.clear();
    }

    public int port() {
        return port;
    }

    public boolean isOnline(String userid) {
        return userid != null && online.containsKey(userid);
    }

    /** Sends a frame to a logged-in user; false when the user is not online. */
    public boolean push(String userid, String route, String code, String body) {
        Session s = online.get(userid);
        if (s == null) {
            return false;
        }
        s.send(route, code, body);
        return true;
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                socket.setTcpNoDelay(true);
                Session s = new Session(socket);
                sessions.put(s, Boolean.TRUE);
                daemon(() -> readLoop(s), "standin-conn-" + port);
            } catch (IOException e) {
                return;
            }
        }
    }

    private void readLoop(Session s) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try (InputStream in = s.socket.getInputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                pending.write(buf, 0, n);
                byte[] data = pending.toByteArray();
                int start = 0;
                int end;
                while ((end = indexOf(data, END_BYTES, start)) >= 0) {
                    String frame = new String(data, start, end + END_BYTES.length - start, StandardCharsets.UTF_8);
                    start = end + END_BYTES.length;
                    try {
                        onFrame(s, frame.trim());
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                pending.reset();
                pending.write(data, start, data.length - start);
            }
        } catch (IOException ignored) {
        } finally {
            sessions.remove(s);
            if (s.userid != null) {
                online.remove(s.userid, s);
            }
            s.close();
            if (room && s.roomId != null) {
                // a room socket that closes leaves its room (or the lobby) as S7 does
                unhandled(s, s.userid, s.roomId, "S7", "");
            }
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private void onFrame(Session s, String frame) {
        StandinServer.log((room ? "room" : "main") + " <- " + frame);
        String[] f = frame.split("\\|", -1);
        if (f.length < 5 || !START.equals(f[0])) {
            return;
        }
        String route = f[1];
        String code = f[2];
        String body = f[3];
        int dash = route.indexOf('-');
        String from = dash < 0 ? route : route.substring(0, dash);
        String to = dash < 0 ? "" : route.substring(dash + 1);
        if (room) {
            onRoomFrame(s, from, to, code, body);
        } else {
            onMainFrame(s, from, to, code, body);
        }
        server0.noteBalances();
    }

    private void unhandled(Session s, String from, String to, String code, String body) {
        for (Api api : server0.apis) {
            if (api.frame(this, s, from, to, code, body)) {
                return;
            }
        }
        StandinServer.log((room ? "room" : "main") + ": no handler for " + code);
    }

    private void onMainFrame(Session s, String from, String to, String code, String body) {
        switch (code) {
            case "L1":
                login(s, from, to);
                break;
            case "T0":
                // the app's answer to the heartbeat, "α|uid-0|T0|777|γ": the session is alive
                break;
            default:
                unhandled(s, from, to, code, body);
                break;
        }
    }

    private void onRoomFrame(Session s, String from, String to, String code, String body) {
        switch (code) {
            case "T0":
                break;
            default:
                unhandled(s, from, to, code, body);
                break;
        }
    }

    /**
     * L1 "phone-password | uuid-version". Answers "status-uid-token-gold-diamond-type": 200 on
     * success (type 0 while the profile has no nick name), 202 for an unknown account (225 for a
     * deleted one), 201 for a wrong password. A second login of the same user gets the older session "L1|206".
     */
    private void login(Session s, String phone, String password) {
        State.Account a = state.byPhone(phone);
        if (a == null) {
            a = state.byId(phone);
        }
        String route = phone + "-0";
        if (a == null) {
            s.send(route, "L1", state.deletedPhones.contains(phone) ? "225" : "202");
            return;
        }
        if (!a.password.equals(password)) {
            s.send(route, "L1", "201");
            return;
        }
        String token = state.newToken(a);
        Session old = online.put(a.userid, s);
        if (old != null && old != s) {
            old.send("0-" + a.userid, "L1", "206");
            old.userid = null;
        }
        s.userid = a.userid;
        s.send(route, "L1", String.join("-", "200", a.userid, token, String.valueOf(a.gold), String.valueOf(a.diamond), a.type()));
    }
}
