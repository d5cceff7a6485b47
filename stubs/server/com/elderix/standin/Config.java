// Stand-in for the app's backend: the server's own configuration (channel config and catalogues).
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * What the backend would hold in its admin tables: room types, home categories, faces, sign-in
 * rewards, gifts, gift boxes and room backgrounds. Urls point at the stand-in's own host names.
 */
public class Config {

    static final String FILES = "http://download.example:8001/";

    public static final String[] ROOM_TYPES = {"交友", "电台", "点唱", "娱乐"};
    static final String[] SKILL_TYPES = {"聊天", "唱歌", "游戏"};
    /** Skill levels (skill_lev_state): names from id 38 on; the skill page sends 39. */
    static final String[] SKILL_LEVELS = {"新手", "熟练", "高手", "大神"};
    static final int FIRST_SKILL_LEVEL = 38;
    static final String[] FACES = {"微笑", "大笑", "害羞", "生气"};
    static final String[] GIFTS = {"玫瑰", "棒棒糖", "跑车"};
    static final int[] GIFT_PRICES = {1, 10, 1000};
    /** The share of a gift's value (price times count) that its receiver gets as diamonds (gift_divide). */
    static final double GIFT_DIVIDE = 0.5;
    /** The stand-in's level rule: a charm (or wealth) level for every this much charm received (or value given). */
    static final long LEVEL_STEP = 100;
    /** A room gift of at least this value is announced to every signed-in user (Y13). */
    static final long NOTICE_VALUE = 1000;
    /** Whether gift panels offer the egg-game gift (the gifts of base_number 1): M60 answers "0" if so, "1" if not. */
    static final boolean EGG_GIFT = true;
    /** The official announcements: title and body of each, newest first. */
    public static final String[][] ANNOUNCEMENTS = {{"系统维护通知", "今晚零点至两点系统维护"}, {"平台公约", "请文明交友"}};
    /** The lottery's tiers: draws and their price in gold. */
    static final int[][] LOTTERY = {{1, 20}, {10, 190}, {100, 1800}};
    /** Smash eggs: free smashes a day, and the gold each further smash costs. */
    static final int SMASH_FREE = 3;
    static final int SMASH_PRICE = 20;
    static final String[] DAYS = {"第一天", "第二天", "第三天", "第四天", "第五天", "第六天", "第七天"};

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[i], (Boolean) v);
            } else {
                o.addProperty((String) kv[i], v == null ? null : String.valueOf(v));
            }
        }
        return o;
    }

    /** The banners' links: the rank page (a web page), and "typejump1", the month card page in AppBannerUtils. */
    static final String RANK_PAGE = "http://apk.app.example:8001/Api/Rank/index.html";

    /** The app version the backend offers (Ver_audi) with its APK; the app offers an update above 10039. */
    public static volatile String offeredVersion = "10000";

    /** The Menureserve answer; chatHost/chatPort name the lobby room socket of this server. */
    static JsonObject menuReserve(String chatHost, int chatPort) {
        JsonArray roomTypes = new JsonArray();
        for (int i = 0; i < ROOM_TYPES.length; i++) {
            roomTypes.add(obj("group_key", ROOM_TYPES[i], "group_values", ROOM_TYPES[i],
                    "group_values_one", FILES + "img/room_type_" + (i + 1) + ".png", "group_values_two", "", "type_id", i + 1));
        }
        JsonArray types = new JsonArray();
        for (int i = 0; i < SKILL_TYPES.length; i++) {
            types.add(obj("group_key", SKILL_TYPES[i], "group_values", SKILL_TYPES[i],
                    "group_values_one", FILES + "img/skill_" + (i + 1) + ".png", "group_values_two", "", "type_id", 101 + i));
        }
        JsonArray top = new JsonArray();
        top.add(obj("group_key", "推荐", "group_values", "1", "group_values_one", "", "group_values_two", "", "type_id", 1));
        top.add(obj("group_key", "最新", "group_values", "2", "group_values_one", "", "group_values_two", "", "type_id", 2));
        JsonArray ad = new JsonArray();
        ad.add(obj("message_id", "1", "title", "排行榜", "title_pic", FILES + "img/banner_1.png", "jump_http", RANK_PAGE));
        ad.add(obj("message_id", "2", "title", "月卡", "title_pic", FILES + "img/banner_2.png", "jump_http", "typejump1"));
        JsonArray roomAd = new JsonArray();
        roomAd.add(obj("message_id", 1, "title", "排行榜", "title_pic", FILES + "img/room_banner_1.png", "jump_http", RANK_PAGE));
        roomAd.add(obj("message_id", 2, "title", "月卡", "title_pic", FILES + "img/room_banner_2.png", "jump_http", "typejump1"));
        return obj("PicUrl", FILES + "img/splash.png",
                "room_type", roomTypes,
                "room_ad", roomAd,
                "chatip", chatHost,
                "chatprot", String.valueOf(chatPort),
                "chatid", "1",
                "Ver_audi", offeredVersion,
                "Privacy_protocol", "http://app.example:8001/protocol/user.html",
                "User_protocol", "http://app.example:8001/protocol/privacy.html",
                "app_logo", FILES + "img/logo.png",
                "top", top,
                "type", types,
                "ad", ad,
                "foot", new JsonArray(),
                "Describe", "修复了一些问题",
                "DownAddress", FILES + "apk/" + offeredVersion + ".apk",
                "IsMandatory", false,
                "IsIos", true);
    }

    static JsonArray faces() {
        JsonArray values = new JsonArray();
        for (int i = 0; i < FACES.length; i++) {
            values.add(obj("id", i + 1, "group_key", FACES[i], "group_values", FILES + "face/" + (i + 1) + ".png",
                    "group_values_one", "", "group_values_two", "", "group_order", i + 1));
        }
        JsonArray list = new JsonArray();
        list.add(obj("face_type_name", "默认", "gift_value", values));
        return list;
    }

    static JsonArray signDays() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < DAYS.length; i++) {
            list.add(obj("daynameshow", DAYS[i], "daynamekey", String.valueOf(i + 1), "getmoney", String.valueOf((i + 1) * 10),
                    "giftid", "", "giftnumber", 0, "gift_name", "", "gift_icon", "", "signType", 0));
        }
        return list;
    }

    static JsonArray gifts() {
        JsonArray values = new JsonArray();
        for (int i = 0; i < GIFTS.length; i++) {
            values.add(obj("id", i + 1, "gift_id", String.valueOf(i + 1), "gift_name", GIFTS[i],
                    "gfit_pic", FILES + "gift/" + (i + 1) + ".png", "gift_iocn", FILES + "gift/" + (i + 1) + ".png",
                    "gift_money", String.valueOf(GIFT_PRICES[i]), "gift_hint", "", "gift_describe", GIFTS[i],
                    "gift_effects", "", "gift_type", "1", "price_number", String.valueOf(GIFT_PRICES[i]),
                    "gift_divide", String.valueOf(GIFT_DIVIDE), "gift_order", String.valueOf(i + 1), "base_number", 0));
        }
        JsonArray list = new JsonArray();
        list.add(obj("gift_group_id", "1", "gift_type_name", "礼物", "gift_show", "1", "gift_value", values));
        return list;
    }

    /** The lottery: each gift is a prize of the panel, and the three tiers' prices. */
    static JsonObject activities() {
        JsonArray prizes = new JsonArray();
        for (int i = 0; i < GIFTS.length; i++) {
            prizes.add(obj("name", GIFTS[i], "number", "1", "moneyall", String.valueOf(GIFT_PRICES[i]),
                    "gift_id", String.valueOf(i + 1), "gift_number", "1", "group_order", i + 1,
                    "gfit_pic", FILES + "gift/" + (i + 1) + ".png", "gift_iocn", FILES + "gift/" + (i + 1) + ".png"));
        }
        JsonArray money = new JsonArray();
        money.add(obj("group_name", "幸运转盘", "one_acti", LOTTERY[0][0], "one_acti_money", LOTTERY[0][1],
                "two_acti", LOTTERY[1][0], "two_acti_money", LOTTERY[1][1],
                "three_acti", LOTTERY[2][0], "three_acti_money", LOTTERY[2][1]));
        return obj("acti_data", prizes, "acti_money", money);
    }

    static JsonArray giftBoxes() {
        JsonArray list = new JsonArray();
        String[] names = {"铜宝箱", "银宝箱", "金宝箱"};
        for (int i = 0; i < names.length; i++) {
            list.add(obj("id", i + 1, "typename", names[i], "typeid", i + 1, "typeint", (i + 1) * 100,
                    "gift_box_int", String.valueOf((i + 1) * 100), "gift_expiry_date", "7"));
        }
        return list;
    }

    static JsonObject roomBaseKey() {
        JsonArray pics = new JsonArray();
        for (int i = 0; i < 3; i++) {
            pics.add(obj("id", i + 1, "group_name", "room_pic", "group_key", "背景" + (i + 1),
                    "group_values", FILES + "room_bg/" + (i + 1) + ".png", "group_values_one", FILES + "room_bg/" + (i + 1) + "_s.png"));
        }
        JsonArray types = new JsonArray();
        for (int i = 0; i < ROOM_TYPES.length; i++) {
            types.add(obj("id", i + 1, "group_key", ROOM_TYPES[i]));
        }
        return obj("room_pic", pics, "room_type", types);
    }

    static JsonObject baseKey() {
        return obj("medal", new JsonArray(), "login_state", loginStates(), "order_state", new JsonArray(),
                "skill_lev_state", skillLevels(), "tag_all", tags(), "gift_exp", new JsonArray(),
                "share_pic", sharePics(), "game_gift", gameGifts(), "game_baoxian", gameBoxes(),
                "lables_text", voiceLabels(), "sound_p_m", matchKinds());
    }

    /** The dice game's forfeit boxes and the gold one costs (Baoxiang: group_order). */
    static final String[] GAME_BOXES = {"木宝箱", "银宝箱", "金宝箱"};
    static final int[] GAME_BOX_PRICES = {10, 50, 100};

    /** The drinks a loser of the dice game sends (GameGift): the gift, its least count and price. */
    static JsonArray gameGifts() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < GIFTS.length; i++) {
            list.add(obj("id", i + 1, "group_name", "game_gift", "group_key", String.valueOf(i + 1), "group_values", "1",
                    "group_values_one", String.valueOf(GIFT_PRICES[i]), "group_values_two", "", "group_order", i + 1, "create_sys", ""));
        }
        return list;
    }

    static String boxPic(int id) {
        return FILES + "box/" + id + ".png";
    }

    /** The forfeit boxes (Baoxiang): name, picture, opening effect and price. */
    static JsonArray gameBoxes() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < GAME_BOXES.length; i++) {
            list.add(obj("id", i + 1, "group_name", GAME_BOXES[i], "group_key", String.valueOf(i + 1), "group_values", "",
                    "group_values_one", boxPic(i + 1), "group_values_two", FILES + "box/" + (i + 1) + ".svga",
                    "group_order", GAME_BOX_PRICES[i], "create_sys", ""));
        }
        return list;
    }

    /** The skill levels (SkillLevStateBean), each with its badge picture. */
    static JsonArray skillLevels() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < SKILL_LEVELS.length; i++) {
            list.add(obj("id", FIRST_SKILL_LEVEL + i, "group_name", "skill_lev_state", "group_key", String.valueOf(FIRST_SKILL_LEVEL + i),
                    "group_values", SKILL_LEVELS[i], "group_values_one", skillLevelPic(String.valueOf(FIRST_SKILL_LEVEL + i)),
                    "group_values_two", "", "group_order", String.valueOf(i + 1), "create_sys", ""));
        }
        return list;
    }

    /** The badge picture of a skill level id, or "" when no level has that id. */
    static String skillLevelPic(String id) {
        int i = StandinServer.parseInt(id, 0) - FIRST_SKILL_LEVEL;
        return i >= 0 && i < SKILL_LEVELS.length ? FILES + "img/skill_lev_" + (i + FIRST_SKILL_LEVEL) + ".png" : "";
    }

    static final String[] TAGS = {"声音好听", "准时", "耐心"};

    /** The tags a rating picks from (TagAllBean): a picture for checked and one for unchecked. */
    static JsonArray tags() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < TAGS.length; i++) {
            list.add(obj("id", i + 1, "group_name", "tag_all", "group_key", TAGS[i], "group_values", TAGS[i],
                    "group_values_one", FILES + "tag/" + (i + 1) + "_on.png", "group_values_two", FILES + "tag/" + (i + 1) + ".png",
                    "group_order", String.valueOf(i + 1)));
        }
        return list;
    }

    static final String[] LOGIN_STATES = {"在线", "忙碌", "离开"};

    /** The online states a user picks from (LoginStateBean); G18 sends the id. */
    static JsonArray loginStates() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < LOGIN_STATES.length; i++) {
            list.add(obj("id", i + 1, "group_name", "login_state", "group_key", "login_state_" + (i + 1),
                    "group_values", LOGIN_STATES[i], "group_values_one", FILES + "img/login_state_" + (i + 1) + ".png",
                    "group_values_two", "", "group_order", String.valueOf(i + 1), "create_sys", ""));
        }
        return list;
    }

    /** The invite posters: picture, QR layout (1 to 3) and QR code picture. */
    static JsonArray sharePics() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < 3; i++) {
            list.add(obj("id", i + 1, "group_name", "share_pic", "group_key", FILES + "img/share_" + (i + 1) + ".png",
                    "group_values", String.valueOf(i + 1), "group_values_one", FILES + "img/share_qr.png",
                    "group_values_two", "", "group_order", String.valueOf(i + 1), "create_sys", ""));
        }
        return list;
    }

    static final String[] VOICE_LABELS = {"萝莉音", "御姐音", "少年音", "大叔音"};
    static final String[] MATCH_KINDS = {"随便聊聊", "哄睡", "唱歌"};

    /** The timbres a voice actor picks from (lables_text) and the kinds of random match (sound_p_m). */
    static JsonArray voiceLabels() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < VOICE_LABELS.length; i++) {
            list.add(obj("id", String.valueOf(i + 1), "group_values", VOICE_LABELS[i]));
        }
        return list;
    }

    static JsonArray matchKinds() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < MATCH_KINDS.length; i++) {
            list.add(obj("id", String.valueOf(i + 1), "group_name", "sound_p_m", "group_key", MATCH_KINDS[i],
                    "group_values", MATCH_KINDS[i], "group_values_one", "", "group_values_two", "",
                    "group_order", String.valueOf(i + 1), "create_sys", ""));
        }
        return list;
    }
}
