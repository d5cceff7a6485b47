// Stand-in for the app's backend: other users' profiles, companion orders and providers.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Profiles (personal.aspx), follows (A28, G1, G2), blocks (G4, G6), reports (J2) and following a
 * user into the room it is in (M61); skills (SkillAdd,
 * personalskillall, H1, H2) and real-name applications; orders (PlaceOrder, orderone, X1, X5, X9).
 * Order states: 36 to pay, 37 paid and waiting for the provider, 111 accepted, 29 cancelled.
 * Skills wait under review (60) until the back office approves them (61, State.approveSkill).
 */
class ProfileOrderApi implements Api {

    static final int ORDER_TO_PAY = 36;
    static final int ORDER_PAID = 37;
    static final int ORDER_ACCEPTED = 111;
    static final int ORDER_CANCELLED = 29;
    static final int ORDER_SERVING = 112;
    static final int ORDER_DONE = 165;
    static final int ORDER_REFUNDING = 375;
    static final int ORDER_REFUNDED = 376;
    static final int ORDER_REFUND_REFUSED = 377;
    static final int SKILL_UNDER_REVIEW = 60;
    static final int SKILL_APPROVED = 61;

    private final StandinServer server;
    private final State state;
    private final AtomicInteger nextSkillId = new AtomicInteger(1);
    private final AtomicInteger nextOrderId = new AtomicInteger(9001);
    /** user id -> ids it has blocked */
    final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    /** skills as the app's ServiceSkill reads them */
    final List<JsonObject> skills;
    /** user id -> its real-name application */
    final Map<String, JsonObject> realNames = new ConcurrentHashMap<>();

