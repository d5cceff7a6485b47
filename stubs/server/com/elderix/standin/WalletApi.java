// Stand-in for the app's backend: my profile, wallet, VIP and shop, tasks and invites.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

class WalletApi implements Api {

    /** Recharge packages: price in yuan, gold coins, gold coins given on top. */
    static final String[][] RECHARGE = {{"6", "60", "0"}, {"30", "300", "10"}, {"98", "980", "50"}};
    /** VIP tiers: title id, background id, name, monthly price in yuan, money value (the page shows a tenth). */
    static final Object[][] VIPS = {{108, 344, "铂金VIP", "30", "3000"}, {109, 345, "钻石VIP", "98", "9800"}, {110, 346, "皇冠VIP", "298", "29800"}};
    static final String[] VIP_RIGHTS = {"专属标识", "进场特效", "专属头像框", "房间置顶", "防踢", "隐身访问"};
    static final long EXCHANGE_MIN = 500;
    /** The month card's price in yuan, as the lottery page offers it. */
    static final String MONTH_CARD = "30";
    /** Gold coins of the first-recharge gift box, given with the first recharge of 6 yuan. */
    static final long FIRST_RECHARGE_GOLD = 100;
    /** The approved state of a certification, and the bank address the finance form gives for Alipay. */
    static final int APPROVED = 3;
    static final String ALIPAY = "支付宝";
    /** Profile fields the edit form sends, and the profile field each one sets. */
    private static final Map<String, String> EDIT_FIELDS = new LinkedHashMap<>();

    static {
        EDIT_FIELDS.put("headPic", "user_pic");
        EDIT_FIELDS.put("nickName", "name_nike");
        EDIT_FIELDS.put("birthday", "user_birthday");
        EDIT_FIELDS.put("interest", "user_interest");
        EDIT_FIELDS.put("job", "user_job");
        EDIT_FIELDS.put("voiceUrl", "user_Sig_sound");
        EDIT_FIELDS.put("city", "user_city");
        EDIT_FIELDS.put("user_sign", "user_Signature");
        EDIT_FIELDS.put("videoUrl", "user_Sig_void");
    }

    private final StandinServer server;
    private final AtomicLong nextOrder = new AtomicLong(System.currentTimeMillis());
    private final AtomicInteger nextRecord = new AtomicInteger(1);
    /** order id -> user id, money, type (0 recharge, 1 VIP, 2 month card), vip id, months, state (0 open, 1 paid) */
    final Map<String, String[]> payOrders = new ConcurrentHashMap<>();
    /** user id -> yuan recharged so far */
    final Map<String, Long> recharged = new ConcurrentHashMap<>();
    /** recharges, withdrawals and exchanges, oldest first: m_id, userid, moneyall, king_money, createtime (s), date_state */
    final List<String[]> rechargeLog = new CopyOnWriteArrayList<>();
    final List<String[]> withdrawLog = new CopyOnWriteArrayList<>();
    final List<String[]> exchangeLog = new CopyOnWriteArrayList<>();
    /** user id -> end of its month card (ms) */
    final Map<String, Long> monthCards = new ConcurrentHashMap<>();
    /** user id -> vip id and its end (ms) */
    final Map<String, long[]> vips = new ConcurrentHashMap<>();
    /** Head frames on sale: id, name, price in gold coins, days. */
    static final String[][] FRAMES = {{"1", "星光", "100", "30"}, {"2", "花环", "300", "30"}};
    /** user id -> owned frame id -> end of ownership (ms) */
    final Map<String, Map<String, Long>> ownedFrames = new ConcurrentHashMap<>();
    /** user id -> worn frame id */
    final Map<String, String> wornFrames = new ConcurrentHashMap<>();
    /** Pretty numbers on sale: number, days, price in gold coins. */
    static final String[][] NUMBERS = {{"888888", "30", "200"}, {"666666", "30", "100"}};
    /** pretty number -> owner's user id */
    final Map<String, String> numberOwners = new ConcurrentHashMap<>();
    /**
     * Cars (the room entry effects, user_in_room.aspx) on sale: id, name, price in gold coins,
     * days. An account's own cars are its State.Account.cars rows {have_base_id, end (ms), worn}.
     */
    static final String[][] CARS = {{"1", "单车", "100", "7"}, {"2", "跑车", "500", "7"}};
    /** The month card's daily rewards into the bag, R4 the silver card and R5 the gold card: gift id, count. */
    static final int[][] CARD_REWARDS = {{1, 10}, {2, 5}};
    /** user id -> "R4"/"R5" -> the day (yyyyMMdd) that reward was last taken */
    final Map<String, Map<String, String>> cardRewardDays = new ConcurrentHashMap<>();

