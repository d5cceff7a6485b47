// Stand-in for the app's backend: the home lists, search, posts (with a user's own list) and visitors.
package com.elderix.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Posts live in State.posts as {order_id, user_all_id, dynamic_type, url, body, skill_base_id,
 * create_time, look_number}; their likes and comments and the profile visits are kept here.
 */
class FeedApi implements Api {

    private static final int PAGE_SIZE = 20;
    /** ReleaseDynamic's dynamicType: 1 voice, 2 video, 3 pictures. */
    private static final String VOICE = "1";
    private static final String VIDEO = "2";

    private final StandinServer server;
    private final AtomicInteger nextPostId = new AtomicInteger(1);
    private final AtomicInteger nextCommentId = new AtomicInteger(1);
    private final AtomicInteger nextUpload = new AtomicInteger(1);
    /** post id -> ids of the users who liked it */
    private final Map<String, Set<String>> likes = new ConcurrentHashMap<>();
    /** post id -> its comments, oldest first */
    private final Map<String, List<JsonObject>> comments = new ConcurrentHashMap<>();
    /** profile visits, oldest first: {see_userid (visited), userid_see (visitor), createtime} */
    private final List<JsonObject> visits = Collections.synchronizedList(new ArrayList<>());

    FeedApi(StandinServer server) {
        this.server = server;
    }