    ProfileOrderApi(StandinServer server) {
        this.server = server;
        this.state = server.state;
        this.skills = state.skills;
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/personal.aspx":
                return personal(p.get("userid"), p.get("browuserid"));
            case "/api/personalskillall.aspx":
                return StandinServer.ok(skillsOf(p.get("userid")));
            case "/api/skilladd.aspx":
                return skillAdd(me, p);
            case "/api/realnameauth.aspx":
                return realName(p);
            case "/api/typedata.aspx":
                return StandinServer.ok(skillsOfType(p.get("type_id"), StandinServer.parseInt(p.get("pageid"), 1)));
            case "/api/typeskill.aspx":
                return typeSkill(p.get("skill_id"), p.get("browuserid"));
            case "/api/placeorder.aspx":
                return placeOrder(p);
            case "/api/orderlist.aspx": {
                JsonArray list = new JsonArray();
                List<JsonObject> mine = ordersOf(p.get("userid"));
                for (int i = mine.size() - 1; i >= 0; i--) {
                    list.add(orderView(mine.get(i)));
                }
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(list);
            }
            case "/api/comments.aspx":
                return rate(p);
            case "/api/orderone.aspx": {
                JsonObject order = order(p.get("order_id"));
                JsonArray list = new JsonArray();
                if (order != null) {
                    list.add(orderView(order));
                }
                return StandinServer.ok(list);
            }
            default:
                return null;
        }
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        String back = "0-" + from;
        switch (code) {
            case "A28":
                s.send(back, "A29", follows(from, body) ? "1" : "0");
                return true;
            case "G1":
                s.send(back, "G1", follow(from, to));
                return true;
            case "G2":
                s.send(back, "G2", unfollow(from, to) ? "200" : "201");
                return true;
            case "G4":
                s.send(back, "G4", block(from, body));
                return true;
            case "G6": {
                Set<String> mine = blocks.get(from);
                s.send(back, "G6", mine != null && mine.remove(body) ? "200" : "201");
                return true;
            }
            case "H1":
                s.send(back, "H1", skillDetail(from, body));
                return true;
            case "H2":
                s.send(back, "H2", editSkill(from, body));
                return true;
            case "X1":
                s.send(back, "X1", orderPlaced(hub, from, to, body));
                return true;
            case "X5":
                s.send(back, "X5", payOrder(from, body));
                return true;
            case "X9":
                s.send(back, "X9", acceptOrder(from, body));
                return true;
            case "X10":
                s.send(back, "X10", finishOrder(from, body));
                return true;
            case "X13":
                s.send(back, "X13", askRefund(from, body));
                return true;
            case "X14":
                s.send(back, "X14", answerRefund(from, body));
                return true;
            case "J2":
                report(from, to, body);
                return true;
            case "M61":
                s.send(back, "M61", roomOf(s, body));
                return true;
            default:
                return false;
        }
    }

    private static final Pattern PART_NAME = Pattern.compile("(?<!file)name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");

    /**
     * Adds a multipart/form-data body's parts to the params (the photo uploads, UpImg.aspx): a
     * text part by its value, a file part by its file name.
     */
    static void readMultipart(String contentType, byte[] body, Map<String, String> into) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            return;
        }
        String boundary = contentType.substring(at + 9).split(";")[0].replace("\"", "").trim();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) {
                continue;
            }
            String head = part.substring(0, end);
            Matcher name = PART_NAME.matcher(head);
            if (!name.find()) {
                continue;
            }
            Matcher file = PART_FILE.matcher(head);
            String value = part.substring(end + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            into.put(name.group(1), file.find() ? file.group(1)
                    : new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
    }

    /** The ids this user has blocked (empty when none). */
    Set<String> blocked(String userid) {
        return blocks.getOrDefault(userid, Collections.emptySet());
    }

    /** The star signs from 摩羯 on, and the day of each month on which the next sign begins. */
    private static final String SIGNS = "摩羯水瓶双鱼白羊金牛双子巨蟹狮子处女天秤天蝎射手摩羯";
    private static final int[] SIGN_CHANGES = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /** The star sign of a birthday (seconds, as the app sends it); "" when none is stored. */
    static String constellation(String birthday) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTimeInMillis(Long.parseLong(birthday) * 1000);
        } catch (NumberFormatException e) {
            return "";
        }
        int month = c.get(Calendar.MONTH);
        int sign = c.get(Calendar.DAY_OF_MONTH) < SIGN_CHANGES[month] ? month : month + 1;
        return SIGNS.substring(sign * 2, sign * 2 + 2) + "座";
    }

    private JsonObject personal(String userid, String viewer) {
        State.Account a = state.byId(userid);
        if (a == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        if (viewer != null && blocked(userid).contains(viewer)) {
            return StandinServer.fail(203, "对方已将你拉黑");
        }
        JsonObject p = state.profileOf(a);
        Set<String> mine = state.follows.get(userid);
        String sound = p.get("sound_audi").getAsString();
        return StandinServer.ok(Config.obj("userid", a.userid, "userloginid", p.get("userloginid"),
                "user_pic", p.get("user_pic"), "name_nick", p.get("name_nike"), "name_color", 0,
                "user_sex", p.get("user_sex"), "user_lev", p.get("user_lev"), "user_vip_lev", p.get("user_vip_lev"),
                "user_charm", p.get("user_charm"), "user_treasure", p.get("user_treasure"),
                "user_Signature", p.get("user_Signature"), "attention", String.valueOf(p.get("fans").getAsInt()),
                "userattention", mine == null ? 0 : mine.size(),
                "sound_user_bit", "2".equals(sound) ? "1" : "0", "price_sound_call", p.has("price_sound_call") ? p.get("price_sound_call") : "0",
                "user_login_state", server.loginState(a),
                "user_constellation", constellation(FeedApi.text(p, "user_birthday")), "user_job", FeedApi.text(p, "user_job"),
                "user_interest", FeedApi.text(p, "user_interest"), "user_Sig_void", FeedApi.text(p, "user_Sig_void"),
                "shiming_skill", realNames.containsKey(a.userid),
                "order_all", ordersOf(a.userid).size(),
                "user_detail", p.has("user_detail") ? p.get("user_detail") : new JsonArray(), "tag_all", new JsonArray(), "user_gift", new JsonArray(),
                "user_medal", new JsonArray(), "live_room", new JsonArray()));
    }

    /**
     * J2 "uid-reported|kind-reason" (kind 44 a post, 46 a profile, 48 a private chat): the report
     * is kept for the backend's review when both users exist, they differ and a reason is given.
     * No answer: the app tells the user the report was sent as it sends it.
     */
    private void report(String from, String to, String body) {
        int dash = body.indexOf('-');
        String reason = dash < 0 ? "" : body.substring(dash + 1);
        if (state.byId(from) == null || state.byId(to) == null || from.equals(to) || reason.isEmpty()) {
            return;
        }
        state.reports.add(Config.obj("userid", from, "report_userid", to, "report_type", body.substring(0, dash),
                "reason", reason, "createtime", System.currentTimeMillis() / 1000));
    }

    /**
     * M61 "userid": the room that user is in, "200-ip-port-roomId-userid" (the app joins it through
     * roomkey.aspx), or 201 when the user is in no room.
     */
    private String roomOf(SocketHub.Session s, String userid) {
        for (State.Room room : state.rooms.values()) {
            if (room.users.contains(userid)) {
                return String.join("-", "200", s.socket.getLocalAddress().getHostAddress(),
                        String.valueOf(StandinServer.ROOM_SOCKET_PORT), room.roomId, userid);
            }
        }
        return "201";
    }

    private boolean follows(String from, String other) {
        Set<String> mine = state.follows.get(from);
        return mine != null && mine.contains(other);
    }

    private String follow(String from, String other) {
        if (state.byId(from) == null || state.byId(other) == null || from.equals(other)) {
            return "201";
        }
        if (blocked(other).contains(from) || blocked(from).contains(other)) {
            return "202";
        }
        state.follows.computeIfAbsent(from, k -> ConcurrentHashMap.newKeySet()).add(other);
        return "200";
    }

    private boolean unfollow(String from, String other) {
        Set<String> mine = state.follows.get(from);
        return mine != null && mine.remove(other);
    }

    /** Blocking ends the follows both ways. */
    private String block(String from, String other) {
        if (state.byId(from) == null || state.byId(other) == null || from.equals(other)) {
            return "201";
        }
        blocks.computeIfAbsent(from, k -> ConcurrentHashMap.newKeySet()).add(other);
        unfollow(from, other);
        unfollow(other, from);
        return "200";
    }

    private JsonArray skillsOf(String userid) {
        JsonArray list = new JsonArray();
        synchronized (skills) {
            for (JsonObject skill : skills) {
                if (skill.get("user_all_id").getAsString().equals(userid)) {
                    list.add(skill.deepCopy());
                }
            }
        }
        return list;
    }

    /** A skill type's open approved skills, 20 a page, as the companions tab lists them. */
    private JsonArray skillsOfType(String typeId, int page) {
        JsonArray list = new JsonArray();
        int skip = Math.max(0, (page - 1) * 20);
        synchronized (skills) {
            for (JsonObject skill : skills) {
                if (skill.get("skill_base_id").getAsString().equals(typeId) && skill.get("start_bit").getAsBoolean()
                        && skill.get("audit_state").getAsInt() == SKILL_APPROVED && list.size() < 20 && skip-- <= 0) {
                    list.add(skill.deepCopy());
                }
            }
        }
        return list;
    }

    /** One skill with its owner's profile, as SkillUserDetailBean reads it; user_all_id "0" when none. */
    private JsonObject typeSkill(String skillId, String owner) {
        JsonObject skill = skill(skillId);
        if (skill == null || !skill.get("user_all_id").getAsString().equals(owner)) {
            return StandinServer.ok(Config.obj("user_all_id", "0"));
        }
        JsonObject o;
        synchronized (skills) {
            o = skill.deepCopy();
        }
        State.Account a = state.byId(owner);
        JsonObject p = state.profileOf(a);
        Set<String> mine = state.follows.get(owner);
        boolean online = server.mainSocket() != null && server.mainSocket().isOnline(owner);
        o.addProperty("Skill_id", StandinServer.parseInt(skillId, 0));
        o.add("name_nick", p.get("name_nike"));
        o.add("user_Signature", p.get("user_Signature"));
        o.addProperty("user_login_state_exp", online ? "在线" : "离线");
        o.addProperty("login_time", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("service_time", "00:00-24:00");
        o.addProperty("user_score", 5);
        o.addProperty("accpet_order_number", acceptedOrders(owner, skill.get("skill_base_id").getAsString()));
        o.addProperty("userattention", mine == null ? 0 : mine.size());
        o.add("user_comment", ratings(owner, skill.get("skill_base_id").getAsString()));
        return StandinServer.ok(o);
    }

    private int acceptedOrders(String provider, String typeId) {
        int n = 0;
        synchronized (state.orders) {
            for (JsonObject o : state.orders) {
                if (o.get("accept_userid").getAsString().equals(provider) && o.get("skill_base_id").getAsString().equals(typeId)
                        && o.get("order_state").getAsInt() == ORDER_ACCEPTED) {
                    n++;
                }
            }
        }
        return n;
    }

    private JsonObject skill(String skillId) {
        synchronized (skills) {
            for (JsonObject skill : skills) {
                if (skill.get("skill_id").getAsString().equals(skillId)) {
                    return skill;
                }
            }
        }
        return null;
    }

    private static String skillName(String typeId) {
        int i = StandinServer.parseInt(typeId, 0) - 101;
        return i >= 0 && i < Config.SKILL_TYPES.length ? Config.SKILL_TYPES[i] : null;
    }

    private JsonObject skillAdd(State.Account me, Map<String, String> p) {
        if (me == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        String name = skillName(p.get("skilltype"));
        if (name == null) {
            return StandinServer.fail(202, "技能分类不存在");
        }
        double price;
        try {
            price = Double.parseDouble(p.get("skillprice"));
        } catch (RuntimeException e) {
            return StandinServer.fail(203, "价格格式错误");
        }
        if (price < 50 || price > 2000) {
            return StandinServer.fail(203, "价格最低不能低于50金币或高于2000金币");
        }
        synchronized (skills) {
            for (JsonObject skill : skills) {
                if (skill.get("user_all_id").getAsString().equals(me.userid)
                        && skill.get("skill_base_id").getAsString().equals(p.get("skilltype"))) {
                    return StandinServer.fail(204, "该技能已申请");
                }
            }
            JsonObject prof = me.profile;
            String id = String.valueOf(nextSkillId.getAndIncrement());
            skills.add(Config.obj("skill_id", id, "Skill_id", id, "user_all_id", me.userid,
                    "skill_base_id", p.get("skilltype"), "skill_base_id_exp", name, "skill_name", name,
                    "skill_arec", p.get("skillarec"), "skill_lev_exp", Config.skillLevelPic(p.get("skilllevel")),
                    "skill_pic", p.get("skillpic"), "skill_price", p.get("skillprice"), "skill_account", "0",
                    "name_nike", prof.get("name_nike"), "user_pic", prof.get("user_pic"), "name_color", 0,
                    "city_like", prof.get("city_like"), "user_score", "5", "accpet_order_number", 0,
                    "start_bit", true, "audit_state", SKILL_UNDER_REVIEW, "user_tag", new JsonArray()));
        }
        return StandinServer.ok(null);
    }

    /** H1: "id-desc-cover-price-state" of the sender's own skill, or "0". */
    private String skillDetail(String from, String skillId) {
        JsonObject skill = skill(skillId);
        if (skill == null || !skill.get("user_all_id").getAsString().equals(from)) {
            return "0";
        }
        String desc = skill.has("skill_desc") ? skill.get("skill_desc").getAsString() : "0";
        return String.join("-", skill.get("skill_id").getAsString(), desc, skill.get("skill_pic").getAsString(),
                skill.get("skill_price").getAsString(), skill.get("start_bit").getAsBoolean() ? "1" : "0");
    }

    /** H2 "id-desc-cover-price-state": 200 when saved. */
    private String editSkill(String from, String body) {
        String[] f = body.split("-", -1);
        if (f.length < 5) {
            return "201";
        }
        JsonObject skill = skill(f[0]);
        if (skill == null || !skill.get("user_all_id").getAsString().equals(from)) {
            return "201";
        }
        double price;
        try {
            price = Double.parseDouble(f[3]);
        } catch (RuntimeException e) {
            return "201";
        }
        if (price < 50 || price > 2000) {
            return "201";
        }
        synchronized (skills) {
            skill.addProperty("skill_desc", f[1]);
            skill.addProperty("skill_pic", f[2]);
            skill.addProperty("skill_price", f[3]);
            skill.addProperty("start_bit", "1".equals(f[4]));
            skill.addProperty("audit_state", SKILL_UNDER_REVIEW);
        }
        return "200";
    }

    private JsonObject realName(Map<String, String> p) {
        State.Account a = state.byId(p.get("useid"));
        if (a == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        String name = p.get("realname");
        String number = p.get("idnumber");
        if (name == null || name.isEmpty() || number == null || !number.matches("\\d{17}[\\dXx]")) {
            return StandinServer.fail(202, "姓名或身份证号错误");
        }
        if (p.get("frontpic") == null || p.get("frontpic").isEmpty() || p.get("reversepic") == null || p.get("reversepic").isEmpty()) {
            return StandinServer.fail(203, "请上传身份证照片");
        }
        realNames.put(a.userid, Config.obj("realname", name, "idnumber", number, "frontpic", p.get("frontpic"),
                "reversepic", p.get("reversepic"), "state", 0));
        // under review (audi_Authentication 1) until the backend approves it (3)
        synchronized (state) {
            a.profile.addProperty("audi_Authentication", 1);
            a.profile.addProperty("user_true_name", name);
        }
        return StandinServer.ok(null);
    }

    private JsonObject placeOrder(Map<String, String> p) {
        State.Account provider = state.byId(p.get("userid"));
        State.Account customer = state.byId(p.get("customerUserID"));
        if (provider == null || customer == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        if (provider == customer) {
            return StandinServer.fail(202, "不能给自己下单");
        }
        JsonObject skill = null;
        for (JsonElement e : skillsOf(provider.userid)) {
            if (e.getAsJsonObject().get("skill_base_id").getAsString().equals(p.get("skillType"))) {
                skill = e.getAsJsonObject();
            }
        }
        if (skill == null || !skill.get("start_bit").getAsBoolean()) {
            return StandinServer.fail(203, "对方未开通该技能");
        }
        int number = StandinServer.parseInt(p.get("number"), 0);
        if (number <= 0) {
            return StandinServer.fail(204, "数量错误");
        }
        long serviceTime;
        try {
            serviceTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(p.get("serviceTime")).getTime() / 1000;
        } catch (ParseException | RuntimeException e) {
            return StandinServer.fail(205, "服务时间格式错误");
        }
        double price = Double.parseDouble(skill.get("skill_price").getAsString());
        String id = String.valueOf(nextOrderId.getAndIncrement());
        SimpleDateFormat hm = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        state.orders.add(Config.obj("order_id", Integer.parseInt(id), "accept_userid", provider.userid,
                "user_all_id", customer.userid, "skill_base_id", skill.get("skill_base_id"),
                "skill_base_id_exp", skill.get("skill_base_id_exp"), "skill_pic", skill.get("skill_pic"),
                "skill_price", skill.get("skill_price"), "skill_number", number,
                "all_price", String.valueOf(price * number), "order_state", ORDER_TO_PAY,
                "initiator_pop", "1".equals(p.get("initiatorPop")), "body", p.get("body"),
                "create_time", System.currentTimeMillis() / 1000, "service_time", serviceTime,
                "skill_time", p.get("serviceTime"),
                "stop_time", hm.format(new Date((serviceTime + number * 30L * 60) * 1000))));
        return StandinServer.ok(new JsonPrimitive(id));
    }

    private JsonObject order(String orderId) {
        synchronized (state.orders) {
            for (JsonObject o : state.orders) {
                if (o.get("order_id").getAsString().equals(orderId)) {
                    return o;
                }
            }
        }
        return null;
    }

    private List<JsonObject> ordersOf(String userid) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (state.orders) {
            for (JsonObject o : state.orders) {
                if (o.get("accept_userid").getAsString().equals(userid) || o.get("user_all_id").getAsString().equals(userid)) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static String stateName(int s) {
        switch (s) {
            case ORDER_TO_PAY:
                return "待支付";
            case ORDER_PAID:
                return "待确认";
            case ORDER_ACCEPTED:
                return "待服务";
            case ORDER_CANCELLED:
                return "已关闭";
            case ORDER_SERVING:
                return "服务中";
            case ORDER_DONE:
                return "已完成";
            case ORDER_REFUNDING:
                return "退款中";
            case ORDER_REFUNDED:
                return "已退款";
            case ORDER_REFUND_REFUSED:
                return "拒绝退款";
            default:
                return "";
        }
    }

    /** An accepted order is in service from its service time on. */
    private void advance(JsonObject order) {
        synchronized (state.orders) {
            if (order.get("order_state").getAsInt() == ORDER_ACCEPTED && System.currentTimeMillis() / 1000 >= order.get("service_time").getAsLong()) {
                order.addProperty("order_state", ORDER_SERVING);
            }
        }
    }

    /** X10 (body order id) from the customer: an order in service is done (500; 501 otherwise). */
    private String finishOrder(String from, String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            return "301";
        }
        advance(order);
        synchronized (state.orders) {
            if (!order.get("user_all_id").getAsString().equals(from) || order.get("order_state").getAsInt() != ORDER_SERVING) {
                return "501";
            }
            order.addProperty("order_state", ORDER_DONE);
        }
        return "500";
    }

    /**
     * Comments.aspx with an order's id (dynamicID): either side of a done order rates it once,
     * with a grade and a tag (labelID); the customer's rating shows on the provider's skill page.
     * 201 no such order, 202 not a side of it, 203 not done, 204 rated already.
     */
    private JsonObject rate(Map<String, String> p) {
        JsonObject order = order(p.get("dynamicID"));
        String who = p.getOrDefault("commentID", "");
        if (order == null) {
            return StandinServer.fail(201, "订单不存在");
        }
        if (!who.equals(order.get("user_all_id").getAsString()) && !who.equals(order.get("accept_userid").getAsString())) {
            return StandinServer.fail(202, "不是您的订单");
        }
        synchronized (state.orders) {
            if (order.get("order_state").getAsInt() != ORDER_DONE) {
                return StandinServer.fail(203, "服务尚未完成");
            }
            if (!order.has("comments")) {
                order.add("comments", new JsonArray());
            }
            for (JsonElement c : order.getAsJsonArray("comments")) {
                if (c.getAsJsonObject().get("comment_id").getAsString().equals(who)) {
                    return StandinServer.fail(204, "您已评价过该订单");
                }
            }
            order.getAsJsonArray("comments").add(Config.obj("comment_id", who, "author_reply", "0",
                    "grade_sum", p.getOrDefault("gradeSum", "5"), "label_id", p.getOrDefault("labelID", ""),
                    "comment_body_pic", p.getOrDefault("commentBodyPic", ""), "comment_body_cont", p.getOrDefault("commentBodyCont", ""),
                    "createtime", String.valueOf(System.currentTimeMillis() / 1000)));
        }
        return StandinServer.ok(null);
    }

    /** The customers' ratings of a provider's orders of one skill, with the raters' names. */
    private JsonArray ratings(String provider, String typeId) {
        JsonArray list = new JsonArray();
        synchronized (state.orders) {
            for (JsonObject o : state.orders) {
                if (o.get("accept_userid").getAsString().equals(provider) && o.get("skill_base_id").getAsString().equals(typeId) && o.has("comments")) {
                    for (JsonElement c : o.getAsJsonArray("comments")) {
                        State.Account rater = state.byId(c.getAsJsonObject().get("comment_id").getAsString());
                        if (rater.userid.equals(o.get("user_all_id").getAsString())) {
                            JsonObject row = c.getAsJsonObject().deepCopy();
                            row.add("comment_user_pic", rater.profile.get("user_pic"));
                            row.add("comment_name_nick", rater.profile.get("name_nike"));
                            row.addProperty("name_color", "0");
                            list.add(row);
                        }
                    }
                }
            }
        }
        return list;
    }

    /** The order with both sides' names and pictures, as OrderListResponse reads it. */
    private JsonObject orderView(JsonObject order) {
        advance(order);
        JsonObject o;
        synchronized (state.orders) {
            o = order.deepCopy();
        }
        o.addProperty("order_state_exp", stateName(o.get("order_state").getAsInt()));
        // the app's OrderListResponse reads the customer under "accept_userid" and the provider
        // under "user_all_id"
        o.add("accept_userid", order.get("user_all_id"));
        o.add("user_all_id", order.get("accept_userid"));
        State.Account customer = state.byId(o.get("user_all_id").getAsString());
        State.Account provider = state.byId(o.get("accept_userid").getAsString());
        o.add("name_nike", customer.profile.get("name_nike"));
        o.add("user_pic", customer.profile.get("user_pic"));
        o.addProperty("name_color", 0);
        o.add("accetp_name_nike", provider.profile.get("name_nike"));
        o.add("accetp_user_pic", provider.profile.get("user_pic"));
        o.add("accpet_name_nike", provider.profile.get("name_nike"));
        o.add("accpet_user_pic", provider.profile.get("user_pic"));
        o.addProperty("accpet_name_color", 0);
        return o;
    }

    /** X1 (customer to provider, body order id): 300 when the placed order is the sender's. */
    private String orderPlaced(SocketHub hub, String from, String to, String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            return "301";
        }
        if (state.byId(to) == null || !order.get("accept_userid").getAsString().equals(to)
                || !order.get("user_all_id").getAsString().equals(from)) {
            return "302";
        }
        return "300";
    }

    /** X5 "orderId-amount" from the customer: pays from the gold balance. */
    private String payOrder(String from, String body) {
        String[] f = body.split("-");
        JsonObject order = order(f[0]);
        if (order == null) {
            return "301";
        }
        State.Account customer = state.byId(from);
        synchronized (state) {
            if (!order.get("user_all_id").getAsString().equals(from) || order.get("order_state").getAsInt() != ORDER_TO_PAY) {
                return "501";
            }
            long price = (long) Math.ceil(Double.parseDouble(order.get("all_price").getAsString()));
            if (customer.gold < price) {
                return "302";
            }
            customer.gold -= price;
            order.addProperty("order_state", ORDER_PAID);
        }
        notice(order.get("accept_userid").getAsString(), "M12", "订单[" + f[0] + "]已支付，请确认接单");
        return "500";
    }

    /**
     * An order notice (M12 paid, M19 accepted, M20 cancelled, M21 refund asked, M22 refunded) to
     * one side of an order: "W1β" and the text, which holds the order id in brackets.
     */
    private void notice(String userid, String code, String text) {
        if (server.mainSocket() != null) {
            server.mainSocket().push(userid, "0-" + userid, code, "W1β" + text);
        }
    }

    /** X13 (body order id) from the customer of a done order: a refund is asked (502; 501 otherwise). */
    private String askRefund(String from, String orderId) {
        JsonObject order = order(orderId);
        if (order == null) {
            return "301";
        }
        synchronized (state) {
            if (!order.get("user_all_id").getAsString().equals(from) || order.get("order_state").getAsInt() != ORDER_DONE) {
                return "501";
            }
            order.addProperty("order_state", ORDER_REFUNDING);
        }
        notice(order.get("accept_userid").getAsString(), "M21", "订单[" + orderId + "]申请退款，等待您确认");
        return "502";
    }

    /**
     * X14 "orderId-type" from the provider of an order whose refund is asked: 0 agrees (the gold
     * goes back to the customer; 500), 1 refuses (501); 301 no such order, 502 no refund asked.
     */
    private String answerRefund(String from, String body) {
        String[] f = body.split("-");
        JsonObject order = order(f[0]);
        if (order == null || f.length < 2) {
            return "301";
        }
        String customer = order.get("user_all_id").getAsString();
        synchronized (state) {
            if (!order.get("accept_userid").getAsString().equals(from) || order.get("order_state").getAsInt() != ORDER_REFUNDING) {
                return "502";
            }
            if ("0".equals(f[1])) {
                state.byId(customer).gold += (long) Math.ceil(Double.parseDouble(order.get("all_price").getAsString()));
                order.addProperty("order_state", ORDER_REFUNDED);
            } else {
                order.addProperty("order_state", ORDER_REFUND_REFUSED);
            }
        }
        if ("0".equals(f[1])) {
            notice(customer, "M22", "订单[" + f[0] + "]退款成功");
            return "500";
        }
        return "501";
    }

    /** X9 "orderId-type" from the provider: 1 accepts a paid order, 0 refuses it and refunds. */
    private String acceptOrder(String from, String body) {
        String[] f = body.split("-");
        JsonObject order = order(f[0]);
        if (order == null || f.length < 2) {
            return "301";
        }
        synchronized (state) {
            if (!order.get("accept_userid").getAsString().equals(from) || order.get("order_state").getAsInt() != ORDER_PAID) {
                return "501";
            }
            if ("1".equals(f[1])) {
                order.addProperty("order_state", ORDER_ACCEPTED);
            } else {
                State.Account customer = state.byId(order.get("user_all_id").getAsString());
                customer.gold += (long) Math.ceil(Double.parseDouble(order.get("all_price").getAsString()));
                order.addProperty("order_state", ORDER_CANCELLED);
            }
        }
        notice(order.get("user_all_id").getAsString(), "1".equals(f[1]) ? "M19" : "M20",
                "您的订单[" + f[0] + ("1".equals(f[1]) ? "]已被确认接单" : "]已被取消"));
        return "500";
    }
}
