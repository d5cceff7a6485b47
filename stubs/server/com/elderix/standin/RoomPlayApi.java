// Stand-in for the app's backend: gifts, room games, the lottery, red packets and the lobby chat (J16, J17, J19, J20).
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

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
        if (s.userid == null) {
            return false;
        }
        switch (code) {
            case "E0":
            case "E1":
            case "E3":
            case "E4":
                // a private chat's red packet: one part, with its takers on E4
                redPacket(s, code, body.trim());
                return true;
            case "E7":
                // the fee the server keeps of a red packet, in percent: none here
                s.send(s.userid + "-0", code, "0");
                return true;
            default:
                return false;
        }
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
                if (body.contains("W9β") && inRoom(s)) {
                    roomGift(s, from, to, body);
                    return true;
                }
                if (body.contains("W24β") && inRoom(s)) {
                    announcePacket(s, body);
                    return true;
                }
            // fall through
            case "D1":
                if (!lobby.contains(s)) {
                    return false;
                }
                lobbyMessage(s, code, body);
                return true;
            case "E0":
            case "E5":
            case "E1":
            case "E3":
            case "E6":
                if (!inRoom(s) || s.userid == null) {
                    return false;
                }
                redPacket(s, code, body.trim());
                return true;
            case "M66":
                if (s.userid == null) {
                    return false;
                }
                lottery(s, body);
                return true;
            case "N5":
            case "N66":
                if (!inRoom(s) || s.userid == null) {
                    return false;
                }
                throwDice(s, code);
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
     * S5 "W7βtime-W8βuid-W9βgift-W0βcount" from a room member to another: the gift's price times
     * the count comes off the sender's gold and counts in the room's ranks; every member gets S5
     * routed "from-to" with the sender's head (W13), name (W15) and the receiver's name (W17).
     * The sender gets S2: 300 sent, 301 no such user, 307 too little gold, 308 bad gift, 309 bad count.
     */
    private void roomGift(SocketHub.Session s, String from, String to, String body) {
        String route = s.userid + "-" + s.roomId;
        Map<String, String> f = new LinkedHashMap<>();
        for (String field : body.split("-")) {
            String[] kv = field.split("β", 2);
            f.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        State.Account sender = server.state.byId(s.userid);
        State.Account receiver = server.state.byId(to);
        if (sender == null || receiver == null || !s.userid.equals(from)) {
            s.send(route, "S2", "301");
            return;
        }
        int gift = StandinServer.parseInt(f.get("W9"), 0) - 1;
        if (gift < 0 || gift >= Config.GIFTS.length) {
            s.send(route, "S2", "308");
            return;
        }
        int count = StandinServer.parseInt(f.get("W0"), 0);
        if (count <= 0) {
            s.send(route, "S2", "309");
            return;
        }
        long cost = (long) Config.GIFT_PRICES[gift] * count;
        synchronized (server.state) {
            if (sender.gold < cost) {
                s.send(route, "S2", "307");
                return;
            }
            sender.gold -= cost;
        }
        roomApi().addRank(s.roomId, from, to, cost);
        String out = "W7β" + f.get("W7") + "-W8β" + f.get("W8") + "-W9β" + (gift + 1) + "-W0β" + count
                + "-W13β" + sender.profile.get("user_pic").getAsString()
                + "-W15β" + escape(sender.profile.get("name_nike").getAsString()) + ","
                + "-W16β0-W17β" + escape(receiver.profile.get("name_nike").getAsString());
        s.send(route, "S2", "300");
        for (SocketHub.Session member : roomApi().members(s.roomId)) {
            if (!member.socket.isClosed()) {
                member.send(from + "-" + to, "S5", out);
            }
        }
    }

    private final SecureRandom dice = new SecureRandom();
    /** "roomid-userid" -> paid throws made */
    final Map<String, Integer> paidThrows = new ConcurrentHashMap<>();

    /**
     * N5 a free throw, N66 a paid one (10 gold, at most 3; 206 too little gold, 208 too many):
     * the thrower gets 200, then N12 with the five dice; the other members get SN0 news with the
     * thrower's head (W13), name (W15) and a die (W25).
     */
    private void throwDice(SocketHub.Session s, String code) {
        String route = s.userid + "-0";
        State.Account me = server.state.byId(s.userid);
        if ("N66".equals(code)) {
            String key = s.roomId + "-" + s.userid;
            synchronized (server.state) {
                if (paidThrows.getOrDefault(key, 0) >= 3) {
                    s.send(route, code, "208");
                    return;
                }
                if (me.gold < 10) {
                    s.send(route, code, "206");
                    return;
                }
                me.gold -= 10;
                paidThrows.merge(key, 1, Integer::sum);
            }
        }
        int[] d = new int[5];
        for (int i = 0; i < d.length; i++) {
            d[i] = dice.nextInt(6) + 1;
        }
        s.send(route, code, "200");
        s.send(route, "N12", Config.obj("one", d[0], "two", d[1], "three", d[2], "four", d[3], "five", d[4]).toString());
        String news = "W7β" + System.currentTimeMillis() / 1000 + "-W8β" + System.currentTimeMillis()
                + "-W13β" + me.profile.get("user_pic").getAsString()
                + "-W15β" + escape(me.profile.get("name_nike").getAsString()) + ",-W16β0-W25β" + d[0];
        for (SocketHub.Session member : roomApi().members(s.roomId)) {
            if (member != s && !member.socket.isClosed()) {
                member.send(s.userid + "-" + s.roomId, "SN0", news);
            }
        }
    }

    /**
     * M66 "6666-draws", a tier of Config.LOTTERY: its price comes off the gold and each draw wins
     * one of the prizes at random, into the bag. The drawer gets M13 with the gold left, M30
     * "giftId:num,..." with the prizes won and M32 with the gift id of each draw joined by "-".
     * M66 answers 501 when the gold is short and 502 for a count that is no tier.
     */
    private void lottery(SocketHub.Session s, String body) {
        String route = s.userid + "-0";
        int draws = StandinServer.parseInt(body.substring(body.indexOf('-') + 1), 0);
        int price = -1;
        for (int[] tier : Config.LOTTERY) {
            if (tier[0] == draws) {
                price = tier[1];
            }
        }
        if (price < 0) {
            s.send(route, "M66", "502");
            return;
        }
        State.Account me = server.state.byId(s.userid);
        Map<Integer, Integer> won = new LinkedHashMap<>();
        StringBuilder stops = new StringBuilder();
        synchronized (server.state) {
            if (me.gold < price) {
                s.send(route, "M66", "501");
                return;
            }
            me.gold -= price;
            for (int i = 0; i < draws; i++) {
                int gift = dice.nextInt(Config.GIFTS.length) + 1;
                won.merge(gift, 1, Integer::sum);
                stops.append(i == 0 ? "" : "-").append(gift);
            }
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                addToBag(me, e.getKey(), e.getValue());
            }
        }
        StringBuilder prizes = new StringBuilder();
        for (Map.Entry<Integer, Integer> e : won.entrySet()) {
            prizes.append(prizes.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
        }
        s.send(route, "M13", String.valueOf(me.gold));
        s.send(route, "M30", prizes.toString());
        s.send(route, "M32", stops.toString());
    }

    /** Adds count of a gift to the account's bag, in the rows that userbaglist answers. */
    private static void addToBag(State.Account me, int gift, int count) {
        for (int i = 0; i < me.bag.size(); i++) {
            JsonObject row = me.bag.get(i).getAsJsonObject();
            if (row.get("gift_id").getAsString().equals(String.valueOf(gift))) {
                row.addProperty("price_number", String.valueOf(row.get("price_number").getAsInt() + count));
                return;
            }
        }
        String pic = Config.FILES + "gift/" + gift + ".png";
        me.bag.add(Config.obj("gift_id", String.valueOf(gift), "gift_name", Config.GIFTS[gift - 1], "price_number", String.valueOf(count),
                "gift_money", Config.GIFT_PRICES[gift - 1], "gfit_pic", pic, "gift_iocn", pic, "gift_effects", "",
                "gift_describe", Config.GIFTS[gift - 1]));
    }

    private boolean inRoom(SocketHub.Session s) {
        return s.roomId != null && server.state.rooms.containsKey(s.roomId);
    }

    /** A red packet sent in a room: its gold is shared out in equal parts, the last takes the rest. */
    static class Packet {
        final String id;
        final String roomId;
        final String senderId;
        final String typeId;
        final String word;
        final int count;
        final long money;
        final long created = System.currentTimeMillis();
        /** grabber id -> gold taken, in the order taken */
        final Map<String, Long> taken = new LinkedHashMap<>();

        Packet(String id, String roomId, String senderId, String typeId, String word, int count, long money) {
            this.id = id;
            this.roomId = roomId;
            this.senderId = senderId;
            this.typeId = typeId;
            this.word = word;
            this.count = count;
            this.money = money;
        }

        long left() {
            long sum = 0;
            for (long v : taken.values()) {
                sum += v;
            }
            return money - sum;
        }
    }

    final Map<String, Packet> packets = new ConcurrentHashMap<>();
    private final AtomicInteger packetIds = new AtomicInteger(1);

    /**
     * E0 "type-word-count-gold" makes a packet ("200-id"; 202 too little gold, 204 bad count,
     * 205 bad type); E5 "roomid" lists the room's packets with gold left; E1 "id" takes a share
     * (200; 201 no such packet, 202 none left, 204 own packet, 205 taken already); E3 "id" the
     * packet, E6 "id" its takers (E4 in a private chat, whose packets have no room).
     */
    private void redPacket(SocketHub.Session s, String code, String body) {
        String route = s.userid + "-0";
        State.Account me = server.state.byId(s.userid);
        if ("E0".equals(code)) {
            String[] f = body.split("-", -1);
            int count = f.length == 4 ? StandinServer.parseInt(f[2], 0) : 0;
            long gold = f.length == 4 ? StandinServer.parseInt(f[3], 0) : 0;
            if (f.length != 4 || !(f[0].equals("1") || f[0].equals("2"))) {
                s.send(route, code, "205");
                return;
            }
            if (count <= 0 || gold < count) {
                s.send(route, code, "204");
                return;
            }
            synchronized (server.state) {
                if (me.gold < gold) {
                    s.send(route, code, "202");
                    return;
                }
                me.gold -= gold;
            }
            Packet p = new Packet(String.valueOf(packetIds.getAndIncrement()), s.roomId, s.userid, f[0], f[1], count, gold);
            packets.put(p.id, p);
            s.send(route, code, "200-" + p.id);
            return;
        }
        if ("E5".equals(code)) {
            JsonArray list = new JsonArray();
            for (Packet p : packets.values()) {
                if (body.equals(p.roomId) && p.taken.size() < p.count) {
                    list.add(packetJson(p));
                }
            }
            s.send(route, code, list.size() == 0 ? "0" : list.toString());
            return;
        }
        Packet p = packets.get(body);
        if ("E1".equals(code)) {
            String status;
            synchronized (server.state) {
                if (p == null) {
                    status = "201";
                } else if (p.senderId.equals(s.userid)) {
                    status = "204";
                } else if (p.taken.containsKey(s.userid)) {
                    status = "205";
                } else if (p.taken.size() >= p.count) {
                    status = "202";
                } else {
                    int rest = p.count - p.taken.size();
                    long share = rest == 1 ? p.left() : p.left() / rest;
                    p.taken.put(s.userid, share);
                    me.gold += share;
                    status = "200";
                }
            }
            s.send(route, code, status);
            return;
        }
        if (p == null) {
            s.send(route, code, "0");
        } else if ("E3".equals(code)) {
            s.send(route, code, packetJson(p).toString());
        } else {
            JsonArray list = new JsonArray();
            State.Account sender = server.state.byId(p.senderId);
            synchronized (server.state) {
                for (Map.Entry<String, Long> t : p.taken.entrySet()) {
                    State.Account a = server.state.byId(t.getKey());
                    list.add(Config.obj("sendred_id", p.id, "red_bag_expl", p.word, "senduserid", p.senderId,
                            "accpetuserid", t.getKey(), "accpetusernmae", a.profile.get("name_nike").getAsString(),
                            "accpetuser_pic", a.profile.get("user_pic").getAsString(), "accpetuser_fram_pic", "",
                            "typeid", p.typeId, "bag_number", String.valueOf(p.count), "one_number", String.valueOf(t.getValue()),
                            "createtime", String.valueOf(p.created), "senduser_pic", sender.profile.get("user_pic").getAsString(),
                            "sendusername", sender.profile.get("name_nike").getAsString(), "money_all", String.valueOf(p.money)));
                }
            }
            s.send(route, code, list.size() == 0 ? "0" : list.toString());
        }
    }

    private JsonObject packetJson(Packet p) {
        State.Account sender = server.state.byId(p.senderId);
        return Config.obj("red_id", p.id, "senduserid", p.senderId,
                "sendusername", sender.profile.get("name_nike").getAsString(),
                "senduser_pic", sender.profile.get("user_pic").getAsString(), "senduser_fram_pic", "",
                "typeid", p.typeId, "red_bag_exp", p.word, "bag_number", String.valueOf(p.count),
                "money_all", String.valueOf(p.money), "send_money", String.valueOf(p.money - p.left()),
                "back_money", "0", "commission_money", "0", "show_bit", "1", "type_room_bit", "1",
                "createtime", String.valueOf(p.created), "red_accpet_int", String.valueOf(p.taken.size()),
                "sheng_money", String.valueOf(p.left()));
    }

    /** S5 "W7βtime-W8βtext-W23βtitle-W24βpacket id": the packet's news to every member of the room. */
    private void announcePacket(SocketHub.Session s, String body) {
        State.Account a = server.state.byId(s.userid);
        StringBuilder out = new StringBuilder();
        for (String field : body.split("-")) {
            String key = field.split("β", 2)[0];
            if (key.equals("W7") || key.equals("W8") || key.equals("W23") || key.equals("W24")) {
                out.append(field).append('-');
            }
        }
        out.append("W13β").append(a.profile.get("user_pic").getAsString())
                .append("-W15β").append(escape(a.profile.get("name_nike").getAsString())).append(",-W16β0");
        String route = s.userid + "-" + s.roomId;
        s.send(route, "S2", "300");
        for (SocketHub.Session member : roomApi().members(s.roomId)) {
            if (!member.socket.isClosed()) {
                member.send(route, "S5", out.toString());
            }
        }
    }

    private RoomApi roomApi() {
        for (Api api : server.apis) {
            if (api instanceof RoomApi) {
                return (RoomApi) api;
            }
        }
        throw new IllegalStateException("no RoomApi");
    }

    /** A name as the app's parser reads it back: "-" and "," stand escaped. */
    private static String escape(String text) {
        return text.replace("-", "η").replace(",", "，");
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
