// Stand-in for the app's backend: register, log in and out, third-party login, password reset, settings and the daily sign-in.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

class AccountApi implements Api {

    /** Privacy switch codes of the main socket and the PrivacBean field each one sets. */
    private static final Map<String, String> SWITCHES = Map.ofEntries(
            Map.entry("G15", "user_close_message"),
            Map.entry("G20", "user_push_bit"),
            Map.entry("M80", "user_service_state"),
            Map.entry("G13", "user_charm_bit"),
            Map.entry("G7", "user_treasure_bit"),
            Map.entry("G8", "user_notice_bit"),
            Map.entry("G9", "user_brow_bit"),
            Map.entry("G10", "user_anonymity"),
            Map.entry("G11", "user_message_anonymity"),
            Map.entry("G0", "user_room_list_bit"),
            Map.entry("G12", "user_communicate_anonymity"));

    private final StandinServer server;
    /** user id -> privacy settings (PrivacBean's boolean fields), false until set */
    private final Map<String, Map<String, Boolean>> privacy = new ConcurrentHashMap<>();
    /** user id -> the user id of whoever invited it */
    final Map<String, String> referrers = new ConcurrentHashMap<>();
    /** user id, contact, problem of each feedback */
    final List<String[]> feedback = new CopyOnWriteArrayList<>();

    AccountApi(StandinServer server) {
        this.server = server;
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/findpassword.aspx":
                return findPassword(p.get("mobile"), p.get("verifycode"), p.get("password"));
            case "/api/bindphonenumbers.aspx":
                return bindPhone(server.state.byId(p.get("UserID")), p.get("PhoneNumbers"), p.get("MobileCode"), p.get("PassWord"));
            case "/api/insertreferrer.aspx":
                return insertReferrer(me, p.get("referrer"));
            case "/api/userprivateset.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(privacyOf(me));
            case "/api/blanklist.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(blackList(me));
            case "/api/usersigndata.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(signWeek(me));
            case "/api/feedback.aspx":
                if (me == null) {
                    return StandinServer.fail(201, "用户不存在");
                }
                if (isEmpty(p.get("problem")) || isEmpty(p.get("contact"))) {
                    return StandinServer.fail(202, "反馈内容不能为空");
                }
                feedback.add(new String[]{me.userid, p.get("contact"), p.get("problem")});
                return StandinServer.ok(null);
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
        if (SWITCHES.containsKey(code)) {
            if (me == null) {
                s.send(route, code, "201");
                return true;
            }
            String on = body.split("-")[0];
            privacy.computeIfAbsent(me.userid, k -> new ConcurrentHashMap<>()).put(SWITCHES.get(code), "1".equals(on));
            if ("G20".equals(code)) {
                synchronized (server.state) {
                    me.profile.addProperty("user_push_bit", "1".equals(on));
                }
            }
            s.send(route, code, "200");
            return true;
        }
        switch (code) {
            case "R1":
                s.send(route, code, me == null ? "301" : signIn(me, body.trim(), s));
                return true;
            case "L2":
                s.send(route, code, me == null ? "202" : completeProfile(me, body.split("-", -1)));
                return true;
            case "G18":
                s.send(route, code, me == null ? "201" : loginState(me, body.split("-")[0]));
                return true;
            case "X8":
                // the app reports its profile saved; nothing to answer
                return true;
            case "DU1":
                if (me == null) {
                    s.send(route, code, "201");
                    return true;
                }
                deleteAccount(me);
                s.send(route, code, "200");
                return true;
            default:
                return false;
        }
    }

    /** L2 "sex-nick-birth-inviteCode": 200, or 201 for a malformed profile. */
    private String completeProfile(State.Account me, String[] f) {
        if (f.length < 4 || isEmpty(f[1]) || !("0".equals(f[0]) || "1".equals(f[0]))) {
            return "201";
        }
        long birth;
        try {
            birth = Long.parseLong(f[2]);
        } catch (NumberFormatException e) {
            return "201";
        }
        synchronized (server.state) {
            me.profile.addProperty("name_nike", f[1]);
            me.profile.addProperty("user_sex", "1".equals(f[0]));
            me.profile.addProperty("user_birthday", String.valueOf(birth));
        }
        if (!"0".equals(f[3]) && server.state.byId(f[3]) != null && !f[3].equals(me.userid)) {
            referrers.putIfAbsent(me.userid, f[3]);
        }
        return "200";
    }

    /** The users this user has blocked, from the blocks ProfileOrderApi keeps (G4, G6). */
    private JsonArray blackList(State.Account me) {
        JsonArray list = new JsonArray();
        for (Api api : server.apis) {
            if (!(api instanceof ProfileOrderApi)) {
                continue;
            }
            List<String> ids = new ArrayList<>(((ProfileOrderApi) api).blocked(me.userid));
            Collections.sort(ids);
            for (String id : ids) {
                State.Account a = server.state.byId(id);
                if (a == null) {
                    continue;
                }
                JsonObject p = server.state.profileOf(a);
                list.add(Config.obj("see_userid", Integer.parseInt(a.userid), "name_nike", p.get("name_nike"),
                        "user_pic", p.get("user_pic"), "user_Signature", p.get("user_Signature"), "name_color", 0));
            }
        }
        return list;
    }

