// Stand-in for the app's backend: the in-memory state the stand-in server answers from.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

/**
 * Accounts with their profiles, balances and belongings, SMS codes, follows, rooms and seats,
 * posts, orders, notices, messages and reports. Every method is synchronized on the state.
 */
public class State {

    public static class Account {
        public final String userid;
        public final String phone;
        public String password;
        public String token = "";
        public String deviceId = "";
        public long gold;
        public long diamond;
        /** lobby headlines left; none unless set here, as the back office gives them */
        public int headlines;
        public final JsonObject profile = new JsonObject();
        public final JsonArray bag = new JsonArray();
        public final JsonArray cars = new JsonArray();
        public final JsonArray frames = new JsonArray();
        /** the days (yyyy-MM-dd) the user signed in */
        public final Set<String> signedDays = ConcurrentHashMap.newKeySet();

        Account(String userid, String phone, String password) {
            this.userid = userid;
            this.phone = phone;
            this.password = password;
        }

        /** "0" until the profile has a nick name (the app then opens the complete-profile page). */
        public String type() {
            return profile.has("name_nike") && !profile.get("name_nike").getAsString().isEmpty() ? "1" : "0";
        }
    }

    public static class Room {
        public final String roomId;
        public final String ownerId;
        public String name;
        public String typeId;
        public String password = "";
        public final String[] seats = new String[9];
        public final Set<String> users = Collections.newSetFromMap(new ConcurrentHashMap<>());

        Room(String roomId, String ownerId, String name, String typeId) {
            this.roomId = roomId;
            this.ownerId = ownerId;
            this.name = name;
            this.typeId = typeId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger nextUserId = new AtomicInteger(100001);
    private final AtomicInteger nextRoomId = new AtomicInteger(5001);

    final Map<String, Account> byPhone = new ConcurrentHashMap<>();
    final Map<String, Account> byId = new ConcurrentHashMap<>();
    final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** the phones whose accounts were deleted */
    final Set<String> deletedPhones = ConcurrentHashMap.newKeySet();
    final Map<String, Room> rooms = new ConcurrentHashMap<>();
    /** follower id -> ids it follows */
    final Map<String, Set<String>> follows = new ConcurrentHashMap<>();
    final List<JsonObject> posts = Collections.synchronizedList(new ArrayList<>());
    final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    /** the providers' skills, as the app's ServiceSkill reads them */
    final List<JsonObject> skills = Collections.synchronizedList(new ArrayList<>());
    /** user id -> its gold and diamonds when last noted */
    private final Map<String, long[]> noted = new ConcurrentHashMap<>();
    /** gold (typemoney 0) and diamond (1) changes, oldest first: m_id, userid, moneyall (signed), king_money, typemoney, createtime */
    private final List<JsonObject> balanceLog = new ArrayList<>();
    /** user id -> notices for that user */
    final Map<String, List<JsonObject>> notices = new ConcurrentHashMap<>();
    /** user id -> private messages waiting for that user */
    final Map<String, List<String>> messages = new ConcurrentHashMap<>();
    /** reports users made, oldest first: {userid, report_userid, report_type, reason, createtime} */
    final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());

