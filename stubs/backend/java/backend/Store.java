package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's state (part of the stand-in started by BackendServer): users and their
 * tickets, login codes, circles and their followers, topics with replies, likes, votes and tops,
 * follows, notices, feedback and uploaded files. It starts empty but for the reference data read
 * from stubs/backend/data, and renders its records as the JSON the app's models read.
 */
final class Store {
    static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").disableHtmlEscaping().create();
    static final String NAME_INTERVAL = "180";
    static final int[] LEVEL_START = {0, 50, 200, 500, 1000, 2000, 5000, Integer.MAX_VALUE};
    static final String[] LEVEL_NAME = {"见习车友", "初级车友", "中级车友", "高级车友", "资深车友", "车坛精英", "车坛元老"};

    /** An answer the client shows: codes of 100000 or more carry the message to the user. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class User {
        int uid, xp, signDays;
        String uuid, uname, mobile = "", sex = "0", head = "", city = "", sign = "", birthday = "", license = "";
        String oauth, signDay;
        Date unameModified;
        boolean filled;
        Date followersSeen = new Date(0);
        List<JsonElement> cars = new ArrayList<>();
        List<Map<String, Object>> xpLog = new ArrayList<>();
    }

    static final class Circle {
        int id, type, state, orderby;
        String name, img, des, keyword, bgcolor;
        boolean push;
        List<String> cities = new ArrayList<>(), moderators = new ArrayList<>();
        transient Map<Integer, Date> followers = new LinkedHashMap<>();
        transient List<Long> tops = new ArrayList<>();
    }

    static final class Topic {
        long id;
        int uid, bbs, type;
        String title = "", text = "";
        List<String> imgs = new ArrayList<>();
        JsonArray content = new JsonArray();
        List<Integer> tags = new ArrayList<>();
        JsonObject lbs = new JsonObject();
        Date created = new Date(), lastReply = created;
        Map<Integer, Date> likes = new LinkedHashMap<>(), opposes = new LinkedHashMap<>();
        boolean del;
        Vote vote;
    }

    static final class Vote {
        int id;
        List<int[]> items = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        Map<Integer, Integer> voters = new LinkedHashMap<>();
    }

    static final class Reply {
        long id, topic, pid, root;
        int uid, to, floor;
        String text = "", imgs = "";
        Date created = new Date();
        Map<Integer, Date> likes = new LinkedHashMap<>(), opposes = new LinkedHashMap<>();
        boolean del, read;
    }

    static final class Follow {
        int id, from, to;
        Date time = new Date();
    }

    static final class Like {
        int id, from, to;
        long topic, reply;
        Date time = new Date();
        boolean read, del;
    }

    static final class Notice {
        int id, uid;
        String title, text;
        Date time = new Date();
        boolean read;
    }

    static final class Code {
        String id, mobile, code, type, imei, ip;
        Date time = new Date();
        boolean used;
    }

    static final class Account {
        int memberid;
        String name, pwd, token, mobile = "";
    }

    final Path data;
    final JsonArray brands, reasons, hotWords, banners;
    final JsonObject areas;
    final Map<Integer, Circle> circles = new LinkedHashMap<>();

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tickets = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Long, Topic> topics = new LinkedHashMap<>();
    final Map<Long, Reply> replies = new LinkedHashMap<>();
    final List<Follow> follows = new ArrayList<>();
    final List<Like> likes = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, Object>> feedback = new ArrayList<>();
    final Map<String, Map<String, Object>> devices = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, Account> accounts = new HashMap<>();
    final Map<String, String> captchas = new HashMap<>();
    private int seq = 100;

    Store(Path data) throws IOException {
        this.data = data;
        for (Circle c : GSON.<List<Circle>>fromJson(read("circles.json"), new TypeToken<List<Circle>>() {
        }.getType())) {
            circles.put(c.id, c);
        }
        brands = JsonParser.parseString(read("brands.json")).getAsJsonArray();
        areas = JsonParser.parseString(read("areas.json")).getAsJsonObject();
        reasons = JsonParser.parseString(read("report_reasons.json")).getAsJsonArray();
        hotWords = JsonParser.parseString(read("hot_words.json")).getAsJsonArray();
        banners = JsonParser.parseString(read("banners.json")).getAsJsonArray();
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    int next() {
        return ++seq;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static BackendServer.Res ok(Object result, String message) {
        return BackendServer.Res.ok(result, message);
    }

    static ApiError fail(int code, String message) {
        return new ApiError(code, message);
    }

    static JsonElement json(String s) {
        try {
            return JsonParser.parseString(s);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static <T> List<T> slice(List<T> all, int index, int size) {
        int from = Math.max(0, (Math.max(index, 1) - 1) * size);
        return from >= all.size() ? new ArrayList<T>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int total, int size) {
        return size <= 0 ? 1 : Math.max(1, (total + size - 1) / size);
    }

    static String day(Date d) {
        return String.format("%tF", d);
    }

    // ---- users

    User auth(Req r) {
        User u = ticketUser(r.s("uc_ticket"));
        if (u == null) {
            throw fail(100001, "请先登录");
        }
        return u;
    }

    User ticketUser(String ticket) {
        Integer uid = tickets.get(ticket);
        return uid == null ? null : users.get(uid);
    }

    User user(int uid) {
        User u = users.get(uid);
        if (u == null) {
            throw fail(100004, "用户不存在");
        }
        return u;
    }

    User byMobile(String mobile) {
        for (User u : users.values()) {
            if (!mobile.isEmpty() && mobile.equals(u.mobile)) {
                return u;
            }
        }
        return null;
    }

    User newUser(String mobile) {
        User u = new User();
        u.uid = 10001 + users.size();
        u.uuid = java.util.UUID.randomUUID().toString();
        u.uname = "车友" + u.uid;
        u.mobile = mobile;
        users.put(u.uid, u);
        notice(u.uid, "欢迎加入", "欢迎来到车主社区，请遵守社区公约，文明交流。");
        return u;
    }

    String newTicket(User u) {
        String ticket = java.util.UUID.randomUUID().toString().replace("-", "");
        tickets.put(ticket, u.uid);
        return ticket;
    }

    void notice(int uid, String title, String text) {
        Notice n = new Notice();
        n.id = next();
        n.uid = uid;
        n.title = title;
        n.text = text;
        notices.add(n);
    }

    boolean follows(int from, int to) {
        return follow(from, to) != null;
    }

    Follow follow(int from, int to) {
        for (Follow f : follows) {
            if (f.from == from && f.to == to) {
                return f;
            }
        }
        return null;
    }

    boolean moderates(User u, int bbs) {
        Circle c = circles.get(bbs);
        return u != null && c != null && !u.mobile.isEmpty() && c.moderators.contains(u.mobile);
    }

    int level(int xp) {
        int l = 0;
        while (xp >= LEVEL_START[l + 1]) {
            l++;
        }
        return l;
    }

    Map<String, Object> ratings(User u) {
        int l = level(u.xp);
        return m("level", l + 1, "name", LEVEL_NAME[l], "xp", u.xp,
                "start_val", LEVEL_START[l], "end_val", LEVEL_START[l + 1] == Integer.MAX_VALUE ? u.xp : LEVEL_START[l + 1],
                "tips", "Lv" + (l + 1) + " " + LEVEL_NAME[l]);
    }

    /** Adds experience and returns the user_xp the app shows (UserXpEntity). */
    Map<String, Object> addXp(User u, int xp, int type, String typeName) {
        int before = level(u.xp);
        u.xp += xp;
        u.xpLog.add(0, m("id", next(), "uid", u.uid, "xp", String.valueOf(xp), "desc", typeName + "，经验+" + xp,
                "xp_type", String.valueOf(type), "xp_type_name", typeName, "create_time", new Date()));
        Map<String, Object> r = ratings(u);
        boolean up = level(u.xp) > before;
        r.put("added_xp", xp);
        r.put("upgraded", up);
        r.put("tips", up ? "恭喜升级到Lv" + (level(u.xp) + 1) : typeName + "，经验+" + xp);
        return r;
    }

