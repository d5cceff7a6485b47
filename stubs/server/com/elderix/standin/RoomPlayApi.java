// Stand-in for the app's backend: gifts, room games (dice, the dice game and its forfeits, smash eggs), the lottery, red packets and the lobby chat.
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
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/red_bag/red_bag_send.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(sentPackets(me, p.get("pageid")));
            case "/api/red_bag/red_bag_send_sum.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(sentTotal(me));
            case "/api/red_bag/red_bag_accept.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(takenPackets(me, p.get("pageid")));
            case "/api/red_bag/red_bag_accetp_sum.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(takenTotal(me));
            case "/api/game/game_dahuasai.aspx":
                return StandinServer.ok(gameHistory(p.get("roomsdkid")));
            default:
                return null;
        }
    }

    /** Rows of a record page: 20 a page, page 1 first. */
    private static final int RECORD_PAGE = 20;

    /** The packets (room and private chat), newest first. */
    private java.util.List<Packet> newestPackets() {
        java.util.List<Packet> all = new java.util.ArrayList<>(packets.values());
        all.sort((a, b) -> Integer.compare(Integer.parseInt(b.id), Integer.parseInt(a.id)));
        return all;
    }

    /** The name the records give a packet's type: "1" the popularity packet, "2" the gold packet. */
    private static String typeName(Packet p) {
        return "1".equals(p.typeId) ? "人气红包" : "金币红包";
    }

    /**
     * red_bag_send: a page of the packets the user sent, newest first, as SendPkgData rows
     * (typename, money_all, createtime in seconds).
     */
    private JsonArray sentPackets(State.Account me, String pageId) {
        int skip = (Math.max(1, StandinServer.parseInt(pageId, 1)) - 1) * RECORD_PAGE;
        JsonArray list = new JsonArray();
        for (Packet p : newestPackets()) {
            if (p.senderId.equals(me.userid) && skip-- <= 0 && list.size() < RECORD_PAGE) {
                list.add(Config.obj("typename", typeName(p),
                        "money_all", String.valueOf(p.money), "createtime", p.created / 1000));
            }
        }
        return list;
    }

    /** red_bag_send_sum: how many packets the user sent and their gold, as SendTotalData. */
    private JsonObject sentTotal(State.Account me) {
        int count = 0;
        long gold = 0;
        for (Packet p : packets.values()) {
            if (p.senderId.equals(me.userid)) {
                count++;
                gold += p.money;
            }
        }
        return Config.obj("send_count_redbag", String.valueOf(count), "send_money__bag", String.valueOf(gold));
    }

    /**
     * red_bag_accept: a page of the shares the user took, newest packet first, as ReceivcePkgData
     * rows: the packet (sendred_id, typename), the gold taken (one_number), when it was taken
     * (createtime in seconds) and the sender (userid, username, user_pic).
     */
    private JsonArray takenPackets(State.Account me, String pageId) {
        int skip = (Math.max(1, StandinServer.parseInt(pageId, 1)) - 1) * RECORD_PAGE;
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            for (Packet p : newestPackets()) {
                Long share = p.taken.get(me.userid);
                if (share == null || skip-- > 0 || list.size() >= RECORD_PAGE) {
                    continue;
                }
                State.Account sender = server.state.byId(p.senderId);
                list.add(Config.obj("sendred_id", p.id, "accpetuserid", me.userid, "typename", typeName(p),
                        "one_number", String.valueOf(share), "createtime", p.takenAt.get(me.userid) / 1000,
                        "userid", StandinServer.parseInt(p.senderId, 0), "username", sender.profile.get("name_nike").getAsString(),
                        "user_pic", sender.profile.get("user_pic").getAsString()));
            }
        }
        return list;
    }

    /** red_bag_accetp_sum: how many shares the user took and their gold, as ReceivceTotalData. */
    private JsonObject takenTotal(State.Account me) {
        int count = 0;
        long gold = 0;
        synchronized (server.state) {
            for (Packet p : packets.values()) {
                Long share = p.taken.get(me.userid);
                if (share != null) {
                    count++;
                    gold += share;
                }
            }
        }
        return Config.obj("accpet_count_redbag", String.valueOf(count), "money_accpet_bag", String.valueOf(gold));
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
            case "Z10":
            case "Z11":
            case "Z12":
                smash(s, code, body.trim());
                return true;
            case "M66":
                // the web lottery's draw (LotteryActivity's StartDraw)
                lottery(s, body);
                return true;
            case "M60":
                eggGift(s);
                return true;
            default:
                return false;
        }
    }

    /** M60 (the gift panel opens): "0" when the panel offers the egg-game gift, "1" when not (Config.EGG_GIFT). */
    private static void eggGift(SocketHub.Session s) {
        s.send(s.userid + "-0", "M60", Config.EGG_GIFT ? "0" : "1");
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
            case "F4":
                if (!body.contains("W9β") || !inRoom(s)) {
                    return false;
                }
                roomGift(s, from, to, body, code);
                return true;
            case "S5":
                if (body.contains("W9β") && inRoom(s)) {
                    roomGift(s, from, to, body, "S2");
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
            case "N0":
            case "N1":
            case "N3":
            case "N4":
            case "N6":
            case "N7":
            case "N14":
            case "N20":
            case "N22":
            case "N77":
                if (!inRoom(s) || s.userid == null) {
                    return false;
                }
                diceGame(s, to, code, body.trim());
                return true;
            case "N30":
            case "N32":
            case "BX66":
                if (!inRoom(s) || s.userid == null) {
                    return false;
                }
                forfeit(s, code, body.trim());
                return true;
            case "M60":
                if (s.userid == null) {
                    return false;
                }
                eggGift(s);
                return true;
            case "Time":
                if (s.userid == null) {
                    return false;
                }
                // the server's clock in ms, which the game's countdowns are set against
                s.send(s.userid + "-0", code, String.valueOf(System.currentTimeMillis()));
                return true;
            case "S7":
                if (!lobby.remove(s)) {
                    return false;
                }
                leaveLobby(s);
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
     * F4 is the same gift from the bag: the answer is F4 (307 too few in the bag, 308 none of it),
     * and M34 "giftId:left" gives the bag's new count. The gift credits its receiver (see
     * {@link #credit}); one of Config.NOTICE_VALUE or more goes to every signed-in user as Y13
     * "<sender>[gift picture]送receiver giftxcount，速度围观-ip-port-roomid-sender".
     */
    private void roomGift(SocketHub.Session s, String from, String to, String body, String reply) {
        String route = s.userid + "-" + s.roomId;
        Map<String, String> f = new LinkedHashMap<>();
        for (String field : body.split("-")) {
            String[] kv = field.split("β", 2);
            f.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        State.Account sender = server.state.byId(s.userid);
        State.Account receiver = server.state.byId(to);
        if (sender == null || receiver == null || !s.userid.equals(from)) {
            s.send(route, reply, "301");
            return;
        }
        int gift = StandinServer.parseInt(f.get("W9"), 0) - 1;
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
        if ("F4".equals(reply)) {
            int left;
            synchronized (server.state) {
                left = takeFromBag(sender, gift + 1, count);
            }
            if (left < 0) {
                s.send(route, reply, left == -1 ? "308" : "307");
                return;
            }
            s.send(route, "M34", (gift + 1) + ":" + left);
        } else {
            synchronized (server.state) {
                if (sender.gold < cost) {
                    s.send(route, reply, "307");
                    return;
                }
                sender.gold -= cost;
            }
        }
        credit(server, sender, receiver, cost);
        roomApi().addRank(s.roomId, from, to, cost, System.currentTimeMillis());
        String out = "W7β" + f.get("W7") + "-W8β" + f.get("W8") + "-W9β" + (gift + 1) + "-W0β" + count
                + "-W13β" + sender.profile.get("user_pic").getAsString()
                + "-W15β" + escape(sender.profile.get("name_nike").getAsString()) + ","
                + "-W16β0-W17β" + escape(receiver.profile.get("name_nike").getAsString());
        s.send(route, reply, "300");
        for (SocketHub.Session member : roomApi().members(s.roomId)) {
            if (!member.socket.isClosed()) {
                member.send(from + "-" + to, "S5", out);
            }
        }
        if (cost >= Config.NOTICE_VALUE) {
            String notice = "<" + escape(sender.profile.get("name_nike").getAsString()) + ">[" + Config.FILES + "gift/" + (gift + 1) + ".png]送"
                    + escape(receiver.profile.get("name_nike").getAsString()) + Config.GIFTS[gift] + "x" + count + "，速度围观-"
                    + s.socket.getLocalAddress().getHostAddress() + "-" + server.roomSocket().port() + "-" + s.roomId + "-" + from;
            for (String id : server.state.byId.keySet()) {
                server.mainSocket().push(id, "0-" + id, "Y13", notice);
            }
        }
    }

    /**
     * A gift of this value (price times count) credits its receiver with diamonds (the value times
     * Config.GIFT_DIVIDE) and charm (user_charm), and the sender with wealth (user_treasure). The
     * stand-in's level rule: a level for every Config.LEVEL_STEP of charm or wealth; a user who
     * reaches a new level gets M3 (charm) or M4 (wealth) with it on the main socket.
     */
    static void credit(StandinServer server, State.Account sender, State.Account receiver, long value) {
        int charm;
        int wealth;
        synchronized (server.state) {
            receiver.diamond += (long) (value * Config.GIFT_DIVIDE);
            charm = raise(receiver, "user_charm", "user_charm_lev_number", value);
            wealth = raise(sender, "user_treasure", "user_treasure_lev_number", value);
        }
        if (charm > 0) {
            server.mainSocket().push(receiver.userid, "0-" + receiver.userid, "M3", String.valueOf(charm));
        }
        if (wealth > 0) {
            server.mainSocket().push(sender.userid, "0-" + sender.userid, "M4", String.valueOf(wealth));
        }
    }

    /** Adds the value to a profile's total; the level the total newly reaches, or 0. */
    private static int raise(State.Account a, String total, String level, long value) {
        long sum = a.profile.get(total).getAsLong() + value;
        a.profile.addProperty(total, String.valueOf(sum));
        int reached = (int) (sum / Config.LEVEL_STEP);
        if (reached <= a.profile.get(level).getAsInt()) {
            return 0;
        }
        a.profile.addProperty(level, reached);
        return reached;
    }

    private final SecureRandom dice = new SecureRandom();
    /** "roomid-userid" -> paid throws made */
    final Map<String, Integer> paidThrows = new ConcurrentHashMap<>();

    /**
     * N5 a free throw, N66 a paid one (10 gold, at most 3; 206 too little gold, 208 too many):
     * the thrower gets 200, then N12 with the five dice; the other members get SN0 news with the
     * thrower's head (W13), name (W15) and a die (W25). A player of the room's dice game throws
     * only while it shakes (203 otherwise), once for free (then 205: pay for another); the dice
     * count in the game.
     */
    private void throwDice(SocketHub.Session s, String code) {
        String route = s.userid + "-0";
        State.Account me = server.state.byId(s.userid);
        Game game = games.get(s.roomId);
        Player player = game == null ? null : game.player(s.userid);
        if (player != null && game.running()) {
            synchronized (games) {
                if (!"3".equals(game.stage)) {
                    s.send(route, code, "203");
                    return;
                }
                if ("N5".equals(code) && player.yao > 0) {
                    s.send(route, code, "205");
                    return;
                }
            }
        }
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
        if (player != null) {
            synchronized (games) {
                if ("3".equals(game.stage)) {
                    rolled(game, player, d);
                }
            }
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
        if (player != null) {
            changed(s);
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

    /**
     * Takes count of a gift out of the account's bag: the count left (the row goes at 0), or -1
     * when the bag has none of it, -2 when it has too few.
     */
    static int takeFromBag(State.Account me, int gift, int count) {
        for (int i = 0; i < me.bag.size(); i++) {
            JsonObject row = me.bag.get(i).getAsJsonObject();
            if (row.get("gift_id").getAsString().equals(String.valueOf(gift))) {
                int left = row.get("price_number").getAsInt() - count;
                if (left < 0) {
                    return -2;
                }
                if (left == 0) {
                    me.bag.remove(i);
                } else {
                    row.addProperty("price_number", String.valueOf(left));
                }
                return left;
            }
        }
        return -1;
    }

    /** Adds count of a gift to the account's bag, in the rows that userbaglist answers. */
    static void addToBag(State.Account me, int gift, int count) {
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
        /** grabber id -> when the share was taken, in ms */
        final Map<String, Long> takenAt = new LinkedHashMap<>();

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
                    p.takenAt.put(s.userid, System.currentTimeMillis());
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

    /** A player of a room's dice game. */
    static class Player {
        final String userid;
        /** the seat on the wire: 1 the host seat, 2..9 the guest seats */
        final int weizi;
        /** 0 joined, 1 ready, 2 in a round, 3 has thrown */
        int stateSe;
        /** while a bid stands: 0 still deciding, 1 does not open, 2 opens */
        int kai;
        int yao;
        int[] dice = new int[5];
        String result = "";

        Player(String userid, int weizi) {
            this.userid = userid;
            this.weizi = weizi;
        }
    }

    /**
     * The dice game of a room (game type "1"). Stages as the app reads game_runing: "0" players
     * join and get ready, "3" they throw, "4" the caller bids, "5" the others open or pass,
     * "9" the round is over and a new one may be readied.
     */
    static class Game {
        final String creator;
        final boolean zhai;
        final boolean pi;
        final int reward;
        final long created = System.currentTimeMillis();
        final java.util.List<Player> players = new java.util.ArrayList<>();
        final Set<String> invited = Collections.newSetFromMap(new ConcurrentHashMap<>());
        /** losers of the last round who have paid their forfeit */
        final Set<String> paid = Collections.newSetFromMap(new ConcurrentHashMap<>());
        String stage = "0";
        int caller;
        int sum;
        int face;
        int stateZhai;
        String opener = "";
        String exp = "";
        long deadline;

        Game(String creator, boolean zhai, boolean pi, int reward) {
            this.creator = creator;
            this.zhai = zhai;
            this.pi = pi;
            this.reward = reward;
        }

        Player player(String userid) {
            for (Player p : players) {
                if (p.userid.equals(userid)) {
                    return p;
                }
            }
            return null;
        }

        boolean running() {
            return !"0".equals(stage) && !"9".equals(stage);
        }
    }

    /** roomid -> the results of its dice game's finished rounds, in the order played */
    final Map<String, java.util.List<JsonObject>> history = new ConcurrentHashMap<>();

    /**
     * game_dahuasai "roomsdkid": the room's finished dice rounds as GameResult rows, the first
     * round first (the history dialog opens at the first and steps on with its next button),
     * each with its players' dice and results in da_game_all; an empty list when none.
     */
    private JsonArray gameHistory(String roomId) {
        JsonArray list = new JsonArray();
        for (JsonObject round : history.getOrDefault(roomId == null ? "" : roomId, java.util.List.of())) {
            list.add(round.deepCopy());
        }
        return list;
    }

    /** roomid -> its dice game */
    final Map<String, Game> games = new ConcurrentHashMap<>();
    static final long THROW_MS = 30000;
    static final long BID_MS = 30000;
    static final long OPEN_MS = 15000;
    static final int DELAY_PRICE = 10;

    /**
     * The dice game between the players on a room's seats; each answer goes to the sender as
     * "uid-0|CODE|status", and every change reaches the room's members as N01 (ask N20 again).
     * <ul>
     * <li>N1 "wager-zhai-pi" (rules 1/0) opens the game, the opener joining it from a seat: 200;
     * 201 bad form, 202 not the owner or a manager, 205 a game is open already.</li>
     * <li>N22 "1-zhai-pi" to a seated user: the invitee gets N2 "1-zhai-pi-inviter's name"; the
     * inviter 200, or 201 (no game, not the owner or a manager, invitee seatless or playing).</li>
     * <li>N3 "1-1|0" answers an invitation: 200; 201 bad form, 202 no game or not invited,
     * 203 not on a seat, 204 playing already.</li>
     * <li>N4 "1" gets ready, "0" leaves, while no round runs: 200; 202 bad form, 203 no game
     * data for the sender.</li>
     * <li>N0 "1" starts a round (the five dice are thrown with N5), "0" ends the game: the
     * starter 200 and the others "1", or everyone "0"; 201 bad form or no game, 202 someone is
     * not ready, 203 fewer than 2 players, 204 not the opener, the owner or a manager.</li>
     * <li>N6 "count-face-zhai" bids (see {@link #bid}); N77 gives the caller 10 s more for
     * 10 gold: 200; 203 not bidding, 205 too little gold.</li>
     * <li>N7 "2" opens the bid, "1" passes: 200; 201 bad form, 202 the caller, 203 not playing,
     * 204 someone opened already, 209 no bid to open. Once all pass, the next player calls;
     * an open ends the round with N00, the result, to every member.</li>
     * <li>N14 "uid" takes a player out: 200; 201 not permitted, 202 not playing, 203 bad form.</li>
     * <li>N20 the game as GameDetail JSON (others' dice hidden until the round is over), or 201
     * when the room has no game.</li>
     * </ul>
     */
    private void diceGame(SocketHub.Session s, String to, String code, String body) {
        String route = s.userid + "-0";
        State.Room room = server.state.rooms.get(s.roomId);
        boolean boss = room.ownerId.equals(s.userid) || roomApi().extra(room).managers.contains(s.userid);
        String[] f = body.split("-", -1);
        String status;
        synchronized (games) {
            Game game = games.get(s.roomId);
            Player me = game == null ? null : game.player(s.userid);
            switch (code) {
                case "N20":
                    s.send(route, code, game == null ? "201" : gameJson(game, s.userid).toString());
                    return;
                case "N1":
                    if (f.length != 3 || StandinServer.parseInt(f[0], -1) < 0 || !flag(f[1]) || !flag(f[2])) {
                        status = "201";
                    } else if (!boss) {
                        status = "202";
                    } else if (game != null) {
                        status = "205";
                    } else {
                        game = new Game(s.userid, "1".equals(f[1]), "1".equals(f[2]), Integer.parseInt(f[0]));
                        int seat = seat(room, s.userid);
                        if (seat > 0) {
                            game.players.add(new Player(s.userid, seat));
                        }
                        games.put(s.roomId, game);
                        status = "200";
                    }
                    break;
                case "N22": {
                    int seat = seat(room, to);
                    if (game == null || !boss || seat <= 0 || game.player(to) != null || !"1".equals(f[0])) {
                        s.send(s.userid + "-" + to, code, "201");
                        return;
                    }
                    game.invited.add(to);
                    String name = escape(server.state.byId(s.userid).profile.get("name_nike").getAsString());
                    for (SocketHub.Session m : roomApi().members(s.roomId)) {
                        if (to.equals(m.userid) && !m.socket.isClosed()) {
                            m.send(s.userid + "-" + to, "N2", "1-" + (game.zhai ? 1 : 0) + "-" + (game.pi ? 1 : 0) + "-" + name);
                        }
                    }
                    s.send(s.userid + "-" + to, code, "200");
                    return;
                }
                case "N3":
                    if (f.length != 2 || !flag(f[1])) {
                        status = "201";
                    } else if (game == null || !"1".equals(f[0]) || !game.invited.contains(s.userid)) {
                        status = "202";
                    } else if (seat(room, s.userid) <= 0) {
                        status = "203";
                    } else if (me != null) {
                        status = "204";
                    } else {
                        game.invited.remove(s.userid);
                        if ("1".equals(f[1])) {
                            game.players.add(new Player(s.userid, seat(room, s.userid)));
                        }
                        status = "200";
                    }
                    break;
                case "N4":
                    if (!flag(body)) {
                        status = "202";
                    } else if (me == null || game.running()) {
                        status = "203";
                    } else {
                        if ("1".equals(body)) {
                            me.stateSe = 1;
                        } else {
                            game.players.remove(me);
                        }
                        status = "200";
                    }
                    break;
                case "N14":
                    if (body.isEmpty()) {
                        status = "203";
                    } else if (game == null || !(boss || game.creator.equals(s.userid))) {
                        status = "201";
                    } else if (game.player(body) == null) {
                        status = "202";
                    } else {
                        game.players.remove(game.player(body));
                        if (game.running() && game.players.size() < 2) {
                            game.stage = "9";
                        }
                        game.caller = game.players.isEmpty() ? 0 : game.caller % game.players.size();
                        status = "200";
                    }
                    break;
                case "N0":
                    if (!flag(body) || game == null) {
                        status = "201";
                    } else if (!(boss || game.creator.equals(s.userid))) {
                        status = "204";
                    } else if ("0".equals(body)) {
                        games.remove(s.roomId);
                        for (SocketHub.Session m : roomApi().members(s.roomId)) {
                            if (!m.socket.isClosed()) {
                                m.send(s.userid + "-" + s.roomId, code, "0");
                                m.send(s.userid + "-" + s.roomId, "N01", "1");
                            }
                        }
                        return;
                    } else if (game.running()) {
                        status = "201";
                    } else if (game.players.size() < 2) {
                        status = "203";
                    } else if (game.players.stream().anyMatch(p -> p.stateSe != 1)) {
                        status = "202";
                    } else {
                        game.stage = "3";
                        game.sum = 0;
                        game.face = 0;
                        game.stateZhai = 0;
                        game.opener = "";
                        game.exp = "";
                        game.deadline = System.currentTimeMillis() + THROW_MS;
                        game.paid.clear();
                        for (Player p : game.players) {
                            p.stateSe = 2;
                            p.kai = 0;
                            p.yao = 0;
                            p.dice = new int[5];
                            p.result = "";
                        }
                        for (SocketHub.Session m : roomApi().members(s.roomId)) {
                            if (m != s && !m.socket.isClosed()) {
                                m.send(s.userid + "-" + s.roomId, code, "1");
                            }
                        }
                        status = "200";
                    }
                    break;
                case "N6":
                    status = game == null ? "209" : bid(game, me, f);
                    break;
                case "N77":
                    if (game == null || !"4".equals(game.stage) || me == null || game.players.indexOf(me) != game.caller) {
                        status = "203";
                    } else {
                        State.Account a = server.state.byId(s.userid);
                        synchronized (server.state) {
                            if (a.gold < DELAY_PRICE) {
                                status = "205";
                            } else {
                                a.gold -= DELAY_PRICE;
                                game.deadline += 10000;
                                status = "200";
                            }
                        }
                    }
                    break;
                case "N7":
                    if (!"1".equals(body) && !"2".equals(body)) {
                        status = "201";
                    } else if (game == null || !"5".equals(game.stage)) {
                        status = "209";
                    } else if (me == null) {
                        status = "203";
                    } else if (game.players.indexOf(me) == game.caller) {
                        status = "202";
                    } else if (!game.opener.isEmpty()) {
                        status = "204";
                    } else if ("2".equals(body)) {
                        me.kai = 2;
                        game.opener = s.userid;
                        s.send(route, code, "200");
                        reveal(s, game);
                        return;
                    } else {
                        me.kai = 1;
                        boolean allPass = true;
                        for (int i = 0; i < game.players.size(); i++) {
                            allPass &= i == game.caller || game.players.get(i).kai == 1;
                        }
                        if (allPass) {
                            game.caller = (game.caller + 1) % game.players.size();
                            game.stage = "4";
                            game.deadline = System.currentTimeMillis() + BID_MS;
                        }
                        status = "200";
                    }
                    break;
                default:
                    return;
            }
        }
        s.send(route, code, status);
        if ("200".equals(status)) {
            changed(s);
        }
    }

    /**
     * N6 "count-face-zhai": the caller bids count dice of a face (1..6). zhai 1 bids with the
     * ones counting only as themselves, 2 breaks a standing zhai bid, 0 plays with ones wild.
     * 200 the others may open; 202 bad form, 203 not above the last bid (or fewer than the
     * players), 204 not the caller, 205 the game has no zhai rule, 206 breaking zhai needs twice
     * the count, 207 no zhai to break, 208 ones are bid as zhai, 209 not bidding, 210 more than
     * the dice, 211 fewer than 2.
     */
    private static String bid(Game game, Player me, String[] f) {
        int count = f.length == 3 ? StandinServer.parseInt(f[0], -1) : -1;
        int face = f.length == 3 ? StandinServer.parseInt(f[1], -1) : -1;
        int zhai = f.length == 3 ? StandinServer.parseInt(f[2], -1) : -1;
        if (count < 0 || face < 1 || face > 6 || zhai < 0 || zhai > 2) {
            return "202";
        }
        if (!"4".equals(game.stage)) {
            return "209";
        }
        if (me == null || game.players.indexOf(me) != game.caller) {
            return "204";
        }
        if (zhai != 0 && !game.zhai) {
            return "205";
        }
        if (count < 2) {
            return "211";
        }
        if (count > game.players.size() * 5) {
            return "210";
        }
        if (face == 1 && game.zhai && zhai != 1) {
            return "208";
        }
        if (zhai == 2 && game.stateZhai != 1) {
            return "207";
        }
        if (zhai == 2 && count < game.sum * 2) {
            return "206";
        }
        boolean above = count > game.sum || (count == game.sum && face > game.face)
                || (zhai == 1 && game.stateZhai != 1 && count >= game.sum) || zhai == 2;
        if (count < game.players.size() || (game.sum > 0 && !above)) {
            return "203";
        }
        game.sum = count;
        game.face = face;
        game.stateZhai = zhai;
        game.stage = "5";
        game.deadline = System.currentTimeMillis() + OPEN_MS;
        for (Player p : game.players) {
            p.kai = 0;
        }
        return "200";
    }

    /** userid -> box id -> forfeit boxes received and not opened yet */
    final Map<String, Map<Integer, Integer>> boxes = new ConcurrentHashMap<>();

    /**
     * A loser of the room's last round pays a forfeit, once a round. N30 "giftId-count" drinks: a
     * game gift (Config.gameGifts) of at least its least count, which the app then sends as room
     * gifts (S5, which takes the gold); the gold is only checked here. N32 "boxId-count-uid-uid..."
     * boxes for the seated users named: the box's price times the count, for each of them, comes
     * off the gold; each gets BX02 "boxId-count" and every member N33, the news "<sender>送<receiver>
     * [box picture]name xcount". Both answer 200; 201 bad form, 202 not a loser of the round or a
     * receiver not seated (or the sender), 203 too little gold, 204 no round over, 205 no such
     * gift or box, 206 paid already. BX66 "boxId-count" opens received boxes, each holding a gift
     * at random that goes into the bag: 200, then BX67 "giftId:num,..."; 201 bad form, 202 no such
     * box, 203 more boxes than received, 207 none received.
     */
    private void forfeit(SocketHub.Session s, String code, String body) {
        String route = s.userid + "-0";
        String[] f = body.split("-", -1);
        int id = f.length >= 2 ? StandinServer.parseInt(f[0], -1) : -1;
        int count = f.length >= 2 ? StandinServer.parseInt(f[1], -1) : -1;
        State.Account me = server.state.byId(s.userid);
        if ("BX66".equals(code)) {
            Map<Integer, Integer> mine = boxes.computeIfAbsent(s.userid, k -> new ConcurrentHashMap<>());
            Map<Integer, Integer> won = new LinkedHashMap<>();
            synchronized (server.state) {
                if (f.length != 2 || count <= 0) {
                    s.send(route, code, "201");
                    return;
                } else if (id < 1 || id > Config.GAME_BOXES.length) {
                    s.send(route, code, "202");
                    return;
                } else if (mine.getOrDefault(id, 0) == 0) {
                    s.send(route, code, "207");
                    return;
                } else if (mine.get(id) < count) {
                    s.send(route, code, "203");
                    return;
                }
                mine.merge(id, -count, Integer::sum);
                for (int i = 0; i < count; i++) {
                    won.merge(dice.nextInt(Config.GIFTS.length) + 1, 1, Integer::sum);
                }
                for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                    addToBag(me, e.getKey(), e.getValue());
                }
            }
            StringBuilder prizes = new StringBuilder();
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                prizes.append(prizes.length() == 0 ? "" : ",").append(e.getKey()).append(':').append(e.getValue());
            }
            s.send(route, code, "200");
            s.send(route, "BX67", prizes.toString());
            return;
        }
        State.Room room = server.state.rooms.get(s.roomId);
        java.util.List<String> to = new java.util.ArrayList<>();
        for (int i = 2; i < f.length; i++) {
            to.add(f[i]);
        }
        String status;
        synchronized (games) {
            Game game = games.get(s.roomId);
            Player p = game == null ? null : game.player(s.userid);
            if (id < 0 || count <= 0 || ("N30".equals(code) ? f.length != 2 : to.isEmpty())) {
                status = "201";
            } else if (game == null || !"9".equals(game.stage)) {
                status = "204";
            } else if (p == null || !"失败".equals(p.result)
                    || to.stream().anyMatch(u -> u.equals(s.userid) || seat(room, u) == 0)) {
                status = "202";
            } else if ("N30".equals(code) ? id < 1 || id > Config.GIFTS.length : id < 1 || id > Config.GAME_BOXES.length) {
                status = "205";
            } else if (game.paid.contains(s.userid)) {
                status = "206";
            } else {
                long cost = "N30".equals(code) ? (long) Config.GIFT_PRICES[id - 1] * count
                        : (long) Config.GAME_BOX_PRICES[id - 1] * count * to.size();
                synchronized (server.state) {
                    if (me.gold < cost) {
                        status = "203";
                    } else {
                        if ("N32".equals(code)) {
                            me.gold -= cost;
                        }
                        game.paid.add(s.userid);
                        status = "200";
                    }
                }
            }
        }
        s.send(route, code, status);
        if (!"200".equals(status) || "N30".equals(code)) {
            return;
        }
        StringBuilder names = new StringBuilder();
        for (String u : to) {
            boxes.computeIfAbsent(u, k -> new ConcurrentHashMap<>()).merge(id, count, Integer::sum);
            names.append(names.length() == 0 ? "" : "、").append('<').append(server.state.byId(u).profile.get("name_nike").getAsString()).append('>');
        }
        String news = "<" + me.profile.get("name_nike").getAsString() + ">送" + names + "[" + Config.boxPic(id) + "]"
                + Config.GAME_BOXES[id - 1] + "x" + count;
        for (SocketHub.Session m : roomApi().members(s.roomId)) {
            if (m.socket.isClosed()) {
                continue;
            }
            if (to.contains(m.userid)) {
                m.send(s.userid + "-" + m.userid, "BX02", id + "-" + count);
            }
            m.send(s.userid + "-" + s.roomId, "N33", news);
        }
    }

    /** Counts a die into the round; once every player has thrown, the first caller bids. */
    private static void rolled(Game game, Player player, int[] dice) {
        player.dice = dice;
        player.yao++;
        player.stateSe = 3;
        if (game.players.stream().allMatch(p -> p.stateSe == 3)) {
            game.stage = "4";
            game.deadline = System.currentTimeMillis() + BID_MS;
        }
    }

    /**
     * The bid is opened: the dice showing its face are counted over all players, with the ones
     * added unless the bid is zhai or of ones. The caller wins when there are at least as many
     * as bid, else the opener wins; everyone gets N00 with the round and each player's result.
     */
    private void reveal(SocketHub.Session s, Game game) {
        int total = 0;
        for (Player p : game.players) {
            for (int d : p.dice) {
                if (d == game.face || (d == 1 && game.face != 1 && game.stateZhai != 1)) {
                    total++;
                }
            }
        }
        Player caller = game.players.get(game.caller);
        boolean callerWins = total >= game.sum;
        for (Player p : game.players) {
            p.stateSe = 0;
            if (p == caller) {
                p.result = callerWins ? "胜利" : "失败";
            } else if (p.userid.equals(game.opener)) {
                p.result = callerWins ? "失败" : "胜利";
            }
        }
        game.exp = "共" + total + "个[" + game.face + "]";
        game.stage = "9";
        JsonObject round = gameJson(game, null);
        history.computeIfAbsent(s.roomId, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(round);
        String result = round.toString();
        for (SocketHub.Session m : roomApi().members(s.roomId)) {
            if (!m.socket.isClosed()) {
                m.send(s.userid + "-" + s.roomId, "N00", result);
            }
        }
        changed(s);
    }

    /** N01 to every member of the sender's room: the game changed. */
    private void changed(SocketHub.Session s) {
        for (SocketHub.Session m : roomApi().members(s.roomId)) {
            if (!m.socket.isClosed()) {
                m.send(s.userid + "-" + s.roomId, "N01", "1");
            }
        }
    }

    /** The game as the app's GameDetail reads it; viewer null shows every player's dice. */
    private JsonObject gameJson(Game game, String viewer) {
        String caller = game.players.isEmpty() ? "" : game.players.get(game.caller).userid;
        JsonArray list = new JsonArray();
        for (Player p : game.players) {
            State.Account a = server.state.byId(p.userid);
            boolean shown = viewer == null || viewer.equals(p.userid) || "9".equals(game.stage);
            list.add(Config.obj("userid", p.userid, "username", a.profile.get("name_nike").getAsString(),
                    "user_pic", a.profile.get("user_pic").getAsString(), "jieguo", p.result, "userloginid", "0",
                    "one", shown ? p.dice[0] : 0, "two", shown ? p.dice[1] : 0, "three", shown ? p.dice[2] : 0,
                    "four", shown ? p.dice[3] : 0, "five", shown ? p.dice[4] : 0,
                    "state_se", p.stateSe, "weizi", p.weizi, "kai_pai_state", p.kai, "number_yao", p.yao,
                    "jiaopai_state", p.userid.equals(caller) ? 1 : 0, "state_pi", 0, "state_ok", 0, "state_kai", 0,
                    "user_sencond", 0));
        }
        JsonObject o = Config.obj("game_name", "1", "start_pop", game.creator, "game_runing", game.stage,
                "userid_jiaopai", caller, "number_sum", String.valueOf(game.sum), "number_shu", String.valueOf(game.face),
                "game_state_pi", "0", "game_state_zhai", String.valueOf(game.stateZhai), "game_state_zhangyou", "0",
                "username_zhangyou", "", "number_all_exp", game.exp, "number_zhai", game.zhai ? "1" : "0",
                "number_pi", game.pi ? "1" : "0", "chenng_beishu", "1", "create_time", String.valueOf(game.created),
                "daojishi_time", String.valueOf(game.deadline), "kaipai_userid", game.opener, "reward_type", game.reward);
        o.add("da_game_all", list);
        return o;
    }

    private static boolean flag(String v) {
        return "0".equals(v) || "1".equals(v);
    }

    /** The user's seat on the wire (1 the host seat), or 0 when seatless. */
    private static int seat(State.Room room, String userid) {
        for (int i = 0; i < room.seats.length; i++) {
            if (userid != null && userid.equals(room.seats[i])) {
                return i + 1;
            }
        }
        return 0;
    }

    /** A user's egg board: the slots smashed and what each held. */
    static class Board {
        /** slot -> {gift id, count} */
        final Map<Integer, int[]> smashed = new LinkedHashMap<>();
        String day = "";
        int freeUsed;
    }

    /** userid -> egg board */
    final Map<String, Board> boards = new ConcurrentHashMap<>();

    /**
     * Smash eggs on the main socket, a board of 9 eggs per user. Z12 "1": "free smashes left
     * today-price". Z11 page: 2 lays a new board ("222"); otherwise the board, "000" while
     * nothing is smashed or the smashed slots as [{indexnumber,group_key,group_values,
     * group_values_one}]; 201 bad form. Z10 slot (0..8) smashes an egg, free or for the price in
     * gold, and a gift goes into the bag: "204-slot-giftId-count", then Z12 with the free smashes
     * left; "210-slot" smashed already, 201 too little gold, 209 bad form.
     */
    private void smash(SocketHub.Session s, String code, String body) {
        String route = s.userid + "-0";
        State.Account me = server.state.byId(s.userid);
        Board b = boards.computeIfAbsent(s.userid, id -> new Board());
        synchronized (b) {
            String today = java.time.LocalDate.now().toString();
            if (!today.equals(b.day)) {
                b.day = today;
                b.freeUsed = 0;
            }
            if ("Z12".equals(code)) {
                s.send(route, code, Math.max(0, Config.SMASH_FREE - b.freeUsed) + "-" + Config.SMASH_PRICE);
                return;
            }
            int n = StandinServer.parseInt(body, -1);
            if ("Z11".equals(code)) {
                if (n < 0) {
                    s.send(route, code, "201");
                } else if (n == 2) {
                    b.smashed.clear();
                    s.send(route, code, "222");
                } else if (b.smashed.isEmpty()) {
                    s.send(route, code, "000");
                } else {
                    JsonArray list = new JsonArray();
                    for (Map.Entry<Integer, int[]> e : b.smashed.entrySet()) {
                        // group_values: the app's own label for a gift, as it writes it
                        list.add(Config.obj("indexnumber", String.valueOf(e.getKey()), "group_key", String.valueOf(e.getValue()[0]),
                                "group_values", "\u7269\u54c1", "group_values_one", String.valueOf(e.getValue()[1])));
                    }
                    s.send(route, code, list.toString());
                }
                return;
            }
            if (n < 0 || n > 8) {
                s.send(route, code, "209");
                return;
            }
            if (b.smashed.containsKey(n)) {
                s.send(route, code, "210-" + n);
                return;
            }
            int gift = dice.nextInt(Config.GIFTS.length) + 1;
            synchronized (server.state) {
                if (b.freeUsed < Config.SMASH_FREE) {
                    b.freeUsed++;
                } else if (me.gold >= Config.SMASH_PRICE) {
                    me.gold -= Config.SMASH_PRICE;
                } else {
                    s.send(route, code, "201");
                    return;
                }
                addToBag(me, gift, 1);
            }
            b.smashed.put(n, new int[]{gift, 1});
            s.send(route, code, "204-" + n + "-" + gift + "-1");
            s.send(route, "Z12", Math.max(0, Config.SMASH_FREE - b.freeUsed) + "-" + Config.SMASH_PRICE);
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
            s.send(route, "L1", String.join("-", "200", a.userid, "0", "0", "0", "0", String.valueOf(a.headlines)));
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

    /** S7 from a lobby member: out of the lobby, answered as a room's leave is, "S7|300". */
    private void leaveLobby(SocketHub.Session s) {
        s.roomId = null;
        s.send(s.userid + "-" + LOBBY_ID, "S7", "300");
    }

    /** The gold a lobby headline costs, as the app's fee prompt names it. */
    static final int HEADLINE_PRICE = 10;

    /**
     * A text or sticker (S5), or a headline (D1, with W10 its type), goes to everyone in the lobby
     * with the sender's head picture (W13) and name (W15); the sender gets S9 "306-headlines left".
     * A headline of type 1 spends one of the user's headlines (305 when none is left), one of type
     * 2 takes its price from the gold (309 when short; 307 while headlines are left).
     */
    private void lobbyMessage(SocketHub.Session s, String code, String body) {
        State.Account a = server.state.byId(s.userid);
        String route = s.userid + "-0";
        if (a == null) {
            s.send(route, "S9", "301");
            return;
        }
        if ("D1".equals(code)) {
            synchronized (server.state) {
                if (!body.endsWith("-W10β2")) {
                    if (a.headlines <= 0) {
                        s.send(route, "S9", "305");
                        return;
                    }
                    a.headlines--;
                } else if (a.headlines > 0 || a.gold < HEADLINE_PRICE) {
                    s.send(route, "S9", a.headlines > 0 ? "307-" + a.headlines : "309");
                    return;
                } else {
                    a.gold -= HEADLINE_PRICE;
                }
            }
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
                member.send(route, code, out.toString());
            }
        }
        s.send(route, "S9", "306-" + a.headlines);
    }
}