    public synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    /** The last code sent to this phone, or null. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /**
     * Registers a phone with the code sent to it. Returns the account, or null with the reason in
     * error[0].
     */
    public synchronized Account register(String phone, String code, String password, String deviceId, String[] error) {
        if (phone == null || phone.isEmpty() || password == null || password.isEmpty()) {
            error[0] = "手机号和密码不能为空";
            return null;
        }
        if (code == null || !code.equals(smsCodes.get(phone))) {
            error[0] = "验证码错误";
            return null;
        }
        if (byPhone.containsKey(phone)) {
            error[0] = "该手机号已注册";
            return null;
        }
        smsCodes.remove(phone);
        Account account = new Account(String.valueOf(nextUserId.getAndIncrement()), phone, password);
        account.deviceId = deviceId == null ? "" : deviceId;
        JsonObject p = account.profile;
        p.addProperty("userid", account.userid);
        p.addProperty("userloginid", account.userid);
        p.addProperty("user_mobile_phone", phone);
        p.addProperty("name_nike", "");
        p.addProperty("user_pic", "");
        p.addProperty("user_sex", false);
        p.addProperty("user_age", "");
        p.addProperty("user_birthday", "");
        p.addProperty("user_Signature", "");
        p.addProperty("user_city", "");
        p.addProperty("city_like", "");
        p.addProperty("user_charm", "0");
        p.addProperty("user_treasure", "0");
        p.addProperty("user_lev", "1");
        p.addProperty("user_vip_lev", "0");
        p.addProperty("user_charm_lev_number", 0);
        p.addProperty("user_treasure_lev_number", 0);
        p.addProperty("sound_audi", "");
        p.addProperty("user_announcer", "0");
        p.addProperty("user_push_bit", false);
        byPhone.put(phone, account);
        byId.put(account.userid, account);
        return account;
    }

    public Account byPhone(String phone) {
        return phone == null ? null : byPhone.get(phone);
    }

    public Account byId(String userid) {
        return userid == null ? null : byId.get(userid);
    }

    /** A fresh token for a login; no dashes, as dashes split the L1 reply. */
    public synchronized String newToken(Account account) {
        account.token = UUID.randomUUID().toString().replace("-", "");
        return account.token;
    }

    /** The profile as the app reads it, with the counts taken from the follows. */
    public synchronized JsonObject profileOf(Account account) {
        JsonObject p = account.profile.deepCopy();
        Set<String> mine = follows.get(account.userid);
        int fans = 0;
        for (Set<String> followed : follows.values()) {
            if (followed.contains(account.userid)) {
                fans++;
            }
        }
        p.addProperty("attention", mine == null ? 0 : mine.size());
        p.addProperty("fans", fans);
        return p;
    }

    /** Sets every given profile field that the profile already has; returns how many it set. */
    public synchronized int editProfile(Account account, Map<String, String> fields) {
        int n = 0;
        for (Map.Entry<String, String> e : fields.entrySet()) {
            String key = e.getKey();
            if (key.equals("userid") || key.equals("userloginid") || !account.profile.has(key)) {
                continue;
            }
            if (account.profile.get(key).isJsonPrimitive() && account.profile.get(key).getAsJsonPrimitive().isBoolean()) {
                account.profile.addProperty(key, "1".equals(e.getValue()) || "true".equals(e.getValue()));
            } else {
                account.profile.addProperty(key, e.getValue());
            }
            n++;
        }
        return n;
    }

    /** Stores the covers (a comma-separated list of urls) as the profile's user_detail; none when null. */
    public synchronized void setCovers(Account account, String urls) {
        if (urls != null) {
            JsonArray covers = new JsonArray();
            for (String url : urls.split(",")) {
                covers.add(Config.obj("detail_addres", url));
            }
            account.profile.add("user_detail", covers);
        }
    }

    /** user id -> profile fields the user saved, waiting for review */
    public final Map<String, Map<String, String>> pendingEdits = new ConcurrentHashMap<>();

    /** The reviewer accepts the user's waiting profile edit; false when none waits. */
    public synchronized boolean approveEdit(String userid) {
        Map<String, String> fields = pendingEdits.remove(userid);
        Account account = byId(userid);
        return fields != null && account != null && editProfile(account, fields) > 0;
    }

    /** The back office approves the user's skill of that type; false when none waits. */
    public synchronized boolean approveSkill(String userid, String typeId) {
        synchronized (skills) {
            for (JsonObject skill : skills) {
                if (skill.get("user_all_id").getAsString().equals(userid) && skill.get("skill_base_id").getAsString().equals(typeId)
                        && skill.get("audit_state").getAsInt() == ProfileOrderApi.SKILL_UNDER_REVIEW) {
                    skill.addProperty("audit_state", ProfileOrderApi.SKILL_APPROVED);
                    return true;
                }
            }
        }
        return false;
    }