    /** G18 "id-time": the login state with this id (basekey's login_state) becomes the user's; 200, or 201. */
    private String loginState(State.Account me, String id) {
        for (JsonElement e : Config.loginStates()) {
            JsonObject state = e.getAsJsonObject();
            if (state.get("id").getAsString().equals(id)) {
                synchronized (server.state) {
                    me.profile.addProperty("user_login_state", state.get("group_values").getAsString());
                }
                return "200";
            }
        }
        return "201";
    }

    private JsonObject findPassword(String phone, String code, String password) {
        State.Account a = server.state.byPhone(phone);
        if (a == null) {
            return StandinServer.fail(201, "该手机号未注册");
        }
        if (code == null || !code.equals(server.state.smsCode(phone))) {
            return StandinServer.fail(202, "验证码错误");
        }
        if (isEmpty(password)) {
            return StandinServer.fail(203, "密码不能为空");
        }
        synchronized (server.state) {
            server.state.smsCodes.remove(phone);
            a.password = password;
        }
        return StandinServer.ok(null);
    }

    private JsonObject bindPhone(State.Account me, String phone, String code, String password) {
        if (me == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        if (code == null || !code.equals(server.state.smsCode(phone))) {
            return StandinServer.fail(202, "验证码错误");
        }
        if (isEmpty(password)) {
            return StandinServer.fail(203, "密码不能为空");
        }
        State state = server.state;
        synchronized (state) {
            State.Account other = state.byPhone(phone);
            if (other != null && other != me) {
                return StandinServer.fail(204, "该手机号已绑定其他账号");
            }
            state.smsCodes.remove(phone);
            // the phone is final on the account: a bound account is re-keyed under a copy
            State.Account bound = new State.Account(me.userid, phone, password);
            bound.token = me.token;
            bound.deviceId = me.deviceId;
            bound.gold = me.gold;
            bound.diamond = me.diamond;
            me.profile.entrySet().forEach(e -> bound.profile.add(e.getKey(), e.getValue()));
            bound.bag.addAll(me.bag);
            bound.cars.addAll(me.cars);
            bound.frames.addAll(me.frames);
            bound.profile.addProperty("user_mobile_phone", phone);
            state.byPhone.remove(me.phone);
            state.byPhone.put(phone, bound);
            state.byId.put(me.userid, bound);
        }
        return StandinServer.ok(null);
    }

    private JsonObject insertReferrer(State.Account me, String referrer) {
        if (me == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        if (referrer == null || server.state.byId(referrer) == null || referrer.equals(me.userid)) {
            return StandinServer.fail(202, "邀请码不存在");
        }
        if (referrers.putIfAbsent(me.userid, referrer) != null) {
            return StandinServer.fail(203, "已填写过邀请码");
        }
        return StandinServer.ok(null);
    }

    private JsonObject privacyOf(State.Account me) {
        Map<String, Boolean> mine = privacy.getOrDefault(me.userid, Map.of());
        JsonObject o = new JsonObject();
        o.addProperty("userid", Integer.parseInt(me.userid));
        for (String field : SWITCHES.values()) {
            o.addProperty(field, mine.getOrDefault(field, false));
        }
        o.addProperty("user_message_send_money", false);
        o.addProperty("user_message_money", me.profile.has("user_message_money") ? me.profile.get("user_message_money").getAsString() : "0");
        o.addProperty("user_login_state", me.profile.has("user_login_state") ? me.profile.get("user_login_state").getAsString() : "");
        return o;
    }

    private void deleteAccount(State.Account me) {
        State state = server.state;
        synchronized (state) {
            state.byPhone.remove(me.phone);
            state.byId.remove(me.userid);
            state.deletedPhones.add(me.phone);
            me.token = "";
        }
        privacy.remove(me.userid);
        referrers.remove(me.userid);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * When the app of a user who hasn't signed in today loads the sign-in table (at its start),
     * R0 "1" asks it to open the sign-in dialog.
     */
    void remindSignIn(State.Account a) {
        if (a != null && server.mainSocket() != null && !a.signedDays.contains(LocalDate.now().toString())) {
            server.mainSocket().push(a.userid, "0-" + a.userid, "R0", "1");
        }
    }

    /** MySignBean: condition_one..seven are 1 for the days of this week (Monday first) signed in. */
    private JsonObject signWeek(State.Account me) {
        Set<String> days = me.signedDays;
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        String[] names = {"one", "two", "three", "four", "five", "six", "seven"};
        JsonObject o = Config.obj("userid", Integer.parseInt(me.userid), "hostname", me.phone);
        for (int i = 0; i < names.length; i++) {
            o.addProperty("condition_" + names[i], days.contains(monday.plusDays(i).toString()) ? 1 : 0);
        }
        return o;
    }

    /**
     * R1 "day" (1 Monday .. 7 Sunday): signs today in and adds the day's diamonds of the sign-in
     * table, then M14 gives the diamonds. 300 signed, 301 bad day, 501 signed already, 502 not today.
     */
    private String signIn(State.Account me, String body, SocketHub.Session s) {
        int day = StandinServer.parseInt(body, 0);
        if (day < 1 || day > 7) {
            return "301";
        }
        if (day != LocalDate.now().getDayOfWeek().getValue()) {
            return "502";
        }
        if (!me.signedDays.add(LocalDate.now().toString())) {
            return "501";
        }
        long diamonds = Long.parseLong(Config.signDays().get(day - 1).getAsJsonObject().get("getmoney").getAsString());
        synchronized (server.state) {
            me.diamond += diamonds;
        }
        s.send("0-" + me.userid, "M14", String.valueOf(me.diamond));
        return "300";
    }
}