    @Override
    public JsonObject http(String path, Map<String, String> p, State.Account me) {
        switch (path) {
            case "/api/indexdata.aspx":
                return StandinServer.ok(feed(p.get("type_id"), StandinServer.parseInt(p.get("pageid"), 1), p.get("userid")));
            case "/api/personaldynamic.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在")
                        : StandinServer.ok(userPosts(me.userid, StandinServer.parseInt(p.get("pageid"), 1)));
            case "/api/upimg.aspx": {
                // a unique address that keeps the extension of the uploaded part's file name (img, video or audio)
                String name = p.getOrDefault("img", p.getOrDefault("video", p.getOrDefault("audio", ".png")));
                return StandinServer.ok(new JsonPrimitive(Config.FILES + "img/upload_" + nextUpload.getAndIncrement()
                        + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "")));
            }
            case "/api/releasedynamic.aspx":
                return release(me, p);
            case "/api/comments.aspx":
                return comment(p);
            case "/api/usercommentall.aspx":
                return commentPage(p.get("order_id"), StandinServer.parseInt(p.get("page_id"), 1));
            case "/api/search.aspx":
                return search(p.get("keyWord"));
            case "/api/commbrow.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(visitList(me.userid, true));
            case "/api/browse.aspx":
                return me == null ? StandinServer.fail(201, "用户不存在") : StandinServer.ok(visitList(me.userid, false));
            default:
                return null;
        }
    }

    @Override
    public boolean frame(SocketHub hub, SocketHub.Session s, String from, String to, String code, String body) {
        switch (code) {
            case "G5": {
                // like: "postId-seconds"
                JsonObject post = post(body.split("-")[0]);
                if (post != null && server.state.byId(from) != null) {
                    likes.computeIfAbsent(post.get("order_id").getAsString(), k -> ConcurrentHashMap.newKeySet()).add(from);
                }
                return true;
            }
            case "DE1": {
                // delete: "1-postId"; only the author's own post
                String[] f = body.split("-");
                JsonObject post = f.length > 1 ? post(f[1]) : null;
                if (post != null && post.get("user_all_id").getAsString().equals(from)) {
                    server.state.posts.remove(post);
                    likes.remove(f[1]);
                    comments.remove(f[1]);
                }
                return true;
            }
            case "X2":
            case "X4":
                // the app's notes after a post or a comment; the post and comment are stored already
                return true;
            case "G3":
                // a profile visit: recorded, the visited user is told (Y5 counts recent news);
                // no answer, as nothing in the app reads one
                if (!from.equals(to) && server.state.byId(from) != null && server.state.byId(to) != null) {
                    visits.add(Config.obj("see_userid", to, "userid_see", from,
                            "createtime", String.valueOf(System.currentTimeMillis() / 1000)));
                    hub.push(to, from + "-" + to, "Y5", "1");
                }
                return true;
            default:
                return false;
        }
    }

    private JsonObject post(String id) {
        synchronized (server.state.posts) {
            for (JsonObject post : server.state.posts) {
                if (post.get("order_id").getAsString().equals(id)) {
                    return post;
                }
            }
        }
        return null;
    }

    private JsonObject release(State.Account me, Map<String, String> p) {
        if (me == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        String type = p.getOrDefault("dynamicType", "");
        String url = p.getOrDefault("dynamicUrl", "");
        if (url.isEmpty()) {
            return StandinServer.fail(202, "请上传动态内容");
        }
        String id = String.valueOf(nextPostId.getAndIncrement());
        server.state.posts.add(Config.obj("order_id", id, "user_all_id", me.userid, "dynamic_type", type, "url", url,
                "body", p.getOrDefault("body", ""), "skill_base_id", p.getOrDefault("skillType", "0"),
                "create_time", System.currentTimeMillis() / 1000, "look_number", 0));
        return StandinServer.ok(new JsonPrimitive(id));
    }

    /** type 1 (推荐) puts the most liked first, type 2 (最新) the newest; both newest among equals. */
    private JsonArray feed(String typeId, int page, String viewer) {
        List<JsonObject> all;
        synchronized (server.state.posts) {
            all = new ArrayList<>(server.state.posts);
        }
        Collections.reverse(all);
        if ("1".equals(typeId)) {
            all.sort((x, y) -> likeCount(y) - likeCount(x));
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < all.size() && list.size() < PAGE_SIZE; i++) {
            list.add(item(all.get(i), viewer));
        }
        return list;
    }

    /**
     * PersonDynamicFragment's list: this user's posts, newest first, as DynamicData reads them. The
     * request names no viewer, so bool_praise is 0; posts go out unreviewed, so audi_state is "1"
     * (the app marks only "0" as waiting for review).
     */
    private JsonArray userPosts(String userid, int page) {
        List<JsonObject> mine = new ArrayList<>();
        synchronized (server.state.posts) {
            for (JsonObject post : server.state.posts) {
                if (post.get("user_all_id").getAsString().equals(userid)) {
                    mine.add(post);
                }
            }
        }
        Collections.reverse(mine);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < mine.size() && list.size() < PAGE_SIZE; i++) {
            JsonObject row = item(mine.get(i), null);
            row.addProperty("order_id", row.get("order_id").getAsInt());
            row.addProperty("user_all_id", row.get("user_all_id").getAsInt());
            row.add("user_nick", row.remove("name_nick"));
            row.add("skill_base_exp", row.remove("skill_exp"));
            State.Account author = server.state.byId(userid);
            row.addProperty("userloginid", author == null ? "" : text(author.profile, "userloginid"));
            row.addProperty("comment_number", row.get("sum_comment").getAsString());
            row.addProperty("audi_state", "1");
            row.addProperty("name_color", 0);
            list.add(row);
        }
        return list;
    }

    private int likeCount(JsonObject post) {
        Set<String> set = likes.get(post.get("order_id").getAsString());
        return set == null ? 0 : set.size();
    }

    /** A post as IndexDataResponse reads it, for this viewer. */
    private JsonObject item(JsonObject post, String viewer) {
        String id = post.get("order_id").getAsString();
        String type = post.get("dynamic_type").getAsString();
        String url = post.get("url").getAsString();
        url = url.startsWith("http") ? url : Config.FILES + url;
        State.Account author = server.state.byId(post.get("user_all_id").getAsString());
        JsonObject profile = author == null ? new JsonObject() : author.profile;
        Set<String> liked = likes.get(id);
        List<JsonObject> said = comments.get(id);
        String skillBaseId = post.get("skill_base_id").getAsString();
        int skill = StandinServer.parseInt(skillBaseId, 0) - 101;
        return Config.obj("order_id", id, "user_all_id", post.get("user_all_id").getAsString(),
                "name_nick", text(profile, "name_nike"), "user_pic", text(profile, "user_pic"),
                "skill_body", post.get("body").getAsString(),
                "skill_pic", VOICE.equals(type) || VIDEO.equals(type) ? "" : url.split(",")[0],
                "skill_video", VIDEO.equals(type) ? url : "", "video_pic", VIDEO.equals(type) ? url : "",
                "skill_vod_sound", VOICE.equals(type) ? url : "", "mp3_len", 0,
                "skill_base_id", skillBaseId,
                "skill_exp", skill >= 0 && skill < Config.SKILL_TYPES.length ? Config.SKILL_TYPES[skill] : "",
                "skill_id", "", "skill_price", "0", "start_bit", false, "scale", 1.0,
                "create_time", post.get("create_time").getAsLong(),
                "praise_number", String.valueOf(liked == null ? 0 : liked.size()),
                "bool_praise", liked != null && viewer != null && liked.contains(viewer) ? 1 : 0,
                "sum_comment", String.valueOf(said == null ? 0 : said.size()),
                "look_number", String.valueOf(post.get("look_number").getAsInt()), "forward_number", "0");
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private JsonObject comment(Map<String, String> p) {
        JsonObject post = post(p.get("dynamicID"));
        State.Account who = server.state.byId(p.get("commentID"));
        String content = p.getOrDefault("commentBodyCont", "").trim();
        if (post == null) {
            // not a post: the rating of an order, which the orders area answers
            return null;
        }
        if (who == null) {
            return StandinServer.fail(201, "用户不存在");
        }
        if (content.isEmpty()) {
            return StandinServer.fail(202, "评论内容不能为空");
        }
        comments.computeIfAbsent(post.get("order_id").getAsString(), k -> Collections.synchronizedList(new ArrayList<>()))
                .add(Config.obj("id", nextCommentId.getAndIncrement(), "dynamic_list_id", post.get("order_id").getAsString(),
                        "author_reply", "0", "comment_id", who.userid, "grade_sum", p.getOrDefault("gradeSum", "0"),
                        "comment_body_pic", "", "comment_body_cont", content,
                        "createtime", String.valueOf(System.currentTimeMillis() / 1000)));
        return StandinServer.ok(null);
    }

    /** Newest comments first, with the commenters' names; opening page 1 counts as a look. */
    private JsonObject commentPage(String postId, int page) {
        JsonObject post = post(postId);
        if (post == null) {
            return StandinServer.fail(201, "动态不存在");
        }
        if (page == 1) {
            post.addProperty("look_number", post.get("look_number").getAsInt() + 1);
        }
        List<JsonObject> all = new ArrayList<>(comments.getOrDefault(postId, Collections.emptyList()));
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, (page - 1) * PAGE_SIZE); i < all.size() && list.size() < PAGE_SIZE; i++) {
            JsonObject c = all.get(i).deepCopy();
            State.Account who = server.state.byId(c.get("comment_id").getAsString());
            c.addProperty("name_nike", who == null ? "" : text(who.profile, "name_nike"));
            c.addProperty("user_pic", who == null ? "" : text(who.profile, "user_pic"));
            list.add(c);
        }
        return StandinServer.ok(list);
    }

    /** Users whose nick name holds the key word, or whose id is it; one SearchDataList. */
    private JsonObject search(String keyWord) {
        String key = keyWord == null ? "" : keyWord.trim();
        if (key.isEmpty()) {
            return StandinServer.fail(202, "请输入搜索内容");
        }
        JsonArray users = new JsonArray();
        List<State.Account> all = new ArrayList<>(server.state.byId.values());
        all.sort((x, y) -> x.userid.compareTo(y.userid));
        for (State.Account a : all) {
            String nick = text(a.profile, "name_nike");
            if ((!nick.isEmpty() && nick.contains(key)) || a.userid.equals(key)) {
                users.add(Config.obj("userid", a.userid, "userloginid", text(a.profile, "userloginid"), "name_nike", nick,
                        "user_pic", text(a.profile, "user_pic")));
            }
        }
        JsonArray result = new JsonArray();
        if (users.size() > 0) {
            result.add(Config.obj("UserList", users, "SkillList", new JsonArray()));
        }
        return StandinServer.ok(result);
    }

    /** Visitors of this user (mine) or the users this user visited, newest first, one row per user. */
    private JsonArray visitList(String userid, boolean visitors) {
        List<JsonObject> all;
        synchronized (visits) {
            all = new ArrayList<>(visits);
        }
        Collections.reverse(all);
        JsonArray list = new JsonArray();
        Set<String> seen = ConcurrentHashMap.newKeySet();
        for (JsonObject v : all) {
            String self = v.get(visitors ? "see_userid" : "userid_see").getAsString();
            String other = v.get(visitors ? "userid_see" : "see_userid").getAsString();
            State.Account a = server.state.byId(other);
            if (!self.equals(userid) || a == null || !seen.add(other)) {
                continue;
            }
            JsonObject row = v.deepCopy();
            row.addProperty("name_nike", text(a.profile, "name_nike"));
            row.addProperty("user_pic", text(a.profile, "user_pic"));
            list.add(row);
        }
        return list;
    }
}