    /** Approved voice actors (sound_audi "2"), filtered by sex (null: all) and city (null: all). */
    public synchronized List<Account> voiceActors(Boolean male, String city) {
        List<Account> list = new ArrayList<>();
        for (Account a : byId.values()) {
            JsonObject p = a.profile;
            if (!"2".equals(p.get("sound_audi").getAsString())) {
                continue;
            }
            if (male != null && p.get("user_sex").getAsBoolean() != male) {
                continue;
            }
            if (city != null && !city.equals(p.get("city_like").getAsString())) {
                continue;
            }
            list.add(a);
        }
        list.sort((x, y) -> x.userid.compareTo(y.userid));
        return list;
    }

    /** The ids this user follows (a copy). */
    public Set<String> followsOf(String userid) {
        Set<String> mine = follows.get(userid);
        return mine == null ? Collections.emptySet() : Set.copyOf(mine);
    }

    /** The orders this user placed (copies). */
    public List<JsonObject> ordersOf(String userid) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (userid.equals(o.get("user_all_id").getAsString())) {
                    list.add(o.deepCopy());
                }
            }
        }
        return list;
    }

    /** The reports made against this user (copies). */
    public List<JsonObject> reportsOn(String userid) {
        List<JsonObject> list = new ArrayList<>();
        synchronized (reports) {
            for (JsonObject r : reports) {
                if (userid.equals(r.get("report_userid").getAsString())) {
                    list.add(r.deepCopy());
                }
            }
        }
        return list;
    }

    /**
     * Notes each account's gold and diamond changes since the last note (the server notes at each
     * request and frame); each account whose gold changed is handed to goldChanged with its gold.
     */
    public synchronized void noteBalances(BiConsumer<String, Long> goldChanged) {
        for (Account a : byId.values()) {
            long[] last = noted.computeIfAbsent(a.userid, k -> new long[2]);
            long[] now = {a.gold, a.diamond};
            for (int i = 0; i < 2; i++) {
                if (now[i] != last[i]) {
                    balanceLog.add(Config.obj("m_id", balanceLog.size() + 1, "userid", a.userid, "moneyall", now[i] - last[i],
                            "king_money", now[i], "typemoney", i, "createtime", System.currentTimeMillis() / 1000));
                    last[i] = now[i];
                    if (i == 0) {
                        goldChanged.accept(a.userid, now[0]);
                    }
                }
            }
        }
    }

    /** A page (20 rows) of the user's gains (income) or losses, newest first, each amount unsigned. */
    public synchronized JsonArray balanceChanges(String userid, boolean income, int page) {
        JsonArray list = new JsonArray();
        int skip = Math.max(0, (page - 1) * 20);
        for (int i = balanceLog.size() - 1; i >= 0 && list.size() < 20; i--) {
            JsonObject row = balanceLog.get(i).deepCopy();
            long n = row.get("moneyall").getAsLong();
            if (row.get("userid").getAsString().equals(userid) && n > 0 == income && skip-- <= 0) {
                row.addProperty("moneyall", String.valueOf(Math.abs(n)));
                list.add(row);
            }
        }
        return list;
    }

    /** The room a user opened last, or null. */
    public Room roomOf(String ownerId) {
        Room last = null;
        for (Room r : rooms.values()) {
            if (r.ownerId.equals(ownerId) && (last == null || Integer.parseInt(r.roomId) > Integer.parseInt(last.roomId))) {
                last = r;
            }
        }
        return last;
    }

    public synchronized Room newRoom(String ownerId, String name, String typeId) {
        Room room = new Room(String.valueOf(nextRoomId.getAndIncrement()), ownerId, name, typeId);
        rooms.put(room.roomId, room);
        return room;
    }
}
