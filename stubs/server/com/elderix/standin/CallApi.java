// Stand-in for the app's backend: voice actors and paid voice calls.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Voice-actor applications (sound_audi: "" none, "0" under review, "1" refused, "2" approved),
 * the actor's settings, call offers (M62), the call check (M79), the call fee (M76, charged per
 * started minute at the actor's price: the caller's gold to the actor's diamonds), the call
 * records, their comments (M77) and the actor's earnings.
 */
class CallApi implements Api {

    static final double MIN_PRICE = 20;
    static final double MAX_PRICE = 100;
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    private final StandinServer server;
    private final AtomicInteger nextCallId = new AtomicInteger(1);
    /** Calls in the order they began; each: call_id, sessionid, userid_see, see_userid, actor, payer, times, minutes, fee. */
    private final List<JsonObject> calls = new ArrayList<>();
    /** sessionid -> the call still running under it */
    private final Map<String, JsonObject> running = new HashMap<>();
    /** caller -> the voice actor who took its random match ("" while nobody has) */
    private final Map<String, String> matches = new HashMap<>();

    CallApi(StandinServer server) {
        this.server = server;
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/callsound.aspx":
                return apply(p, me);
            case "/api/sound_call/pushuserid.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(offer(me));
            case "/api/sound_call/callsoundsum.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(earnings(me));
            case "/api/sound_call/calltelallbrow.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : records(me, p);
            case "/api/sound_call/callsoundgarte.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : grade(p.getOrDefault("grateid", ""));
            default:
                return null;
        }
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        String route = "0-" + from;
        switch (code) {
            case "M79":
                s.send(route, code, canCall(from, body));
                return true;
            case "M76":
                s.send(route, code, fee(body));
                return true;
            case "M77":
                s.send(route, code, comment(from, body));
                return true;
            case "M78":
                s.send(route, code, saveSettings(from, body));
                return true;
            case "M100":
                s.send(route, code, voiceData(from));
                return true;
            case "M71":
                // the stand-in gives no free call minutes: "0-" and no picture
                s.send(route, code, "0-0");
                return true;
            case "P10":
                s.send(route, code, match(hub, from, body));
                return true;
            case "P11":
                String taken = grab(hub, from, to, body);
                if (taken != null) {
                    s.send(route, code, taken);
                }
                return true;
            case "P12":
                synchronized (this) {
                    matches.remove(from);
                }
                return true;
            case "M92":
            case "S10":
                // the app's notices that it refreshed its settings / took an offer: nothing to answer
                return true;
            default:
                return false;
        }
    }

    private State.Account account(String userid) {
        return server.state.byId(userid);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static boolean approved(State.Account a) {
        return a != null && "2".equals(str(a.profile, "sound_audi"));
    }

    private static double price(State.Account actor) {
        return StandinServer.parseInt(str(actor.profile, "price_sound_call"), 0);
    }

    /** Api/CallSound.aspx: a voice-actor application; it waits for review ("0"). */
    private synchronized JsonObject apply(Map<String, String> p, State.Account me) {
        if (me == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        String audi = str(me.profile, "sound_audi");
        if ("0".equals(audi) || "2".equals(audi)) {
            return StandinServer.fail(202, "0".equals(audi) ? "申请审核中" : "已是认证声优");
        }
        double price;
        try {
            price = Double.parseDouble(p.getOrDefault("price_sound_call", ""));
        } catch (NumberFormatException e) {
            return StandinServer.fail(203, "价格须在20-100金币之间");
        }
        if (price < MIN_PRICE || price > MAX_PRICE) {
            return StandinServer.fail(203, "价格须在20-100金币之间");
        }
        for (String key : new String[]{"sound_pic", "user_qq_id", "city_like", "price_sound_call", "sound_sy_sing",
                "sound_gx_sing", "sound_vod_sing", "sound_lable_id"}) {
            me.profile.addProperty(key, p.getOrDefault(key, ""));
        }
        me.profile.addProperty("sound_audi", "0");
        me.profile.addProperty("create_time_sound", System.currentTimeMillis() / 1000);
        return StandinServer.ok(Config.obj("userid", me.userid));
    }

    /**
     * Api/sound_call/pushuserid.aspx: offers the asking user a call with each approved voice actor
     * that takes calls now (not busy, not in a call), by an M62 push of the actor's card.
     */
    private synchronized JsonArray offer(State.Account me) {
        JsonArray offered = new JsonArray();
        for (State.Account actor : server.state.voiceActors(null, null)) {
            if (actor == me || doNotDisturb(actor) || inCall(actor.userid)) {
                continue;
            }
            JsonObject p = actor.profile;
            JsonObject card = Config.obj("userid", actor.userid, "userloginid", str(p, "userloginid"),
                    "usernmae", str(p, "name_nike"), "userpic", str(p, "user_pic"),
                    "user_Signature", str(p, "sound_gx_sing"), "user_Sig_sound", str(p, "sound_sy_sing"),
                    "price_sound_call", str(p, "price_sound_call"));
            if (server.mainSocket().push(me.userid, "0-" + me.userid, "M62", card.toString())) {
                offered.add(Config.obj("face_type_name", str(p, "name_nike")));
            }
            break;
        }
        return offered;
    }

    private static boolean doNotDisturb(State.Account actor) {
        JsonElement e = actor.profile.get("user_service_state");
        return e != null && e.isJsonPrimitive() && e.getAsJsonPrimitive().isBoolean() && e.getAsBoolean();
    }

    private boolean inCall(String userid) {
        for (JsonObject call : running.values()) {
            if (userid.equals(str(call, "userid_see")) || userid.equals(str(call, "see_userid"))) {
                return true;
            }
        }
        return false;
    }

    /** M79: may this user call the voice actor? 200 yes, 201 bad request, 202 no voice actor, 203 do not disturb, 204 too little gold, 206 in a call. */
    private synchronized String canCall(String from, String target) {
        State.Account me = account(from);
        State.Account actor = account(target);
        if (me == null || target == null || target.isEmpty() || target.equals(from)) {
            return "201";
        }
        if (!approved(actor)) {
            return "202";
        }
        if (doNotDisturb(actor)) {
            return "203";
        }
        if (me.gold < price(actor)) {
            return "204";
        }
        if (inCall(target) || inCall(from)) {
            return "206";
        }
        return "200";
    }

    /**
     * M76: the call's fee record. Without a stop time the call begins; with one it ends and the
     * payer (the side that is not the voice actor) pays each started minute. 200 done, 201 bad
     * record or a stop for a call that never began, 203 the gold ran out (what it held was paid).
     */
    private synchronized String fee(String body) {
        JsonObject bean;
        try {
            bean = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return "201";
        }
        String caller = str(bean, "userid_see");
        String callee = str(bean, "see_userid");
        State.Account a = account(caller);
        State.Account b = account(callee);
        if (a == null || b == null) {
            return "201";
        }
        State.Account actor = approved(b) ? b : approved(a) ? a : null;
        if (actor == null) {
            return "201";
        }
        State.Account payer = actor == b ? a : b;
        String session = str(bean, "sessionid");
        JsonObject call = running.get(session);
        if (call == null && !str(bean, "call_time_stop").isEmpty()) {
            return "201";
        }
        if (call == null) {
            call = Config.obj("call_id", String.valueOf(nextCallId.getAndIncrement()), "sessionid", session,
                    "userid_see", caller, "see_userid", callee, "actor", actor.userid, "payer", payer.userid,
                    "call_time_start", str(bean, "call_time_start"), "call_time_stop", "", "minutes", 0, "fee", 0,
                    "type_call", str(bean, "type_call"), "comment", "");
            running.put(session, call);
            calls.add(call);
        }
        String stop = str(bean, "call_time_stop");
        if (stop.isEmpty()) {
            return "200";
        }
        running.remove(session);
        long seconds = seconds(str(call, "call_time_start"), stop);
        long minutes = Math.max(1, (seconds + 59) / 60);
        long fee = (long) (minutes * price(actor));
        long paid = Math.min(fee, payer.gold);
        payer.gold -= paid;
        actor.diamond += paid;
        call.addProperty("call_time_stop", stop);
        call.addProperty("seconds", seconds);
        call.addProperty("minutes", minutes);
        call.addProperty("fee", paid);
        return paid < fee ? "203" : "200";
    }

    private static long seconds(String start, String stop) {
        SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        try {
            return Math.max(0, (f.parse(stop).getTime() - f.parse(start).getTime()) / 1000);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** M77: the caller rates a call it made (CallCommentBean); 200 done, 201 bad format, 202 no such call, 203 not its call. */
    private synchronized String comment(String from, String body) {
        JsonObject bean;
        int grade;
        try {
            bean = JsonParser.parseString(body).getAsJsonObject();
            grade = Integer.parseInt(str(bean, "user_grade"));
        } catch (RuntimeException e) {
            return "201";
        }
        if (grade < 1 || grade > 5 || str(bean, "user_grade_lable_id").isEmpty()) {
            return "201";
        }
        JsonObject call = call(str(bean, "call_one_id"));
        if (call == null) {
            return "202";
        }
        if (!from.equals(str(call, "userid_see")) || !from.equals(str(bean, "grade_user"))) {
            return "203";
        }
        call.add("comment", Config.obj("call_one_id", str(call, "call_id"), "userid", str(call, "see_userid"),
                "grade_user", from, "user_grade", grade, "user_grade_lable_id",
                StandinServer.parseInt(str(bean, "user_grade_lable_id"), 0),
                "lable_id", str(bean, "user_grade_lable_id"),
                "create_time", new SimpleDateFormat(TIME_FORMAT, Locale.US).format(new java.util.Date())));
        return "200";
    }

    private JsonObject call(String callId) {
        for (JsonObject call : calls) {
            if (str(call, "call_id").equals(callId)) {
                return call;
            }
        }
        return null;
    }

    /** Api/sound_call/callsoundgarte.aspx: a call's rating, or an empty object while it has none. */
    private synchronized JsonObject grade(String callId) {
        JsonObject call = call(callId);
        if (call == null) {
            return StandinServer.fail(202, "通话不存在");
        }
        JsonElement c = call.get("comment");
        return StandinServer.ok(c != null && c.isJsonObject() ? c : new JsonObject());
    }

    /**
     * Api/sound_call/calltelallbrow.aspx: my calls, newest first, 20 a page; typeid 1 all,
     * 2 those I made, 3 those I took, 4 those I made and have not rated yet.
     */
    private synchronized JsonObject records(State.Account me, Map<String, String> p) {
        int type = StandinServer.parseInt(p.getOrDefault("typeid", "1"), 1);
        int page = Math.max(1, StandinServer.parseInt(p.getOrDefault("pageid", "1"), 1));
        List<JsonObject> mine = new ArrayList<>();
        for (int i = calls.size() - 1; i >= 0; i--) {
            JsonObject call = calls.get(i);
            boolean made = me.userid.equals(str(call, "userid_see"));
            boolean took = me.userid.equals(str(call, "see_userid"));
            boolean rated = call.get("comment").isJsonObject();
            boolean ended = !str(call, "call_time_stop").isEmpty();
            if (type == 2 ? made : type == 3 ? took : type == 4 ? made && ended && !rated : made || took) {
                mine.add(call);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            list.add(record(mine.get(i)));
        }
        return StandinServer.ok(list);
    }

    private JsonObject record(JsonObject call) {
        State.Account caller = account(str(call, "userid_see"));
        State.Account callee = account(str(call, "see_userid"));
        State.Account actor = account(str(call, "actor"));
        boolean ended = !str(call, "call_time_stop").isEmpty();
        long start = epoch(str(call, "call_time_start"));
        long stop = ended ? epoch(str(call, "call_time_stop")) : 0;
        long seconds = ended ? call.get("seconds").getAsLong() : 0;
        return Config.obj("call_one_id", str(call, "call_id"), "userid_see", caller.userid, "see_userid", callee.userid,
                "call_time_start", start, "call_time_stop", stop, "call_time", seconds,
                "sound_call_time", seconds, "sound_call_time_stop", stop,
                "call_pric", str(actor.profile, "price_sound_call"), "pric_number", str(call, "fee"),
                "user_get_momey", str(call, "fee"), "grate_bit", call.get("comment").isJsonObject(),
                "call_state", ended && seconds > 0, "type", 0, "createtime", String.valueOf(start), "createtime_number", start,
                "user_pic", str(callee.profile, "user_pic"), "accpet_name_nike", str(callee.profile, "name_nike"),
                "accept_user_service_state", doNotDisturb(callee),
                "send_user_pic", str(caller.profile, "user_pic"), "send_name_nike", str(caller.profile, "name_nike"),
                "send_user_service_state", doNotDisturb(caller));
    }

    private static long epoch(String time) {
        try {
            return new SimpleDateFormat(TIME_FORMAT, Locale.US).parse(time).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * P10: a random match. Each approved voice actor online, free and not the caller gets the
     * caller's card (P13); the caller hears 200, or 201 when nobody can take it.
     */
    private synchronized String match(SocketHub hub, String from, String space) {
        State.Account me = account(from);
        if (me == null) {
            return "201";
        }
        JsonObject p = me.profile;
        String card = Config.obj("userid", me.userid, "usernmae", str(p, "name_nike"), "userpic", str(p, "user_pic"),
                "userloginid", str(p, "userloginid"), "user_Signature", str(p, "user_Signature"),
                "message_body", space).toString();
        int offered = 0;
        for (State.Account actor : server.state.voiceActors(null, null)) {
            if (actor != me && approved(actor) && !doNotDisturb(actor) && !inCall(actor.userid)
                    && hub.push(actor.userid, "0-" + actor.userid, "P13", card)) {
                offered++;
            }
        }
        if (offered == 0) {
            matches.remove(from);
            return "201";
        }
        matches.put(from, "");
        return "200";
    }

    /**
     * P11 (to: the caller, body 1 take / 0 pass): the first actor to take a match gets 200 and the
     * caller gets its card (P14 "userid-nick-pic-price"); later ones 202, the same one again 203,
     * a match that ended 205, no voice actor 201. A pass has no answer.
     */
    private synchronized String grab(SocketHub hub, String from, String caller, String body) {
        if (!"1".equals(body)) {
            return null;
        }
        State.Account actor = account(from);
        if (!approved(actor)) {
            return "201";
        }
        String takenBy = matches.get(caller);
        if (takenBy == null) {
            return "205";
        }
        if (!takenBy.isEmpty()) {
            return takenBy.equals(from) ? "203" : "202";
        }
        JsonObject p = actor.profile;
        if (!hub.push(caller, "0-" + caller, "P14", String.join("-", actor.userid, str(p, "name_nike"),
                str(p, "user_pic"), str(p, "price_sound_call")))) {
            matches.remove(caller);
            return "205";
        }
        matches.put(caller, from);
        return "200";
    }

    /** M78: an approved voice actor saves its settings (a JSON map); 200 done, 201 refused. */
    private synchronized String saveSettings(String from, String body) {
        State.Account me = account(from);
        if (!approved(me)) {
            return "201";
        }
        JsonObject map;
        double price;
        try {
            map = JsonParser.parseString(body).getAsJsonObject();
            price = Double.parseDouble(str(map, "price_sound_call"));
        } catch (RuntimeException e) {
            return "201";
        }
        if (price < MIN_PRICE || price > MAX_PRICE) {
            return "201";
        }
        me.profile.addProperty("user_service_state", "1".equals(str(map, "user_service_state")));
        me.profile.addProperty("user_order_state", "1".equals(str(map, "user_order_state")));
        for (String key : new String[]{"price_sound_call", "sound_sy_sing", "sound_gx_sing", "sound_pic"}) {
            me.profile.addProperty(key, str(map, key));
        }
        return "200";
    }

    /** M100: the voice actor's card as VoiceSettingActivity reads it, or 201 with no application. */
    private synchronized String voiceData(String from) {
        State.Account me = account(from);
        if (me == null || str(me.profile, "sound_audi").isEmpty()) {
            return "201";
        }
        JsonObject p = me.profile;
        return Config.obj("userid", me.userid, "sound_pic", str(p, "sound_pic"), "sound_gx_sing", str(p, "sound_gx_sing"),
                "sound_sy_sing", str(p, "sound_sy_sing"), "sound_vod_sing", str(p, "sound_vod_sing"),
                "sound_audi", str(p, "sound_audi"), "audi_body", str(p, "audi_body"),
                "create_time_sound", p.has("create_time_sound") ? p.get("create_time_sound").getAsInt() : 0).toString();
    }

    /** Api/sound_call/callsoundsum.aspx: the actor's calls of the last day, week and month (day time in seconds, the others in minutes). */
    private synchronized JsonArray earnings(State.Account me) {
        long now = System.currentTimeMillis();
        long[] spans = {24 * 3600_000L, 7 * 24 * 3600_000L, 30 * 24 * 3600_000L};
        JsonArray list = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat(TIME_FORMAT, Locale.US);
        for (int i = 0; i < spans.length; i++) {
            int number = 0;
            int ended = 0;
            long seconds = 0;
            long money = 0;
            for (JsonObject call : calls) {
                if (!me.userid.equals(str(call, "actor"))) {
                    continue;
                }
                long start;
                try {
                    start = f.parse(str(call, "call_time_start")).getTime();
                } catch (ParseException e) {
                    continue;
                }
                if (now - start > spans[i]) {
                    continue;
                }
                number++;
                if (!str(call, "call_time_stop").isEmpty()) {
                    ended++;
                    seconds += call.get("seconds").getAsLong();
                    money += call.get("fee").getAsLong();
                }
            }
            list.add(Config.obj("one", i, "call_number", String.valueOf(number),
                    "call_time_sum", String.valueOf(i == 0 ? seconds : (seconds + 59) / 60),
                    "call_rate", String.valueOf(number == 0 ? 0 : ended * 100 / number),
                    "user_get_momey_sum", String.valueOf(money)));
        }
        return list;
    }

    /** The calls so far, oldest first (for tests and the records). */
    synchronized List<JsonObject> calls() {
        return new ArrayList<>(calls);
    }
}
