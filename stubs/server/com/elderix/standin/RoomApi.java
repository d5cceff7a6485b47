// Stand-in for the app's backend: voice rooms: lists, entering, seats, chat, hosting and rankings.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Rooms are created over the main socket (S0) and live in State.rooms; what the app shows of a
 * room beyond State.Room (notice, pictures, seat count, managers, charm) is kept here, as are the
 * room socket sessions of each room's members. Seats are State.Room.seats: index 0 is the host
 * seat ("1" on the wire), 1..8 the guest seats.
 */
class RoomApi implements Api {

    private static final int PAGE_SIZE = 20;
    private static final int MAX_MANAGERS = 5;

    static class Extra {
        String notice = "";
        String pic = "";
        String bg = "";
        String pop = "9";
        String loveShow = "1";
        long created = System.currentTimeMillis() / 1000;
        boolean open = true;
        final Set<String> managers = Collections.newSetFromMap(new ConcurrentHashMap<>());
        final Set<String> locked = Collections.newSetFromMap(new ConcurrentHashMap<>());
        /** seat numbers whose microphone the host turned off (macsound "0") */
        final Set<String> blocked = Collections.newSetFromMap(new ConcurrentHashMap<>());
        /** user id -> until when (ms) the user may not chat */
        final Map<String, Long> mutedUntil = new ConcurrentHashMap<>();
        /** "0" free seats (A7), "1" queued: members ask (A8) and the host invites them (A22) */
        volatile String micType = "0";
        /** members waiting for a seat, in the order they asked */
        final Set<String> queue = Collections.synchronizedSet(new LinkedHashSet<>());
        /** everyone who entered the room */
        final Set<String> visitors = Collections.newSetFromMap(new ConcurrentHashMap<>());
        /** user id -> charm received in this room */
        final Map<String, Long> charm = new ConcurrentHashMap<>();
        /** user id -> what the user gave in this room */
        final Map<String, Long> treasure = new ConcurrentHashMap<>();
        /** the gifts given in this room, oldest first (the rankings of a period sum them) */
        final List<Given> given = new CopyOnWriteArrayList<>();
        /** user id -> the member's room socket session */
        final Map<String, SocketHub.Session> members = new ConcurrentHashMap<>();
    }

    /** A gift given in a room: giver, receiver, its value and when (ms). */
    record Given(String from, String to, long value, long at) {
    }

    private final StandinServer server;
    private final Map<String, Extra> extras = new ConcurrentHashMap<>();
    /** The address the app reaches this server on, as its last frame came in (rooms name it as their host). */
    private volatile String host;

    RoomApi(StandinServer server) {
        this.server = server;
        this.host = server.address();
    }

    /** The room socket sessions of a room's members (empty for an unknown room). */
    List<SocketHub.Session> members(String roomId) {
        Extra e = roomId == null ? null : extras.get(roomId);
        return e == null ? new ArrayList<>() : new ArrayList<>(e.members.values());
    }