    String obscure(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /** UserInfoModel. */
    Map<String, Object> userInfo(User u, String ticket) {
        return m("uc_ticket", ticket, "uid", u.uid, "uuid", u.uuid, "uname", u.uname, "head_img_80", u.head,
                "signature", u.sign, "sex", u.sex, "city_name", u.city, "birthday", u.birthday,
                "driver_license_take_time", u.license, "iphone_obscure", obscure(u.mobile),
                "need_fill_mobilephone", u.mobile.isEmpty() ? "1" : "0", "need_fill_userinfo", u.filled ? "0" : "1",
                "uname_mod_interval", NAME_INTERVAL, "uname_last_mod_time", u.unameModified,
                "now", new Date(), "user_ratings", ratings(u), "user_follow_car", u.cars);
    }

    /** OtherInfoModel / CircleMemberModel, seen by viewer. */
    Map<String, Object> member(User u, int viewer) {
        return m("uid", u.uid, "uuid", u.uuid, "uname", u.uname, "head_img_80", u.head, "sex", u.sex,
                "is_following", follows(viewer, u.uid) ? 1 : 0, "city_name", u.city, "signature", u.sign,
                "birthday", u.birthday, "certified", false, "driver_license_take_time", u.license,
                "iphone_obscure", obscure(u.mobile), "user_ratings", ratings(u), "user_follow_car", u.cars);
    }

    // ---- circles

    Circle circle(int id) {
        Circle c = circles.get(id);
        if (c == null) {
            throw fail(100004, "车圈不存在");
        }
        return c;
    }

    boolean inCircle(Topic t, int bbs) {
        return t.bbs == bbs || t.tags.contains(bbs);
    }

    List<Topic> circleTopics(int bbs) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : liveTopics()) {
            if (inCircle(t, bbs)) {
                list.add(t);
            }
        }
        return list;
    }

    /** CircleModel. */
    Map<String, Object> circle(Circle c, int viewer) {
        List<Topic> list = circleTopics(c.id);
        int today = 0;
        for (Topic t : list) {
            today += day(t.created).equals(day(new Date())) ? 1 : 0;
        }
        return m("bbs_id", c.id, "bbs_name", c.name, "bbs_state", c.state, "bbs_type", c.type, "bbs_img", c.img,
                "today_topic_count", today, "topic_count", list.size(), "search_keyword", c.keyword,
                "follower_count", c.followers.size(), "orderby", c.orderby, "bbs_des", c.des,
                "is_collection", c.followers.containsKey(viewer) ? 1 : 0);
    }

    // ---- topics and replies

    /** Live topics, newest first. */
    List<Topic> liveTopics() {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (!t.del) {
                list.add(0, t);
            }
        }
        return list;
    }

    Topic topic(long id) {
        Topic t = topics.get(id);
        if (t == null) {
            throw fail(100004, "动态不存在");
        }
        return t;
    }

    Reply reply(long id) {
        Reply r = replies.get(id);
        if (r == null) {
            throw fail(100004, "回复不存在");
        }
        return r;
    }

    /** Live replies of a topic in time order; root -1 for all, 0 for the top level, else the comments of that reply. */
    List<Reply> replies(long topic, long root) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : replies.values()) {
            if (r.topic == topic && !r.del && (root < 0 || r.root == root)) {
                list.add(r);
            }
        }
        return list;
    }

    String name(int uid) {
        User u = users.get(uid);
        return u == null ? "" : u.uname;
    }

    String head(int uid) {
        User u = users.get(uid);
        return u == null ? "" : u.head;
    }

    List<Map<String, Object>> tagList(Topic t) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int id : t.tags) {
            Circle c = circles.get(id);
            if (c != null) {
                list.add(m("tag_id", id, "tag_name", c.name));
            }
        }
        return list;
    }

    String tags(Topic t) {
        StringBuilder sb = new StringBuilder();
        for (int id : t.tags) {
            sb.append(sb.length() > 0 ? "," : "").append(id);
        }
        return sb.toString();
    }

    List<Object> carsOf(int uid) {
        User u = users.get(uid);
        return u == null ? new ArrayList<>() : new ArrayList<Object>(u.cars);
    }

    /** The fields every topic and reply row shares (DynamicAndReplyModel and its relatives). */
    private Map<String, Object> row(int uid, int viewer, Date created, Collection<Integer> likedBy, Collection<Integer> opposedBy) {
        User u = users.get(uid);
        return m("uid", uid, "uname", name(uid), "head_img", head(uid), "create_time", created,
                "like_count", likedBy.size(), "isclick", likedBy.contains(viewer), "isclick_dislike", opposedBy.contains(viewer),
                "followed", follows(viewer, uid) ? 1 : 0, "user_ratings", u == null ? null : ratings(u),
                "user_follow_car", carsOf(uid));
    }

    /** A topic as a list row (DynamicAndReplyModel, MyDynamicModel, OtherDynamicModel). */
    Map<String, Object> topicItem(Topic t, int viewer) {
        Map<String, Object> r = row(t.uid, viewer, t.created, t.likes.keySet(), t.opposes.keySet());
        Circle c = circles.get(t.bbs);
        List<Map<String, Object>> comments = new ArrayList<>();
        for (Reply x : replies(t.id, -1)) {
            if (comments.size() < 3) {
                comments.add(replyItem(x, viewer));
            }
        }
        r.putAll(m("id", t.id, "topic_id", 0, "pid", 0, "root_reply_id", 0, "title", t.title, "type", t.type,
                "content", t.type == 2 && t.text.isEmpty() ? t.title : t.text, "img_urls", String.join("|", t.imgs),
                "cover_img", t.imgs.isEmpty() ? "" : t.imgs.get(0),
                "display_type", t.type == 2 && !t.imgs.isEmpty() ? 2 : t.type == 4 ? 4 : 0,
                "reply_count", replies(t.id, -1).size(), "isdel", t.del, "last_reply_time", t.lastReply,
                "bbs_id", t.bbs, "bbs_name", c == null ? "" : c.name, "tag_list", tagList(t),
                "vote_status", t.vote == null ? 0 : 2, "vote_user_count", t.vote == null ? 0 : t.vote.voters.size(),
                "p1", t.id, "p2", 0, "p3", 0, "comments", comments));
        r.putAll(GSON.<Map<String, Object>>fromJson(t.lbs, Map.class));
        return r;
    }

    /** A reply or comment (DynamicAndReplyModel with topic_id set). */
    Map<String, Object> replyItem(Reply x, int viewer) {
        Map<String, Object> r = row(x.uid, viewer, x.created, x.likes.keySet(), x.opposes.keySet());
        Topic t = topics.get(x.topic);
        r.putAll(m("id", x.id, "topic_id", x.topic, "pid", x.pid, "root_reply_id", x.root, "to_uid", x.to,
                "to_uname", name(x.to), "content", x.text, "img_urls", x.imgs, "isdel", x.del, "floor", x.floor,
                "reply_count", x.root == 0 ? replies(x.topic, x.id).size() : 0,
                "bbs_id", t == null ? 0 : t.bbs, "display_type", 0));
        return r;
    }

    /** The row of a reply in the "my replies" and "replies to me" lists. */
    Map<String, Object> replyRow(Reply x) {
        Topic t = topics.get(x.topic);
        Reply parent = replies.get(x.pid);
        boolean toTopic = parent == null;
        return m("id", x.id, "topic_id", x.topic, "bbs_id", t == null ? 0 : t.bbs, "pid", x.pid, "root_reply_id", x.root,
                "uid", x.uid, "uname", name(x.uid), "head_img", head(x.uid), "to_uid", x.to, "to_uname", name(x.to),
                "to_head_img", head(x.to), "content", x.text, "create_time", x.created, "is_del", x.del,
                "refer_content", toTopic ? (t == null ? "" : t.title.isEmpty() ? t.text : t.title) : parent.text,
                "refer_is_del", toTopic ? t == null || t.del : parent.del, "is_readed", x.read);
    }

    /** DynamicLikeModel: the like state of a topic (reply 0) or of one of its replies. */
    Map<String, Object> likeState(long topic, long reply, Map<Integer, Date> liked, Map<Integer, Date> opposed, int viewer) {
        return m("topic_id", topic, "reply_id", reply, "isclick", liked.containsKey(viewer), "oppose", opposed.containsKey(viewer),
                "count", liked.size(), "like_count", liked.size(), "oppose_count", opposed.size());
    }

    /** VoteGroupModel, seen by viewer. */
    Map<String, Object> voteGroup(Topic t, int viewer) {
        Vote v = t.vote;
        Integer mine = v.voters.get(viewer);
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < v.items.size(); i++) {
            int id = v.items.get(i)[0];
            items.add(m("vote_item_id", id, "vote_group_id", v.id, "vote_item_content", v.texts.get(i),
                    "vote_user_count", v.items.get(i)[1], "has_voted", mine != null && mine == id));
        }
        return m("vote_group_id", v.id, "vote_item_list", items, "vote_status", t.del ? 3 : 2, "can_vote_item_count", 1,
                "vote_user_count", v.voters.size(), "has_voted_count", mine == null ? 0 : 1);
    }

    /** content_json with each vote entry's attr as the viewer sees it. */
    String contentJson(Topic t, int viewer) {
        JsonArray out = new JsonArray();
        for (JsonElement e : t.content) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.has("type") && o.get("type").getAsInt() == 3 && t.vote != null) {
                o.add("attr", GSON.toJsonTree(voteGroup(t, viewer)));
            }
            out.add(o);
        }
        return out.toString();
    }

    /** The ids of a comma list, in order, once each. */
    List<Integer> ints(String csv) {
        List<Integer> list = new ArrayList<>();
        for (String s : csv.split(",")) {
            try {
                int id = Integer.parseInt(s.trim());
                if (!list.contains(id)) {
                    list.add(id);
                }
            } catch (NumberFormatException ignored) {
                // not an id
            }
        }
        return list;
    }
}
