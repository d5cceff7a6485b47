// Stand-in for the app's backend: private messages, notices, background pushes, web pages and test screens.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

class MessageApi implements Api {

    private static final int PAGE_SIZE = 20;
    private static final long STARTED = System.currentTimeMillis();

    private final StandinServer server;
    /** sender id -> uids of the private messages it sent (for revoking) */
    private final Map<String, Set<String>> sent = new ConcurrentHashMap<>();

    MessageApi(StandinServer server) {
        this.server = server;
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/announcement.aspx": {
                int page = StandinServer.parseInt(p.get("pageid"), 1);
                JsonArray list = new JsonArray();
                for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < Config.ANNOUNCEMENTS.length && list.size() < PAGE_SIZE; i++) {
                    list.add(announcement(i));
                }
                return StandinServer.ok(list);
            }
            case "/api/announcementinfo.aspx": {
                int i = StandinServer.parseInt(p.get("infoid"), 0) - 1;
                if (i < 0 || i >= Config.ANNOUNCEMENTS.length) {
                    return StandinServer.fail(201, "公告不存在");
                }
                return StandinServer.ok(announcement(i));
            }
            default:
                return null;
        }
    }

    private static JsonObject announcement(int i) {
        return Config.obj("announcement_id", i + 1, "title", Config.ANNOUNCEMENTS[i][0], "body", Config.ANNOUNCEMENTS[i][1],
                "title_pic", "", "createtime", STARTED / 1000 - i * 86400L);
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        if (hub != server.mainSocket()) {
            return false;
        }
        deliverWaiting(hub, s.userid);
        switch (code) {
            case "S1":
            case "F4":
                privateMessage(hub, s, from, to, body, "S1".equals(code) ? "S2" : code);
                return true;
            case "C1":
                revoke(hub, s, from, to, body);
                return true;
            case "Q1":
                s.send("0-" + from, "Q1", isNumber(body) ? "300" : "302");
                return true;
            default:
                return false;
        }
    }

    /**
     * S1 "W7βtime-W8βuid-<Wn>βcontent[-W9βgift-W0βcount][-W10β1]" from one user to another. The
     * sender gets S2 with a status (300 sent, 301 no such user, 302 no time, 303 no uid, 307 too
     * little gold, 308 bad gift, 309 bad count); the receiver gets S1 routed from the sender with
     * the sender's head (W13) and name (W15) added. A receiver who is offline gets it on the next
     * frame it sends. F4 is a gift from the bag: the answer is F4 (307 too few in the bag, 308
     * none of it, or no gift), and M34 "giftId:left" gives the bag's new count. A gift credits its
     * receiver as a room gift does (RoomPlayApi.credit).
     */
    private void privateMessage(SocketHub hub, SocketHub.Session s, String from, String to, String body, String reply) {
        State state = server.state;
        State.Account sender = state.byId(from);
        State.Account receiver = state.byId(to);
        Map<String, String> f = fields(body);
        String route = "0-" + from;
        if (sender == null || receiver == null) {
            s.send(route, reply, "301");
            return;
        }
        if (!isNumber(f.get("W7"))) {
            s.send(route, reply, "302");
            return;
        }
        if (empty(f.get("W8"))) {
            s.send(route, reply, "303");
            return;
        }
        String giftId = f.get("W9");
        if (giftId != null) {
            int gift = StandinServer.parseInt(giftId, 0) - 1;
            if (gift < 0 || gift >= Config.GIFTS.length) {
                s.send(route, reply, "308");
                return;
            }
            int count = StandinServer.parseInt(f.get("W0"), 0);
            if (count <= 0) {
                s.send(route, reply, "309");
                return;
            }
            long cost = (long) Config.GIFT_PRICES[gift] * count;
            synchronized (state) {
                if ("F4".equals(reply)) {
                    int left = RoomPlayApi.takeFromBag(sender, gift + 1, count);
                    if (left < 0) {
                        s.send(route, reply, left == -1 ? "308" : "307");
                        return;
                    }
                    s.send(route, "M34", (gift + 1) + ":" + left);
                } else if (sender.gold < cost) {
                    s.send(route, reply, "307");
                    return;
                } else {
                    sender.gold -= cost;
                }
            }
            RoomPlayApi.credit(server, sender, receiver, cost);
        } else if ("F4".equals(reply)) {
            s.send(route, reply, "308");
            return;
        }
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : f.entrySet()) {
            if (!e.getKey().equals("W10")) {
                out.append(out.length() == 0 ? "" : "-").append(e.getKey()).append('β').append(e.getValue());
            }
        }
        String pic = state.profileOf(sender).get("user_pic").getAsString();
        String nick = state.profileOf(sender).get("name_nike").getAsString();
        out.append("-W13β").append(pic).append("-W15β").append(nick).append(",");
        String frame = out.toString();
        synchronized (state) {
            state.messages.computeIfAbsent(to, k -> new ArrayList<>()).add(from + "|" + frame);
        }
        sent.computeIfAbsent(from, k -> ConcurrentHashMap.newKeySet()).add(f.get("W8"));
        deliverWaiting(hub, to);
        s.send(route, reply, "300");
    }

    /**
     * C1 "uid": the sender takes back a message it sent. The sender gets C2 (300 done, 301 no such
     * user, 302 no such message); the receiver gets C1 with the uid.
     */
    private void revoke(SocketHub hub, SocketHub.Session s, String from, String to, String uid) {
        String route = "0-" + from;
        if (server.state.byId(from) == null || server.state.byId(to) == null) {
            s.send(route, "C2", "301");
            return;
        }
        Set<String> uids = sent.get(from);
        if (uids == null || !uids.remove(uid)) {
            s.send(route, "C2", "302");
            return;
        }
        hub.push(to, from, "C1", uid);
        s.send(route, "C2", "300");
    }

    /** Sends a user the private messages waiting for it, when it is online. */
    private void deliverWaiting(SocketHub hub, String userid) {
        if (userid == null || !hub.isOnline(userid)) {
            return;
        }
        List<String> waiting;
        synchronized (server.state) {
            waiting = server.state.messages.remove(userid);
        }
        if (waiting == null) {
            return;
        }
        for (String m : waiting) {
            int bar = m.indexOf('|');
            hub.push(userid, m.substring(0, bar), "S1", m.substring(bar + 1));
        }
    }

    /** "Wnβvalue" fields joined by "-", in their order. */
    private static Map<String, String> fields(String body) {
        Map<String, String> map = new LinkedHashMap<>();
        for (String part : body.split("-")) {
            int beta = part.indexOf('β');
            if (beta > 0) {
                map.put(part.substring(0, beta), part.substring(beta + 1));
            }
        }
        return map;
    }

    private static boolean isNumber(String s) {
        return !empty(s) && s.chars().allMatch(Character::isDigit);
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