    /** Adds to the charm a user received and the treasure another gave in a room (for gifts), given at a time (ms). */
    void addRank(String roomId, String fromId, String toId, long value, long at) {
        Extra e = extras.get(roomId);
        if (e != null) {
            e.charm.merge(toId, value, Long::sum);
            e.treasure.merge(fromId, value, Long::sum);
            e.given.add(new Given(fromId, toId, value, at));
        }
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/roomtype.aspx":
                return StandinServer.ok(roomList(null, p.get("pageid")));
            case "/api/roomtypeone.aspx":
                return StandinServer.ok(roomList(p.get("type_id"), p.get("pageid")));
            case "/api/roomkey.aspx": {
                State.Room room = server.state.rooms.get(String.valueOf(p.get("roomid")));
                return room == null || !extra(room).open ? StandinServer.fail(201, "房间不存在") : StandinServer.ok(roomJson(room));
            }
            case "/api/roomuserlist.aspx":
                return StandinServer.ok(onlineUsers(p.get("roomid"), p.get("pageid")));
            case "/api/roomrankcharm.aspx":
                return StandinServer.ok(rank(p.get("roomuserid"), true, p.get("typeid")));
            case "/api/roomranktreasure.aspx":
                return StandinServer.ok(rank(p.get("roomuserid"), false, p.get("typeid")));
            case "/api/roomcloseend.aspx": {
                State.Room room = server.state.rooms.get(String.valueOf(p.get("roomid")));
                return room == null ? StandinServer.fail(201, "房间不存在") : StandinServer.ok(endStats(room));
            }
            default:
                return null;
        }
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        host = s.socket.getLocalAddress().getHostAddress();
        if (hub == server.mainSocket()) {
            switch (code) {
                case "A36":
                    s.send(from + "-0", "A36", s.userid == null ? "201" : "200");
                    return true;
                case "S0":
                    createRoom(s, from, body);
                    return true;
                case "X91":
                    if (s.userid == null) {
                        return false;
                    }
                    rechargedSoFar(s);
                    return true;
                default:
                    return false;
            }
        }
        if ("S8".equals(code)) {
            if (!server.state.rooms.containsKey(to)) {
                return false;
            }
            join(s, from, to, body);
            return true;
        }
        State.Room room = s.roomId == null ? null : server.state.rooms.get(s.roomId);
        if (room == null || s.userid == null) {
            return false;
        }
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        switch (code) {
            case "M43":
                s.send(route, "M43", roomJson(room).toString());
                return true;
            case "A19":
                s.send(route, "A19", seats(room).toString());
                return true;
            case "A7":
                takeSeat(s, room, body);
                return true;
            case "A10":
                synchronized (room) {
                    int at = seatOf(room, s.userid);
                    if (at < 0) {
                        s.send(route, "A10", "201");
                        return true;
                    }
                    room.seats[at] = null;
                    body = (at + 1) + "-" + s.userid + "-0";
                }
                s.send(route, "A10", "200");
                broadcast(room, route, "A10", body);
                return true;
            case "A20":
                s.send(route, "A20", String.valueOf(e.members.size()));
                return true;
            case "A33":
                s.send(route, "A33", String.valueOf(e.charm.getOrDefault(room.ownerId, 0L)));
                return true;
            case "A43":
                s.send(route, "A43", String.valueOf(MAX_MANAGERS));
                return true;
            case "A2":
                managerList(s, room);
                return true;
            case "S6":
                memberList(s, room);
                return true;
            case "A3":
            case "A4":
                setManager(s, room, code, body);
                return true;
            case "A17":
                setBackground(s, room, body);
                return true;
            case "A8":
                queueForSeat(s, room);
                return true;
            case "A6":
                setMicType(s, room, body);
                return true;
            case "A32":
                s.send(route, "A32", e.micType);
                return true;
            case "A21":
                forceDown(s, room, body);
                return true;
            case "A22":
                invite(s, room, body);
                return true;
            case "A24":
            case "A25":
                lockOrBlock(s, room, code, body);
                return true;
            case "A13":
                mute(s, room, body);
                return true;
            case "A15":
                kick(s, room, body);
                return true;
            case "A34":
                threeRank(s, room);
                return true;
            case "M67":
                s.send(route, "M67", e.loveShow);
                return true;
            case "A1":
                reopen(s, room);
                return true;
            case "M64":
                updateConfig(s, room, body);
                return true;
            case "S5":
                if (body.contains("W9β") || body.contains("W24β")) {
                    return false;
                }
                chat(s, room, body);
                return true;
            case "S7":
                leave(s, room);
                s.send(route, "S7", "300");
                return true;
            default:
                return false;
        }
    }

    Extra extra(State.Room room) {
        return extras.computeIfAbsent(room.roomId, id -> new Extra());
    }

    /**
     * S0 "uid-0|[{room_name,room_passwrod,room_notice,room_type,room_number_pop,room_pic,...}]":
     * "200-uid-roomid-ip-port"; 202 when the name is missing, 204 while the user's room is open.
     */
    private void createRoom(SocketHub.Session s, String from, String body) {
        String route = from + "-0";
        if (s.userid == null || !s.userid.equals(from)) {
            s.send(route, "S0", "202");
            return;
        }
        JsonObject c;
        try {
            c = JsonParser.parseString(body).getAsJsonArray().get(0).getAsJsonObject();
        } catch (RuntimeException ex) {
            s.send(route, "S0", "202");
            return;
        }
        String name = str(c, "room_name");
        if (name.isEmpty()) {
            s.send(route, "S0", "202");
            return;
        }
        for (State.Room r : server.state.rooms.values()) {
            if (r.ownerId.equals(from) && extra(r).open) {
                s.send(route, "S0", "204");
                return;
            }
        }
        State.Room room = server.state.newRoom(from, name, str(c, "room_type"));
        room.password = str(c, "room_passwrod").isEmpty() ? "0" : str(c, "room_passwrod");
        Extra e = extra(room);
        e.notice = str(c, "room_notice");
        e.pic = str(c, "room_pic");
        e.pop = "1".equals(str(c, "room_number_pop")) ? "1" : "9";
        s.send(route, "S0", String.join("-", "200", from, room.roomId, host, String.valueOf(StandinServer.ROOM_SOCKET_PORT)));
    }

    /**
     * S8 "uid-roomid|password-time": 200 and the member counted; 203 for a closed room, 202 for a
     * wrong password (the owner needs none), 209 when not logged in on this socket.
     */
    private void join(SocketHub.Session s, String from, String roomId, String body) {
        State.Room room = server.state.rooms.get(roomId);
        Extra e = extra(room);
        String route = from + "-" + roomId;
        if (s.userid == null || !s.userid.equals(from)) {
            s.send(route, "S8", "209");
            return;
        }
        // a room socket is in one room at a time: a join from another room first leaves that one
        State.Room before = s.roomId == null ? null : server.state.rooms.get(s.roomId);
        if (before != null && before != room) {
            leave(s, before);
        }
        if (!e.open) {
            s.send(route, "S8", "203");
            return;
        }
        String password = body.split("-", -1)[0];
        if (!password(room).equals("0") && !room.password.equals(password) && !room.ownerId.equals(from)) {
            s.send(route, "S8", "202");
            return;
        }
        s.roomId = roomId;
        room.users.add(from);
        e.visitors.add(from);
        e.members.put(from, s);
        s.send(route, "S8", "200");
    }

    private void leave(SocketHub.Session s, State.Room room) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        boolean seated;
        synchronized (room) {
            int at = seatOf(room, s.userid);
            seated = at >= 0;
            if (seated) {
                room.seats[at] = null;
            }
        }
        room.users.remove(s.userid);
        e.members.remove(s.userid, s);
        s.roomId = null;
        if (room.ownerId.equals(s.userid)) {
            e.open = false;
            broadcast(room, route, "S3", "1");
        } else if (seated) {
            broadcast(room, route, "A10", "1-" + s.userid + "-0");
        }
    }

    /**
     * A7 "seat-uid": takes that seat (1 the host seat, 2..9 guests) leaving any other, or leaves
     * it when the user holds it. Answers the taker with a code and tells every member the seat
     * change (a body over six characters, on which each reloads A19).
     */
    private void takeSeat(SocketHub.Session s, State.Room room, String body) {
        String route = s.userid + "-" + room.roomId;
        String[] f = body.split("-");
        int seat = f.length > 0 ? StandinServer.parseInt(f[0], -1) : -1;
        if (seat < 1 || seat > room.seats.length) {
            s.send(route, "A7", "201");
            return;
        }
        Extra e = extra(room);
        int i = seat - 1;
        synchronized (room) {
            if (s.userid.equals(room.seats[i])) {
                room.seats[i] = null;
            } else {
                if (room.seats[i] != null) {
                    s.send(route, "A7", "204");
                    return;
                }
                if (e.locked.contains(String.valueOf(seat))) {
                    s.send(route, "A7", "209");
                    return;
                }
                if (i == 0 && !room.ownerId.equals(s.userid) && !e.managers.contains(s.userid)) {
                    s.send(route, "A7", "206");
                    return;
                }
                int at = seatOf(room, s.userid);
                if (at >= 0) {
                    room.seats[at] = null;
                }
                room.seats[i] = s.userid;
                e.queue.remove(s.userid);
            }
        }
        s.send(route, "A7", "200");
        broadcast(room, route, "A7", seat + "-" + s.userid + "-" + (room.seats[i] == null ? "0" : "1"));
    }

    /**
     * A8 "1" asks for a seat in a queued room (A6 "1"): the owner and managers sit at once (the
     * host seat for the owner, else the first free guest seat; 200 and the A7 seat change to every
     * member); others join the queue, 200 the first time and 204 while already waiting (or seated), until the
     * host invites them (A22). 203 in a free-seat room (the app then takes the seat with A7),
     * 204 for an owner or manager when no seat is free.
     */
    private void queueForSeat(SocketHub.Session s, State.Room room) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        if (!"1".equals(e.micType)) {
            s.send(route, "A8", "203");
            return;
        }
        if (!canManage(room, s.userid)) {
            s.send(route, "A8", seatOf(room, s.userid) < 0 && e.queue.add(s.userid) ? "200" : "204");
            return;
        }
        int seat = -1;
        synchronized (room) {
            if (seatOf(room, s.userid) >= 0) {
                seat = seatOf(room, s.userid) + 1;
            } else {
                for (int i = room.ownerId.equals(s.userid) ? 0 : 1; i < room.seats.length && seat < 0; i++) {
                    if (room.seats[i] == null && !e.locked.contains(String.valueOf(i + 1))) {
                        room.seats[i] = s.userid;
                        seat = i + 1;
                    }
                }
            }
        }
        if (seat < 0) {
            s.send(route, "A8", "204");
            return;
        }
        e.queue.remove(s.userid);
        s.send(route, "A8", "200");
        broadcast(room, route, "A7", seat + "-" + s.userid + "-1");
    }

    /** A6 "0|1" (owner and managers): free seats or queued; 200, and the new type (A6 "0"/"1") to every member; 201 no right, 202 format. */
    private void setMicType(SocketHub.Session s, State.Room room, String body) {
        String route = s.userid + "-" + room.roomId;
        if (!canManage(room, s.userid)) {
            s.send(route, "A6", "201");
            return;
        }
        String type = body.trim();
        if (!type.equals("0") && !type.equals("1")) {
            s.send(route, "A6", "202");
            return;
        }
        Extra e = extra(room);
        e.micType = type;
        if (type.equals("0")) {
            e.queue.clear();
        }
        s.send(route, "A6", "200");
        broadcast(room, route, "A6", type);
    }

    /**
     * A21 "uid" (owner and managers): takes the user off its seat. 200 to the sender, and to every
     * member "W1β<notice>" routed "sender-uid" (on which each reloads A19); 201 format, 203 no
     * right, 204 the owner, 205 not on a seat.
     */
    private void forceDown(SocketHub.Session s, State.Room room, String body) {
        String route = s.userid + "-" + room.roomId;
        String target = body.trim();
        if (server.state.byId(target) == null) {
            s.send(route, "A21", "201");
            return;
        }
        if (!canManage(room, s.userid)) {
            s.send(route, "A21", "203");
            return;
        }
        if (room.ownerId.equals(target)) {
            s.send(route, "A21", "204");
            return;
        }
        synchronized (room) {
            int at = seatOf(room, target);
            if (at < 0) {
                s.send(route, "A21", "205");
                return;
            }
            room.seats[at] = null;
        }
        s.send(route, "A21", "200");
        broadcast(room, s.userid + "-" + target, "A21", "W1β" + nick(target) + "被" + nick(s.userid) + "抱下麦位");
    }

    /**
     * A22 "seat-uid" (owner and managers): invites a member in the room to a free seat; the
     * member gets A23 "seat-inviter name" (and answers with A7). 200 to the sender; 201/202
     * format, 203 the host seat by a manager, 204 the seat taken or locked, 205 not in the
     * room, 206 not the owner or a manager.
     */
    private void invite(SocketHub.Session s, State.Room room, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        String[] f = body.split("-");
        if (f.length < 2) {
            s.send(route, "A22", "201");
            return;
        }
        int seat = StandinServer.parseInt(f[0], -1);
        if (seat < 1 || seat > room.seats.length) {
            s.send(route, "A22", "202");
            return;
        }
        if (!canManage(room, s.userid)) {
            s.send(route, "A22", "206");
            return;
        }
        if (seat == 1 && !room.ownerId.equals(s.userid)) {
            s.send(route, "A22", "203");
            return;
        }
        if (room.seats[seat - 1] != null || e.locked.contains(String.valueOf(seat))) {
            s.send(route, "A22", "204");
            return;
        }
        SocketHub.Session member = e.members.get(f[1]);
        if (member == null || member.socket.isClosed() || !room.roomId.equals(member.roomId)) {
            s.send(route, "A22", "205");
            return;
        }
        s.send(route, "A22", "200");
        member.send(s.userid + "-" + f[1], "A23", seat + "-" + nick(s.userid));
    }

    /**
     * A24 "seat-0|1" locks (0) or unlocks (1) a guest seat, A25 "seat-0|1" turns its microphone
     * off (0) or on (1), owner and managers only: 200 to the sender, and "seat-0|1" to every
     * member (A26 / A27, on which each reloads A19); 201/202 format, 203 no right, 204 locking
     * a taken seat.
     */
    private void lockOrBlock(SocketHub.Session s, State.Room room, String code, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        String[] f = body.split("-");
        if (f.length < 2 || !(f[1].equals("0") || f[1].equals("1"))) {
            s.send(route, code, "201");
            return;
        }
        boolean lock = "A24".equals(code);
        int seat = StandinServer.parseInt(f[0], -1);
        if (seat < (lock ? 2 : 1) || seat > room.seats.length) {
            s.send(route, code, "202");
            return;
        }
        if (!canManage(room, s.userid)) {
            s.send(route, code, "203");
            return;
        }
        Set<String> set = lock ? e.locked : e.blocked;
        synchronized (room) {
            if (lock && f[1].equals("0") && room.seats[seat - 1] != null) {
                s.send(route, code, "204");
                return;
            }
            if (f[1].equals("0")) {
                set.add(String.valueOf(seat));
            } else {
                set.remove(String.valueOf(seat));
            }
        }
        s.send(route, code, "200");
        broadcast(room, route, lock ? "A26" : "A27", seat + "-" + f[1]);
    }

    /**
     * A13 "uid-minutes" (owner and managers): the user may not chat (S5 answers S9 311) for that
     * long. 200 to the sender and "W1β<notice>" routed "sender-uid" to every member; 201 no such
     * user, 202 format, 203 no right, 204 the owner or a manager.
     */
    private void mute(SocketHub.Session s, State.Room room, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        String[] f = body.split("-");
        if (f.length < 1 || server.state.byId(f[0]) == null) {
            s.send(route, "A13", "201");
            return;
        }
        int minutes = f.length > 1 ? StandinServer.parseInt(f[1], -1) : -1;
        if (minutes <= 0) {
            s.send(route, "A13", "202");
            return;
        }
        if (!canManage(room, s.userid)) {
            s.send(route, "A13", "203");
            return;
        }
        if (canManage(room, f[0])) {
            s.send(route, "A13", "204");
            return;
        }
        e.mutedUntil.put(f[0], System.currentTimeMillis() + minutes * 60_000L);
        s.send(route, "A13", "200");
        broadcast(room, s.userid + "-" + f[0], "A13", "W1β" + nick(f[0]) + "被禁言" + minutes + "分钟");
    }

    /**
     * A15 "uid" (owner and managers): puts the user out of the room (off its seat, out of the
     * members). 200 to the sender, and "W1β<notice>" routed "sender-uid" to every member, the
     * user included (its app then leaves); 201 format, 203 no right, 205 a manager (only the owner
     * puts managers out), 206 the owner.
     */
    private void kick(SocketHub.Session s, State.Room room, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        String target = body.trim();
        if (server.state.byId(target) == null) {
            s.send(route, "A15", "201");
            return;
        }
        if (!canManage(room, s.userid)) {
            s.send(route, "A15", "203");
            return;
        }
        if (room.ownerId.equals(target)) {
            s.send(route, "A15", "206");
            return;
        }
        if (e.managers.contains(target) && !room.ownerId.equals(s.userid)) {
            s.send(route, "A15", "205");
            return;
        }
        s.send(route, "A15", "200");
        broadcast(room, s.userid + "-" + target, "A15", "W1β" + nick(target) + "被请出房间");
        int at;
        synchronized (room) {
            at = seatOf(room, target);
            if (at >= 0) {
                room.seats[at] = null;
            }
        }
        room.users.remove(target);
        e.queue.remove(target);
        SocketHub.Session gone = e.members.remove(target);
        if (gone != null) {
            gone.roomId = null;
        }
        if (at >= 0) {
            broadcast(room, route, "A10", (at + 1) + "-" + target + "-0");
        }
    }

    /** A34: the room's three biggest givers, one frame each, "W8βuid-W13βpicture-W15βname" (none when nobody gave). */
    private void threeRank(SocketHub.Session s, State.Room room) {
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(extra(room).treasure.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        int n = 0;
        for (Map.Entry<String, Long> en : sorted) {
            State.Account a = server.state.byId(en.getKey());
            if (a != null && n < 3) {
                s.send(s.userid + "-" + room.roomId, "A34", "W8β" + a.userid + "-W13β" + str(a.profile, "user_pic")
                        + "-W15β" + str(a.profile, "name_nike").replace("-", "η"));
                n++;
            }
        }
    }

    /** A1 (the app's retry when its audio room is gone): the owner gets the room again as RoomListResponse; others 203 (the room is there: reload it with M43). */
    private void reopen(SocketHub.Session s, State.Room room) {
        String route = s.userid + "-" + room.roomId;
        if (!room.ownerId.equals(s.userid)) {
            s.send(route, "A1", "203");
            return;
        }
        s.send(route, "A1", roomJson(room).toString());
    }

    /** X91 (main socket): the yuan the user recharged so far (the room's first-recharge banner). */
    private void rechargedSoFar(SocketHub.Session s) {
        long yuan = 0;
        for (Api api : server.apis) {
            if (api instanceof WalletApi) {
                yuan = ((WalletApi) api).recharged.getOrDefault(s.userid, 0L);
            }
        }
        s.send(s.userid + "-0", "X91", String.valueOf(yuan));
    }

    private boolean canManage(State.Room room, String userid) {
        return room.ownerId.equals(userid) || extra(room).managers.contains(userid);
    }

    /** The user's nick name for a notice (a "-" there would split the frame's fields). */
    private String nick(String userid) {
        State.Account a = server.state.byId(userid);
        return a == null ? userid : str(a.profile, "name_nike").replace("-", "－");
    }

    /** S5: the message to every member, with the sender's picture (W13) and name (W15); S9 311 while muted (A13). */
    private void chat(SocketHub.Session s, State.Room room, String body) {
        State.Account a = server.state.byId(s.userid);
        String route = s.userid + "-" + room.roomId;
        if (a == null) {
            s.send(route, "S2", "301");
            return;
        }
        if (extra(room).mutedUntil.getOrDefault(s.userid, 0L) > System.currentTimeMillis()) {
            s.send(route, "S9", "311");
            return;
        }
        StringBuilder out = new StringBuilder();
        for (String field : body.split("-")) {
            String key = field.split("β", 2)[0];
            if (key.equals("W7") || key.equals("W8") || key.equals("W1") || key.equals("W2")) {
                out.append(field).append('-');
            }
        }
        out.append("W12β-W13β").append(str(a.profile, "user_pic"))
                .append("-W14β-W15β").append(str(a.profile, "name_nike").replace("-", "η").replace(",", "，"))
                .append("-W16β0");
        s.send(route, "S2", "300");
        broadcast(room, route, "S5", out.toString());
    }

    /** A2: one frame per manager, routed by the manager's id, "W13βpicture-W15βname-W16β0"; 202 for none (201 is the app's format error). */
    private void managerList(SocketHub.Session s, State.Room room) {
        int n = 0;
        for (String id : extra(room).managers) {
            if (sendUser(s, id, "A2")) {
                n++;
            }
        }
        if (n == 0) {
            s.send(s.userid + "-" + room.roomId, "A2", "202");
        }
    }

    /** S6 "W7βtime": one frame per member in the room (the asker too), routed by the member's id, "W13βpicture-W15βname-W16β0". */
    private void memberList(SocketHub.Session s, State.Room room) {
        List<String> ids = new ArrayList<>(extra(room).members.keySet());
        Collections.sort(ids);
        for (String id : ids) {
            sendUser(s, id, "S6");
        }
    }

    /** A user's picture and name (a "-" or "," there would split the fields) routed by the user's id; false for an unknown user. */
    private boolean sendUser(SocketHub.Session s, String id, String code) {
        State.Account a = server.state.byId(id);
        if (a == null) {
            return false;
        }
        s.send(id, code, "W13β" + str(a.profile, "user_pic") + "-W15β"
                + str(a.profile, "name_nike").replace("-", "η").replace(",", "，") + "-W16β0");
        return true;
    }

    /**
     * A3 adds and A4 removes a manager (owner only): 200, and A5 "1" to every member (on which
     * each reloads A2); 201 not the owner, 202 full, 203 no such user, 204 (A4) not a manager,
     * 205 (A3) repeated.
     */
    private void setManager(SocketHub.Session s, State.Room room, String code, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        String target = body.trim();
        if (!room.ownerId.equals(s.userid)) {
            s.send(route, code, "201");
            return;
        }
        if (server.state.byId(target) == null) {
            s.send(route, code, "203");
            return;
        }
        if ("A3".equals(code)) {
            if (e.managers.contains(target)) {
                s.send(route, code, "205");
                return;
            }
            if (e.managers.size() >= MAX_MANAGERS) {
                s.send(route, code, "202");
                return;
            }
            e.managers.add(target);
        } else if (!e.managers.remove(target)) {
            s.send(route, code, "204");
            return;
        }
        s.send(route, code, "200");
        broadcast(room, s.userid + "-" + target, "A5", "1");
    }

    /** A17 "url": owner and managers change the background; everyone gets "W1βurl-uid"; the sender 203 without the right. */
    private void setBackground(SocketHub.Session s, State.Room room, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        if (!room.ownerId.equals(s.userid) && !e.managers.contains(s.userid)) {
            s.send(route, "A17", "203");
            return;
        }
        e.bg = body;
        broadcast(room, route, "A17", "W1β" + body + "-" + s.userid);
    }

    /**
     * M64 {room_name, room_notice, room_pic, love_show_bit} (owner and managers, as the room's menu
     * offers the settings to both): 200 to the sender, M68 with the settings to everyone; 201 no
     * right, 202 format.
     */
    private void updateConfig(SocketHub.Session s, State.Room room, String body) {
        Extra e = extra(room);
        String route = s.userid + "-" + room.roomId;
        if (!canManage(room, s.userid)) {
            s.send(route, "M64", "201");
            return;
        }
        JsonObject c;
        try {
            c = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException ex) {
            s.send(route, "M64", "202");
            return;
        }
        if (!str(c, "room_name").isEmpty()) {
            room.name = str(c, "room_name");
        }
        e.notice = str(c, "room_notice");
        e.pic = str(c, "room_pic");
        e.loveShow = "1".equals(str(c, "love_show_bit")) ? "1" : "0";
        s.send(route, "M64", "200");
        broadcast(room, route, "M68", Config.obj("room_name", room.name, "room_notice", e.notice,
                "room_pic", e.pic, "love_show_bit", e.loveShow).toString());
    }

    private void broadcast(State.Room room, String route, String code, String body) {
        for (SocketHub.Session m : members(room.roomId)) {
            if (m.socket.isClosed()) {
                extra(room).members.values().remove(m);
            } else {
                m.send(route, code, body);
            }
        }
    }

    /** The room's password, "0" for none. */
    private static String password(State.Room room) {
        return room.password == null || room.password.isEmpty() ? "0" : room.password;
    }

    private static int seatOf(State.Room room, String userid) {
        for (int i = 0; i < room.seats.length; i++) {
            if (userid.equals(room.seats[i])) {
                return i;
            }
        }
        return -1;
    }

    private JsonArray seats(State.Room room) {
        Extra e = extra(room);
        JsonArray list = new JsonArray();
        for (int i = 0; i < room.seats.length; i++) {
            String id = room.seats[i];
            State.Account a = id == null ? null : server.state.byId(id);
            String state = a != null ? "1" : e.locked.contains(String.valueOf(i + 1)) ? "2" : "0";
            list.add(Config.obj("userid", a == null ? "" : id, "usernmae", a == null ? "" : str(a.profile, "name_nike"),
                    "userpic", a == null ? "" : str(a.profile, "user_pic"), "user_employ_frame", "",
                    "love_int", a == null ? 0 : e.charm.getOrDefault(id, 0L), "state", state, "macsound", e.blocked.contains(String.valueOf(i + 1)) ? "0" : "1",
                    "weizi", String.valueOf(i + 1), "isboss", false));
        }
        return list;
    }

    private JsonArray roomList(String typeId, String pageId) {
        List<State.Room> all = new ArrayList<>();
        for (State.Room r : server.state.rooms.values()) {
            if (extra(r).open && (typeId == null || typeId.isEmpty() || typeId.equals(r.typeId))) {
                all.add(r);
            }
        }
        all.sort((x, y) -> Integer.compare(Integer.parseInt(y.roomId), Integer.parseInt(x.roomId)));
        int page = StandinServer.parseInt(pageId, 1);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < all.size() && list.size() < PAGE_SIZE; i++) {
            list.add(roomJson(all.get(i)));
        }
        return list;
    }

    /** A room as RoomListResponse reads it; the NIM audio room is named by the room id. */
    private JsonObject roomJson(State.Room room) {
        Extra e = extra(room);
        State.Account owner = server.state.byId(room.ownerId);
        JsonObject p = owner == null ? new JsonObject() : owner.profile;
        JsonArray sdk = new JsonArray();
        sdk.add(Config.obj("roomsdk_id", room.roomId, "name", room.name));
        SocketHub hub = server.roomSocket();
        return Config.obj("room_id", room.roomId, "service_id", room.roomId, "room_sdk_id", room.roomId,
                "room_name", room.name, "room_type", room.typeId, "room_number_pop", e.pop,
                "room_now_state", e.open ? "1" : "0", "root_service_number_id", String.valueOf(room.users.size()),
                "room_notice", e.notice, "root_time", e.created, "room_time_long", "1",
                "room_compere", room.ownerId, "userloginid", str(p, "userloginid"),
                "room_pic", e.pic, "room_bg_pic", e.bg, "room_passwrod", password(room),
                "service_ip", host, "service_prot", String.valueOf(hub == null ? StandinServer.ROOM_SOCKET_PORT : hub.port()),
                "send_name_nike", str(p, "name_nike"), "send_user_pic", str(p, "user_pic"),
                "send_user_charm", String.valueOf(e.charm.getOrDefault(room.ownerId, 0L)),
                "send_user_treasure", str(p, "user_treasure"), "json_sdk_all", sdk);
    }

    /** LiveEndResponse: who entered, what was given in the room, and the host's followers. */
    private JsonObject endStats(State.Room room) {
        Extra e = extra(room);
        long given = 0;
        for (long v : e.treasure.values()) {
            given += v;
        }
        int fans = 0;
        for (Set<String> f : server.state.follows.values()) {
            if (f.contains(room.ownerId)) {
                fans++;
            }
        }
        return Config.obj("inroom_number", String.valueOf(e.visitors.size()), "money_dm", String.valueOf(given),
                "fans_number", String.valueOf(fans));
    }

    private JsonArray onlineUsers(String roomId, String pageId) {
        State.Room room = roomId == null ? null : server.state.rooms.get(roomId);
        JsonArray list = new JsonArray();
        if (room == null) {
            return list;
        }
        List<String> ids = new ArrayList<>(room.users);
        Collections.sort(ids);
        int page = StandinServer.parseInt(pageId, 1);
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < ids.size() && list.size() < PAGE_SIZE; i++) {
            State.Account a = server.state.byId(ids.get(i));
            if (a == null) {
                continue;
            }
            JsonObject p = a.profile;
            list.add(Config.obj("userid", a.userid, "userloginid", str(p, "userloginid"), "usernmae", str(p, "name_nike"),
                    "user_pic", str(p, "user_pic"), "user_sex", str(p, "user_sex"), "user_vip", str(p, "user_vip_lev"),
                    "user_charm", str(p, "user_charm"), "user_treasure", str(p, "user_treasure"), "userage", str(p, "user_age")));
        }
        return list;
    }

    /**
     * The charm (received) or treasure (given) ranking of the room its owner names, highest first,
     * of the gifts given today (typeid 1), this week (2, from Monday) or this month (3).
     */
    private JsonArray rank(String ownerId, boolean charm, String typeId) {
        LocalDate today = LocalDate.now();
        LocalDate first = "3".equals(typeId) ? today.withDayOfMonth(1)
                : "2".equals(typeId) ? today.with(DayOfWeek.MONDAY) : today;
        long since = first.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        Map<String, Long> totals = new ConcurrentHashMap<>();
        for (State.Room r : server.state.rooms.values()) {
            if (r.ownerId.equals(ownerId)) {
                for (Given g : extra(r).given) {
                    if (g.at() >= since) {
                        totals.merge(charm ? g.to() : g.from(), g.value(), Long::sum);
                    }
                }
            }
        }
        List<Map.Entry<String, Long>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> en : sorted) {
            State.Account a = server.state.byId(en.getKey());
            if (a != null) {
                // CharmData: the podium shows send_user_treasure as the ranked amount
                list.add(Config.obj("rankid", String.valueOf(list.size() + 1), "userid", a.userid,
                        "moneyall", String.valueOf(en.getValue()), "send_name_nike", str(a.profile, "name_nike"),
                        "send_user_pic", str(a.profile, "user_pic"), "send_user_treasure", String.valueOf(en.getValue()),
                        "send_user_sex_addres", "", "send_user_employ_frame", "", "send_user_charm_lev_addres", "",
                        "send_user_treasure_lev_addres", "", "send_name_color", ""));
            }
        }
        return list;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