    WalletApi(StandinServer server) {
        this.server = server;
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/shop/user_money_set.aspx": {
                JsonArray list = new JsonArray();
                for (String[] r : RECHARGE) {
                    list.add(Config.obj("group_key", r[0], "group_values", r[1], "money_free", r[2]));
                }
                return StandinServer.ok(list);
            }
            case "/api/pay/payorderid.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : payOrder(me, p);
            case "/api/userinfo.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : saveEdit(me, p);
            case "/api/uservipdata.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(vipData(me));
            case "/api/uservipall.aspx":
                return StandinServer.ok(vipAll());
            case "/api/taskdate/systaskall.aspx":
                return StandinServer.ok(new JsonPrimitive(tasks(null).toString()));
            case "/api/taskdate/usertaskdate.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(new JsonPrimitive(tasks(me).toString()));
            case "/api/rushmoney.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(records(rechargeLog, me, p.get("pageid")));
            case "/api/exchangemoney.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(records(exchangeLog, me, p.get("pageid")));
            case "/api/drawmoney.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(records(withdrawLog, me, p.get("pageid")));
            case "/api/assessmoney.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在")
                        : StandinServer.ok(server.state.balanceChanges(me.userid, true, StandinServer.parseInt(p.get("pageid"), 1)));
            case "/api/consumptionmoney.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在")
                        : StandinServer.ok(server.state.balanceChanges(me.userid, false, StandinServer.parseInt(p.get("pageid"), 1)));
            case "/api/shop/user_employ_frame.aspx": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < FRAMES.length; i++) {
                    String[] f = FRAMES[i];
                    list.add(Config.obj("id", f[0], "groupid", "1", "group_name", f[1], "group_key", f[1],
                            "group_values", Config.FILES + "img/frame_" + f[0] + ".png", "group_values_one", f[3],
                            "group_values_two", "", "group_order", String.valueOf(i + 1), "create_sys", f[2]));
                }
                return StandinServer.ok(list);
            }
            case "/api/shop/user_in_room.aspx": {
                JsonArray list = new JsonArray();
                for (int i = 0; i < CARS.length; i++) {
                    String[] c = CARS[i];
                    list.add(Config.obj("id", c[0], "groupid", "2", "group_name", c[1], "group_key", c[1],
                            "group_values", Config.FILES + "img/car_" + c[0] + ".png", "group_values_one", c[3],
                            "group_values_two", Config.FILES + "img/car_" + c[0] + ".svga",
                            "group_order", String.valueOf(i + 1), "create_sys", c[2]));
                }
                return StandinServer.ok(list);
            }
            case "/api/numbercode.aspx": {
                JsonArray list = new JsonArray();
                for (String[] n : NUMBERS) {
                    if (!numberOwners.containsKey(n[0])) {
                        list.add(Config.obj("number_id", n[0], "number_exp", n[1], "number_money", n[2]));
                    }
                }
                return StandinServer.ok(list);
            }
            case "/api/financial.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : financial(me, p);
            case "/api/user_referrer/user_referrer.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(invitees(me));
            default:
                return null;
        }
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        if (hub != server.mainSocket()) {
            return false;
        }
        State.Account me = server.state.byId(from);
        String route = "0-" + from;
        switch (code) {
            case "M90":
                s.send(route, "M90", "1钻石可兑换1金币，每次至少兑换" + EXCHANGE_MIN + "钻石");
                return true;
            case "X6":
                // asks for the gold balance
                s.send(route, "X6", me == null ? "0" : String.valueOf(me.gold));
                return true;
            case "X7":
                // asks for the diamond balance
                s.send(route, "X7", me == null ? "0" : String.valueOf(me.diamond));
                return true;
            case "X16":
                exchange(s, route, me, body);
                return true;
            case "M88":
                recharge(s, route, me, body);
                return true;
            case "X3":
                payVip(s, route, me, body);
                return true;
            case "X88":
                payMonthCard(s, route, me, body);
                return true;
            case "X17":
                withdraw(s, route, me, body);
                return true;
            case "X8":
                // the app tells that its profile edit was saved; the edit already waits for review
                return true;
            case "M46":
                s.send(route, "M46", me != null && server.state.pendingEdits.containsKey(me.userid) ? "201" : "200");
                return true;
            case "L16":
                buyFrame(s, route, me, body);
                return true;
            case "L17":
                s.send(route, "L17", me == null ? "201" : "200-" + myFrames(me));
                return true;
            case "L22": {
                String worn = me == null ? null : wornFrames.get(me.userid);
                s.send(route, "L22", me == null ? "201" : "200-" + (worn == null || !ownsFrame(me, worn) ? "0" : worn));
                return true;
            }
            case "L18":
                if (me == null) {
                    s.send(route, "L18", "201");
                } else if (!ownsFrame(me, body)) {
                    s.send(route, "L18", "202");
                } else {
                    wornFrames.put(me.userid, body);
                    synchronized (server.state) {
                        me.profile.addProperty("user_employ_frame", Config.FILES + "img/frame_" + body + ".png");
                    }
                    s.send(route, "L18", "200");
                }
                return true;
            case "L19":
                if (me == null || !body.equals(wornFrames.get(me.userid))) {
                    s.send(route, "L19", me == null ? "201" : "202");
                } else {
                    wornFrames.remove(me.userid);
                    synchronized (server.state) {
                        me.profile.addProperty("user_employ_frame", "");
                    }
                    s.send(route, "L19", "200");
                }
                return true;
            case "L8":
                buyCar(s, route, me, body);
                return true;
            case "L11":
                s.send(route, "L11", me == null ? "201" : "200-" + myCars(me));
                return true;
            case "L20": {
                JsonObject worn = me == null ? null : car(me, null);
                s.send(route, "L20", me == null ? "201" : "200-" + (worn == null ? "0" : worn.get("have_base_id").getAsString()));
                return true;
            }
            case "L9":
                wearCar(s, route, me, body, true);
                return true;
            case "L10":
                wearCar(s, route, me, body, false);
                return true;
            case "R4":
            case "R5":
                cardReward(s, route, me, code);
                return true;
            case "L6":
                buyNumber(s, route, me, body);
                return true;
            case "L4": {
                StringBuilder mine = new StringBuilder();
                for (Map.Entry<String, String> e : numberOwners.entrySet()) {
                    if (me != null && e.getValue().equals(me.userid)) {
                        mine.append(mine.length() == 0 ? "" : "-").append(e.getKey());
                    }
                }
                if (mine.length() > 0) {
                    s.send(route, "L5", mine.toString());
                }
                return true;
            }
            case "L3": {
                long[] vip = me == null ? null : vips.get(me.userid);
                if (me == null) {
                    s.send(route, "L3", "201");
                } else if (!me.userid.equals(numberOwners.get(body))) {
                    s.send(route, "L3", "202");
                } else if (vip == null || vip[1] <= System.currentTimeMillis()) {
                    s.send(route, "L3", "203");
                } else {
                    synchronized (server.state) {
                        me.profile.addProperty("userloginid", body);
                    }
                    s.send(route, "L3", "200");
                }
                return true;
            }
            case "L7":
                if (me == null) {
                    s.send(route, "L7", "201");
                } else {
                    synchronized (server.state) {
                        me.profile.addProperty("userloginid", me.userid);
                    }
                    s.send(route, "L7", "200");
                }
                return true;
            case "L23":
                s.send(route, "L23", me == null ? "201" : "200-" + invitees(me).size() + "-" + inviteMoney(me));
                return true;
            default:
                return false;
        }
    }

    /** L16 "frameId": a head frame bought with gold coins for its days; 203 when the gold is short. */
    private void buyFrame(SocketHub.Session s, String route, State.Account me, String body) {
        String[] frame = null;
        for (String[] f : FRAMES) {
            if (f[0].equals(body)) {
                frame = f;
            }
        }
        if (me == null || frame == null) {
            s.send(route, "L16", "201");
            return;
        }
        long price = Long.parseLong(frame[2]);
        long gold;
        synchronized (server.state) {
            if (me.gold < price) {
                s.send(route, "L16", "203");
                return;
            }
            me.gold -= price;
            gold = me.gold;
        }
        long days = Long.parseLong(frame[3]) * 24 * 3600 * 1000;
        ownedFrames.computeIfAbsent(me.userid, k -> new ConcurrentHashMap<>())
                .merge(frame[0], System.currentTimeMillis() + days, (old, add) -> Math.max(old, System.currentTimeMillis()) + days);
        s.send(route, "L16", "200");
        s.send(route, "X6", String.valueOf(gold));
    }

    /**
     * L8 "carId": a car bought with gold coins for its days (a car already owned runs longer);
     * 200 bought, 201 no car id, 204 no such car, 203 when the gold is short.
     */
    private void buyCar(SocketHub.Session s, String route, State.Account me, String body) {
        String[] car = null;
        for (String[] c : CARS) {
            if (c[0].equals(body)) {
                car = c;
            }
        }
        if (me == null || !body.matches("\\d+")) {
            s.send(route, "L8", "201");
            return;
        }
        if (car == null) {
            s.send(route, "L8", "204");
            return;
        }
        long price = Long.parseLong(car[2]);
        long days = Long.parseLong(car[3]) * 24 * 3600 * 1000;
        long now = System.currentTimeMillis();
        long gold;
        synchronized (server.state) {
            if (me.gold < price) {
                s.send(route, "L8", "203");
                return;
            }
            me.gold -= price;
            gold = me.gold;
            JsonObject row = null;
            for (int i = 0; i < me.cars.size(); i++) {
                if (me.cars.get(i).getAsJsonObject().get("have_base_id").getAsString().equals(car[0])) {
                    row = me.cars.get(i).getAsJsonObject();
                }
            }
            if (row == null) {
                row = Config.obj("have_base_id", car[0], "end", now, "worn", false);
                me.cars.add(row);
            }
            row.addProperty("end", Math.max(row.get("end").getAsLong(), now) + days);
        }
        s.send(route, "L8", "200");
        s.send(route, "X6", String.valueOf(gold));
    }

    /** The user's car of this id that has not run out (with id null: the one worn), or null. */
    private JsonObject car(State.Account me, String carId) {
        synchronized (server.state) {
            for (int i = 0; i < me.cars.size(); i++) {
                JsonObject row = me.cars.get(i).getAsJsonObject();
                boolean match = carId == null ? row.get("worn").getAsBoolean() : row.get("have_base_id").getAsString().equals(carId);
                if (match && row.get("end").getAsLong() > System.currentTimeMillis()) {
                    return row;
                }
            }
        }
        return null;
    }

    /** The cars this user owns, with the days left of each. */
    private String myCars(State.Account me) {
        JsonArray list = new JsonArray();
        synchronized (server.state) {
            for (int i = 0; i < me.cars.size(); i++) {
                JsonObject row = me.cars.get(i).getAsJsonObject();
                long left = row.get("end").getAsLong() - System.currentTimeMillis();
                if (left > 0) {
                    list.add(Config.obj("have_base_id", row.get("have_base_id").getAsString(),
                            "day", String.valueOf((left + 86399999L) / 86400000L)));
                }
            }
        }
        return list.toString();
    }

    /**
     * L9 "carId" wears an owned car (taking off any other), L10 "carId" takes the worn car off:
     * 200 done, 201 no user, 202 the car is not owned (L9) or not the one worn (L10).
     */
    private void wearCar(SocketHub.Session s, String route, State.Account me, String body, boolean wear) {
        String code = wear ? "L9" : "L10";
        if (me == null) {
            s.send(route, code, "201");
            return;
        }
        JsonObject row = car(me, body);
        synchronized (server.state) {
            if (row == null || !wear && !row.get("worn").getAsBoolean()) {
                s.send(route, code, "202");
                return;
            }
            for (int i = 0; i < me.cars.size(); i++) {
                me.cars.get(i).getAsJsonObject().addProperty("worn", false);
            }
            row.addProperty("worn", wear);
        }
        s.send(route, code, "200");
    }

    /**
     * R4 (silver card) and R5 (gold card) "1": the month card's daily reward, once a day each while
     * the card runs, goes into the bag. 300 taken, 301 no user, 302 no month card running, 303
     * taken today already.
     */
    private void cardReward(SocketHub.Session s, String route, State.Account me, String code) {
        if (me == null) {
            s.send(route, code, "301");
            return;
        }
        Long end = monthCards.get(me.userid);
        if (end == null || end <= System.currentTimeMillis()) {
            s.send(route, code, "302");
            return;
        }
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        Map<String, String> days = cardRewardDays.computeIfAbsent(me.userid, k -> new ConcurrentHashMap<>());
        if (today.equals(days.put(code, today))) {
            s.send(route, code, "303");
            return;
        }
        int[] reward = CARD_REWARDS["R4".equals(code) ? 0 : 1];
        synchronized (server.state) {
            RoomPlayApi.addToBag(me, reward[0], reward[1]);
        }
        s.send(route, code, "300");
    }

    /** L6 "number": a pretty number bought with gold coins; 204 when another user has it, 203 when the gold is short. */
    private void buyNumber(SocketHub.Session s, String route, State.Account me, String body) {
        String[] number = null;
        for (String[] n : NUMBERS) {
            if (n[0].equals(body)) {
                number = n;
            }
        }
        if (me == null || number == null) {
            s.send(route, "L6", "201");
            return;
        }
        long price = Long.parseLong(number[2]);
        long gold;
        synchronized (server.state) {
            if (numberOwners.containsKey(number[0])) {
                s.send(route, "L6", "204");
                return;
            }
            if (me.gold < price) {
                s.send(route, "L6", "203");
                return;
            }
            me.gold -= price;
            gold = me.gold;
            numberOwners.put(number[0], me.userid);
        }
        s.send(route, "L6", "200");
        s.send(route, "X6", String.valueOf(gold));
    }

    boolean ownsFrame(State.Account me, String frameId) {
        Long end = ownedFrames.getOrDefault(me.userid, new ConcurrentHashMap<>()).get(frameId);
        return end != null && end > System.currentTimeMillis();
    }

    /** The frames this user owns, with the days left of each. */
    private String myFrames(State.Account me) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Long> e : ownedFrames.getOrDefault(me.userid, new ConcurrentHashMap<>()).entrySet()) {
            long left = e.getValue() - System.currentTimeMillis();
            if (left > 0) {
                list.add(Config.obj("have_base_id", e.getKey(), "day", String.valueOf((left + 86399999L) / 86400000L)));
            }
        }
        return list.toString();
    }

    private JsonObject payOrder(State.Account me, Map<String, String> p) {
        String type = p.getOrDefault("type", "0");
        String money = p.get("money");
        if ("0".equals(type)) {
            if (recharge(money) == null) {
                return StandinServer.fail(202, "充值金额不存在");
            }
        } else if ("1".equals(type)) {
            Object[] vip = vip(p.get("vipId"));
            int months = StandinServer.parseInt(p.get("month"), 0);
            if (vip == null || months <= 0 || !price(vip, months).equals(money)) {
                return StandinServer.fail(202, "会员套餐不存在");
            }
        } else if ("2".equals(type)) {
            if (!MONTH_CARD.equals(money)) {
                return StandinServer.fail(202, "月卡价格错误");
            }
        } else {
            return StandinServer.fail(202, "订单类型错误");
        }
        String orderId = String.valueOf(nextOrder.incrementAndGet());
        payOrders.put(orderId, new String[]{me.userid, money, type, p.getOrDefault("vipId", ""), p.getOrDefault("month", "0"), "0"});
        return StandinServer.ok(new JsonPrimitive(orderId));
    }

    /** The paid order of this user and type, marked paid; null with the reply code in code[0]. */
    private String[] takeOrder(State.Account me, String orderId, String type, String[] code) {
        String[] order = orderId == null ? null : payOrders.get(orderId);
        if (me == null || order == null || !order[0].equals(me.userid) || !order[2].equals(type)) {
            code[0] = "501";
            return null;
        }
        synchronized (order) {
            if (!"0".equals(order[5])) {
                code[0] = "502";
                return null;
            }
            order[5] = "1";
        }
        return order;
    }

    /** M88 "orderId-money": the recharge order was paid. */
    private void recharge(SocketHub.Session s, String route, State.Account me, String body) {
        String[] f = body.split("-");
        if (f.length < 2) {
            s.send(route, "M88", "301");
            return;
        }
        String[] code = new String[1];
        String[] order = takeOrder(me, f[0], "0", code);
        if (order == null) {
            s.send(route, "M88", code[0]);
            return;
        }
        String[] pack = recharge(order[1]);
        boolean first = !recharged.containsKey(me.userid);
        long gold;
        synchronized (server.state) {
            me.gold += Long.parseLong(pack[1]) + Long.parseLong(pack[2]);
            if (first && "6".equals(pack[0])) {
                me.gold += FIRST_RECHARGE_GOLD;
            }
            gold = me.gold;
        }
        recharged.merge(me.userid, Long.parseLong(pack[0]), Long::sum);
        rechargeLog.add(new String[]{String.valueOf(nextRecord.getAndIncrement()), me.userid, pack[0], pack[1], String.valueOf(System.currentTimeMillis() / 1000), "1"});
        s.send(route, "M88", "500");
        s.send(route, "X6", String.valueOf(gold));
        if (first && "6".equals(pack[0])) {
            s.send(route, "BX06", Config.obj("jb_money", String.valueOf(FIRST_RECHARGE_GOLD), "gift_all", new JsonArray(),
                    "goos_tx_room", new JsonArray(), "goos_pic_xg", new JsonArray(), "goos_vip_id", new JsonArray(),
                    "goos_login_id", new JsonArray()).toString());
        }
    }

    /** X3 "orderId-vipId": the VIP order was paid. */
    private void payVip(SocketHub.Session s, String route, State.Account me, String body) {
        String[] f = body.split("-");
        if (f.length < 2) {
            s.send(route, "X3", "301");
            return;
        }
        String[] code = new String[1];
        String[] order = takeOrder(me, f[0], "1", code);
        if (order == null || !order[3].equals(f[1])) {
            s.send(route, "X3", order == null ? code[0] : "501");
            return;
        }
        Object[] vip = vip(order[3]);
        long month = 30L * 24 * 3600 * 1000;
        long[] now = vips.get(me.userid);
        long start = now != null && now[0] == (int) vip[0] && now[1] > System.currentTimeMillis() ? now[1] : System.currentTimeMillis();
        vips.put(me.userid, new long[]{(int) vip[0], start + Long.parseLong(order[4]) * month});
        synchronized (server.state) {
            me.profile.addProperty("user_vip_lev", String.valueOf((int) vip[0] - 107));
        }
        s.send(route, "X3", "500");
    }

    /** X88 "orderId-money": the month card order was paid. */
    private void payMonthCard(SocketHub.Session s, String route, State.Account me, String body) {
        String[] f = body.split("-");
        if (f.length < 2) {
            s.send(route, "X88", "301");
            return;
        }
        String[] code = new String[1];
        String[] order = takeOrder(me, f[0], "2", code);
        if (order == null) {
            s.send(route, "X88", code[0]);
            return;
        }
        long month = 30L * 24 * 3600 * 1000;
        monthCards.merge(me.userid, System.currentTimeMillis() + month, (old, add) -> Math.max(old, System.currentTimeMillis()) + month);
        s.send(route, "X88", "500");
    }

    /** X16 "diamonds": diamonds exchanged one for one into gold coins. */
    private void exchange(SocketHub.Session s, String route, State.Account me, String body) {
        long n;
        try {
            n = Long.parseLong(body);
        } catch (NumberFormatException e) {
            s.send(route, "X16", "301");
            return;
        }
        if (me == null || n <= 0) {
            s.send(route, "X16", "301");
            return;
        }
        if (n < EXCHANGE_MIN) {
            s.send(route, "X16", "503");
            return;
        }
        long gold;
        long diamond;
        synchronized (server.state) {
            if (me.diamond < n) {
                s.send(route, "X16", "501");
                return;
            }
            me.diamond -= n;
            me.gold += n;
            gold = me.gold;
            diamond = me.diamond;
        }
        exchangeLog.add(new String[]{String.valueOf(nextRecord.getAndIncrement()), me.userid, String.valueOf(n),
                String.valueOf(n), String.valueOf(System.currentTimeMillis() / 1000), "1"});
        s.send(route, "X16", "500");
        s.send(route, "X7", String.valueOf(diamond));
        s.send(route, "X6", String.valueOf(gold));
    }

    /**
     * X17 "diamonds": a withdrawal of diamonds, which then waits for the backend to pay it out to the
     * certified account. 500 done, 301 not a positive multiple of 1000, 501 the diamonds are
     * short, 502 the real name or the finance certification is not approved.
     */
    private void withdraw(SocketHub.Session s, String route, State.Account me, String body) {
        long n;
        try {
            n = Long.parseLong(body);
        } catch (NumberFormatException e) {
            n = 0;
        }
        if (me == null || n <= 0 || n % 1000 != 0) {
            s.send(route, "X17", "301");
            return;
        }
        long diamond;
        synchronized (server.state) {
            if (audit(me, "audi_Authentication") != APPROVED || audit(me, "audi_bank") != APPROVED) {
                s.send(route, "X17", "502");
                return;
            }
            if (me.diamond < n) {
                s.send(route, "X17", "501");
                return;
            }
            me.diamond -= n;
            diamond = me.diamond;
        }
        withdrawLog.add(new String[]{String.valueOf(nextRecord.getAndIncrement()), me.userid, String.valueOf(n),
                String.valueOf(n / 10), String.valueOf(System.currentTimeMillis() / 1000), "审核中"});
        s.send(route, "X17", "500");
        s.send(route, "X7", String.valueOf(diamond));
    }

    /**
     * Financial.aspx (userid, cardnumber, backaddress): the account withdrawals are paid to, a bank
     * card (12 to 19 digits) with its bank's address, or an Alipay account (backaddress "支付宝",
     * the account a mobile number or an e-mail address). The profile keeps both and the
     * certification waits for review (audi_bank 1). 202 a field empty or malformed, 203 the real
     * name not approved yet, 204 already waiting or approved.
     */
    private JsonObject financial(State.Account me, Map<String, String> p) {
        String account = p.getOrDefault("cardnumber", "").trim();
        String address = p.getOrDefault("backaddress", "").trim();
        if (account.isEmpty() || address.isEmpty()) {
            return StandinServer.fail(202, "账号和开户行地址不能为空");
        }
        if (ALIPAY.equals(address) ? !account.matches("1\\d{10}|[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !account.matches("\\d{12,19}")) {
            return StandinServer.fail(202, ALIPAY.equals(address) ? "支付宝账号格式错误" : "银行卡号格式错误");
        }
        synchronized (server.state) {
            if (audit(me, "audi_Authentication") != APPROVED) {
                return StandinServer.fail(203, "实名认证通过才能财务认证");
            }
            int bank = audit(me, "audi_bank");
            if (bank == 1 || bank == APPROVED) {
                return StandinServer.fail(204, bank == 1 ? "财务认证正在审核中" : "财务认证已通过");
            }
            me.profile.addProperty("cardnumber", account);
            me.profile.addProperty("backaddress", address);
            me.profile.addProperty("audi_bank", 1);
        }
        return StandinServer.ok(null);
    }

    /** A certification state of the profile (audi_Authentication, audi_bank): 0 none, 1 under review, 2 refused, 3 approved. */
    private static int audit(State.Account me, String key) {
        return me.profile.has(key) ? me.profile.get(key).getAsInt() : 0;
    }

    /** One page (20 rows, newest first) of this user's rows of a log. */
    private static JsonArray records(List<String[]> log, State.Account me, String pageId) {
        int page = Math.max(1, StandinServer.parseInt(pageId, 1));
        JsonArray list = new JsonArray();
        int skip = (page - 1) * 20;
        for (int i = log.size() - 1; i >= 0 && list.size() < 20; i--) {
            String[] r = log.get(i);
            if (!r[1].equals(me.userid) || skip-- > 0) {
                continue;
            }
            list.add(Config.obj("m_id", r[0], "userid", r[1], "moneyall", r[2], "king_money", r[3],
                    "createtime", Long.parseLong(r[4]), "date_state", r[5]));
        }
        return list;
    }

    /**
     * UserInfo.aspx: the edited profile fields wait for review; an edit without a nick name (the new
     * profile's avatar) and the covers (userPic) are stored at once.
     */
    private JsonObject saveEdit(State.Account me, Map<String, String> p) {
        String nick = p.get("nickName");
        if (nick != null && nick.trim().isEmpty()) {
            return StandinServer.fail(202, "昵称不能为空");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        synchronized (server.state) {
            for (Map.Entry<String, String> e : EDIT_FIELDS.entrySet()) {
                String value = p.get(e.getKey());
                if (value != null) {
                    if (!me.profile.has(e.getValue())) {
                        me.profile.addProperty(e.getValue(), "");
                    }
                    fields.put(e.getValue(), value);
                }
            }
            server.state.setCovers(me, p.get("userPic"));
            if (nick == null) {
                server.state.editProfile(me, fields);
            } else {
                server.state.pendingEdits.put(me.userid, fields);
            }
        }
        return StandinServer.ok(null);
    }

    private JsonObject vipData(State.Account me) {
        JsonObject p = server.state.profileOf(me);
        long[] vip = vips.get(me.userid);
        boolean active = vip != null && vip[1] > System.currentTimeMillis();
        JsonObject o = Config.obj("userid", Integer.parseInt(me.userid), "userloginid", p.get("userloginid"),
                "user_pic", p.get("user_pic"), "name_nike", p.get("name_nike"), "name_color", 0,
                "user_sex_addres", "", "user_employ_icon", "", "user_employ_frame", "",
                "user_charm_lev_addres", "", "user_treasure_lev_addres", "",
                "user_vip_stopdate", active ? new SimpleDateFormat("yyyy-MM-dd").format(new Date(vip[1])) : "",
                "user_room_top_message_number", 0, "vip_id", active ? (int) vip[0] : 0,
                "user_vip_lev", active ? String.valueOf((int) vip[0] - 107) : "0", "user_vip_pic_addres", "");
        return o;
    }

    private static JsonObject vipAll() {
        String[] keys = {"platinum_vip", "diamond_vip", "king_vip"};
        JsonObject all = new JsonObject();
        for (int t = 0; t < VIPS.length; t++) {
            Object[] vip = VIPS[t];
            JsonArray list = new JsonArray();
            list.add(right((int) vip[1], "vip_bg", Config.FILES + "img/vip_bg_" + (t + 1) + ".png", "", "", 0, "0"));
            list.add(right((int) vip[0], "vip_name", vip[2], vip[3], vip[4], 0, "0"));
            for (int i = 0; i < VIP_RIGHTS.length; i++) {
                // a tier has the rights up to its own rank; the others show greyed
                String own = i < 2 + 2 * t ? "0" : "1";
                list.add(right(400 + i, VIP_RIGHTS[i], Config.FILES + "img/vip_right_" + (i + 1) + ".png",
                        Config.FILES + "img/vip_right_" + (i + 1) + "_off.png", "", i + 1, own));
            }
            all.add(keys[t], list);
        }
        return all;
    }

    private static JsonObject right(int id, String name, Object values, Object one, Object two, int order, String createSys) {
        return Config.obj("id", id, "group_name", name, "group_key", name, "group_values", values,
                "group_values_one", one, "group_values_two", two, "group_order", order, "create_sys", createSys);
    }

    private JsonArray tasks(State.Account me) {
        String[][] all = {{"1", "完善资料", "10"}, {"2", "首次充值", "100"}, {"3", "开通VIP", "200"}};
        JsonArray list = new JsonArray();
        for (String[] t : all) {
            JsonObject o = Config.obj("task_id", t[0], "task_name", t[1], "task_money", t[2]);
            if (me != null) {
                boolean done = "1".equals(t[0]) ? "1".equals(me.type())
                        : "2".equals(t[0]) ? recharged.containsKey(me.userid) : vips.containsKey(me.userid);
                o.addProperty("task_state", done ? "1" : "0");
            }
            list.add(o);
        }
        return list;
    }

    /** The users this user invited, with the gold each brought in (a gold coin per yuan it recharged). */
    private JsonArray invitees(State.Account me) {
        JsonArray list = new JsonArray();
        for (Api api : server.apis) {
            if (!(api instanceof AccountApi)) {
                continue;
            }
            for (Map.Entry<String, String> e : ((AccountApi) api).referrers.entrySet()) {
                State.Account a = server.state.byId(e.getKey());
                if (a == null || !me.userid.equals(e.getValue())) {
                    continue;
                }
                JsonObject p = server.state.profileOf(a);
                list.add(Config.obj("userid", a.userid, "userloginid", p.get("userloginid"), "name_nike", p.get("name_nike"),
                        "user_Signature", p.get("user_Signature"), "user_pic", p.get("user_pic"), "user_sex_addres", "",
                        "user_vip_pic_addres", "", "user_employ_icon", "", "user_employ_frame", "", "name_color", 0,
                        "ref_money", String.valueOf(recharged.getOrDefault(a.userid, 0L)),
                        "user_charm_lev_addres", "", "user_treasure_lev_addres", ""));
            }
        }
        return list;
    }

    private String inviteMoney(State.Account me) {
        long sum = 0;
        JsonArray list = invitees(me);
        for (int i = 0; i < list.size(); i++) {
            sum += list.get(i).getAsJsonObject().get("ref_money").getAsLong();
        }
        return String.valueOf(sum);
    }

    private static String[] recharge(String money) {
        for (String[] r : RECHARGE) {
            if (r[0].equals(money)) {
                return r;
            }
        }
        return null;
    }

    private static Object[] vip(String id) {
        for (Object[] v : VIPS) {
            if (String.valueOf(v[0]).equals(id)) {
                return v;
            }
        }
        return null;
    }

    /** The price OpenVIPActivity shows for this many months. */
    private static String price(Object[] vip, int months) {
        double price = Double.parseDouble((String) vip[3]) * months;
        return price == (long) price ? String.valueOf((long) price) : String.valueOf(price);
    }
}
