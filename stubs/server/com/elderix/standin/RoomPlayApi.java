// Stand-in for the app's backend: gifts, room games and the lobby chat (J16, J17, J19).
package com.elderix.standin;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class RoomPlayApi implements Api {

    /** The lobby's channel id, as Menureserve names it ("chatid"). */
    static final String LOBBY_ID = "1";

    private final StandinServer server;
    /** Sessions of the room socket that have joined the lobby. */
    final Set<SocketHub.Session> lobby = Collections.newSetFromMap(new ConcurrentHashMap<>());

    RoomPlayApi(StandinServer server) {
        this.server = server;
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        if (hub == server.roomSocket()) {
            return roomFrame(s, from, to, code, body);
        }
        return false;
    }

    private boolean roomFrame(SocketHub.Session s, String from, String to, String code, String body) {
        switch (code) {
            case "L1":
                return roomLogin(s, from, to);
            case "S8":
                if (!LOBBY_ID.equals(to)) {
                    return false;
                }
                joinLobby(s, from);
                return true;
            case "S5":
            case "D1":
                if (!lobby.contains(s)) {
                    return false;
                }
                lobbyMessage(s, code, body);
                return true;
            case "S7":
                if (!lobby.remove(s)) {
                    return false;
                }
                s.roomId = null;
                return true;
            default:
                return false;
        }
    }

    /**
     * L1 on the room socket, "phone-password|uuid-version": "200-uid-0-0-0-0-topCount" on success,
     * 202 for an unknown account, 201 for a wrong password.
     */
    private boolean roomLogin(SocketHub.Session s, String phone, String password) {
        State.Account a = server.state.byPhone(phone);
        if (a == null) {
            a = server.state.byId(phone);
        }
        String route = phone + "-0";
        if (a == null) {
            s.send(route, "L1", "202");
        } else if (!a.password.equals(password)) {
            s.send(route, "L1", "201");
        } else {
            s.userid = a.userid;
            s.send(route, "L1", String.join("-", "200", a.userid, "0", "0", "0", "0", "0"));
        }
        return true;
    }

    /** S8 "uid-lobby|password-time": 200 once logged in on this socket, 202 otherwise. */
    private void joinLobby(SocketHub.Session s, String userid) {
        if (s.userid == null || !s.userid.equals(userid)) {
            s.send(userid + "-" + LOBBY_ID, "S8", "202");
            return;
        }
        s.roomId = LOBBY_ID;
        lobby.add(s);
        s.send(userid + "-" + LOBBY_ID, "S8", "200");
    }

    /**
     * A text or sticker (S5), or a headline (D1, with W10 its type), goes to everyone in the lobby
     * with the sender's head picture (W13) and name (W15); the sender gets S9 "306-headlines left".
     * Headlines are bought, and no account has any here: a paid one answers 309.
     */
    private void lobbyMessage(SocketHub.Session s, String code, String body) {
        State.Account a = server.state.byId(s.userid);
        String route = s.userid + "-0";
        if (a == null) {
            s.send(route, "S9", "301");
            return;
        }
        if ("D1".equals(code)) {
            s.send(route, "S9", "309");
            return;
        }
        StringBuilder out = new StringBuilder();
        for (String field : body.split("-")) {
            String key = field.split("β", 2)[0];
            if (key.equals("W7") || key.equals("W8") || key.equals("W1") || key.equals("W2")) {
                out.append(field).append('-');
            }
        }
        String nick = a.profile.get("name_nike").getAsString().replace("-", "η");
        out.append("W13β").append(a.profile.get("user_pic").getAsString())
                .append("-W15β").append(nick)
                .append("-W16β0");
        for (SocketHub.Session member : lobby) {
            if (member.socket.isClosed()) {
                lobby.remove(member);
            } else {
                member.send(route, "S5", out.toString());
            }
        }
        s.send(route, "S9", "306-0");
    }
}
