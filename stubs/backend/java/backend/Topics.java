/*
 * Registers topic-related route handlers into the given path map. Each handler reads request
 * parameters, reads or changes the shared in-memory Store (topics, replies, likes, circles, votes)
 * and returns maps built with m or Store.ok, or throws a fail error. List routes page their rows
 * through page, feed or replyPage, which cut each list with Store.slice and default to twenty rows
 * a page. Posting and replying take fresh ids from store.next before putting new objects into the
 * store maps. Deleting a topic or a reply sets its del flag rather than removing the entry.
 */
package backend;

import backend.BackendServer.Res;
import backend.BackendServer.Route;
import backend.Store.Circle;
import backend.Store.Like;
import backend.Store.Reply;
import backend.Store.Topic;
import backend.Store.User;
import backend.Store.Vote;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Store.fail;
import static backend.Store.m;

/**
 * Backend stand-in, topics (see BackendServer): the home feeds, circle topic lists, the detail
 * page, replies and comments, likes and dislikes, votes, publishing, moderation (delete, pin),
 * reports, and the personal lists of topics, replies and received replies and likes.
 */
final class Topics {
    private static final int PAGE = 20;
    private final Store store;

    Topics(Store store) {
        this.store = store;
    }

    void register(Map<String, Route> routes) {
        Route friends = r -> {
            int uid = r.i("uid");
            List<Topic> list = new ArrayList<>();
            for (Topic t : store.liveTopics()) {
                boolean circle = false;
                for (int bbs : t.tags) {
                    circle |= store.circles.containsKey(bbs) && store.circles.get(bbs).followers.containsKey(uid);
                }
                if (uid > 0 && (t.uid == uid || store.follows(uid, t.uid) || circle)) {
                    list.add(t);
                }
            }
            return feed(list, r, uid);
        };
        routes.put("/api/index/autofriend/", friends);
        routes.put("/api/index/recommend_v3", r -> feed(store.liveTopics(), r, r.i("uid")));
        routes.put("/api/topic/list_v3", r -> {
            Circle c = store.circle(r.i("bbsid"));
            int viewer = r.i("uid");
            List<Topic> list = store.circleTopics(c.id);
            list.removeIf(t -> c.tops.contains(t.id));
            if (r.i("orderby") == 3) {
                list.sort((a, b) -> Integer.compare(score(b), score(a)));
            }
            List<Object> tops = new ArrayList<>();
            for (long id : c.tops) {
                Map<String, Object> item = store.topicItem(store.topic(id), viewer);
                item.put("display_type", 3);
                tops.add(item);
            }
            int newest = 0;
            for (Topic t : store.circleTopics(c.id)) {
                newest += t.created.getTime() > System.currentTimeMillis() - 86400000L ? 1 : 0;
            }
            return m("bbs_id", c.id, "bbs_name", c.name, "bbs_img", c.img, "follower_count", c.followers.size(),
                    "newest_topic_count", newest, "top_topic_list", Math.max(1, r.i("pageindex")) == 1 ? tops : new ArrayList<>(),
                    "topic_list", page(list, r.i("pageindex"), r.size("pagesize", PAGE), viewer));
        });
        routes.put("/web/detail_v2", this::detail);
        routes.put("/api/topic/topicdetaillikeandnotlike", r -> {
            Topic t = store.topic(r.l("topic_id"));
            List<Object> list = new ArrayList<>();
            list.add(store.likeState(t.id, 0, t.likes, t.opposes, r.i("uid")));
            for (int id : store.ints(r.s("reply_ids"))) {
                Reply x = store.replies.get((long) id);
                if (x != null) {
                    list.add(store.likeState(t.id, x.id, x.likes, x.opposes, r.i("uid")));
                }
            }
            return list;
        });
        routes.put("/api/topic/topiclistlike", r -> {
            List<Object> list = new ArrayList<>();
            for (int id : store.ints(r.s("topic_ids"))) {
                Topic t = store.topics.get((long) id);
                if (t != null) {
                    list.add(store.likeState(t.id, 0, t.likes, t.opposes, r.i("uid")));
                }
            }
            return list;
        });
        routes.put("/api/topic/clicktopiclike", r -> {
            User u = store.auth(r);
            Topic t = store.topic(r.l("topic_id"));
            Reply x = r.l("reply_id") > 0 ? store.reply(r.l("reply_id")) : null;
            Map<Integer, Date> liked = x == null ? t.likes : x.likes;
            if (r.i("is_like") == 1) {
                int owner = x == null ? t.uid : x.uid;
                if (liked.putIfAbsent(u.uid, new Date()) == null && owner != u.uid) {
                    Like l = new Like();
                    l.id = store.next();
                    l.from = u.uid;
                    l.to = owner;
                    l.topic = t.id;
                    l.reply = x == null ? 0 : x.id;
                    store.likes.add(l);
                }
            } else if (liked.remove(u.uid) != null) {
                store.likes.removeIf(l -> l.from == u.uid && l.topic == t.id && l.reply == (x == null ? 0 : x.id));
            }
            return store.likeState(t.id, x == null ? 0 : x.id, liked, x == null ? t.opposes : x.opposes, u.uid);
        });
        routes.put("/api/topic/clicktopicnotlike", r -> {
            User u = store.auth(r);
            Topic t = store.topic(r.l("topic_id"));
            Reply x = r.l("reply_id") > 0 ? store.reply(r.l("reply_id")) : null;
            Map<Integer, Date> opposed = x == null ? t.opposes : x.opposes;
            if (opposed.remove(u.uid) == null) {
                opposed.put(u.uid, new Date());
            }
            return store.likeState(t.id, x == null ? 0 : x.id, x == null ? t.likes : x.likes, opposed, u.uid);
        });
        routes.put("/api/reply/comments_v2", r -> {
            Reply x = store.reply(r.l("replyid"));
            Reply root = x.root == 0 ? x : store.reply(x.root);
            List<Reply> all = store.replies(root.topic, root.id);
            int size = r.size("pagesize", PAGE);
            List<Object> list = new ArrayList<>();
            for (Reply c : Store.slice(all, r.i("pageindex"), size)) {
                list.add(store.replyItem(c, r.i("uid")));
            }
            return m("reply", store.replyItem(root, r.i("uid")), "comments", m("list", list,
                    "pageindex", Math.max(1, r.i("pageindex")), "pagecount", Store.pages(all.size(), size), "pageid", ""));
        });
        routes.put("/api/post/post_v2", r -> post(r, false));
        routes.put("/api/post/post_card", r -> post(r, true));
        routes.put("/api/reply/add_v2", this::reply);
        routes.put("/api/topic/addtopicvote", r -> {
            User u = store.auth(r);
            Topic t = store.topic(r.l("topic_id"));
            Vote v = t.vote;
            if (v == null || v.id != r.i("vote_group_id") || t.del) {
                throw fail(100004, "投票不存在或已结束");
            }
            if (v.voters.containsKey(u.uid)) {
                throw fail(100007, "您已经投过票了");
            }
            for (int[] item : v.items) {
                if (item[0] == r.i("vote_item_id")) {
                    item[1]++;
                    v.voters.put(u.uid, item[0]);
                    return Store.ok(store.voteGroup(t, u.uid), "投票成功");
                }
            }
            throw fail(100004, "投票项不存在");
        });
        routes.put("/api/topic/delete", r -> {
            User u = store.auth(r);
            Topic t = store.topic(r.l("topic_id"));
            if (t.uid != u.uid && !moderates(u, t)) {
                throw fail(100005, "没有权限删除该动态");
            }
            t.del = true;
            for (Circle c : store.circles.values()) {
                c.tops.remove(Long.valueOf(t.id));
            }
            if (t.uid != u.uid) {
                store.notice(t.uid, "动态被删除", "您发布的动态“" + summary(t) + "”已被版主删除。");
            }
            return Store.ok(true, "删除成功");
        });
        routes.put("/api/topic/settop_v2", r -> {
            User u = store.auth(r);
            Circle c = store.circle(r.i("bbs_id"));
            Topic t = store.topic(r.l("topic_id"));
            if (!store.moderates(u, c.id)) {
                throw fail(100005, "只有版主才能置顶");
            }
            if (t.del || !store.inCircle(t, c.id)) {
                throw fail(100004, "该动态不在这个车圈");
            }
            if ("add".equals(r.s("type"))) {
                if (!c.tops.contains(t.id)) {
                    c.tops.add(0, t.id);
                    store.notice(t.uid, "动态被置顶", "您的动态“" + summary(t) + "”已在" + c.name + "置顶。");
                }
                return Store.ok(true, "置顶成功");
            }
            c.tops.remove(Long.valueOf(t.id));
            return Store.ok(true, "已取消置顶");
        });
        routes.put("/api/reply/remove", r -> {
            User u = store.auth(r);
            Reply x = store.reply(r.l("id"));
            Topic t = store.topic(x.topic);
            if (x.uid != u.uid && t.uid != u.uid && !moderates(u, t)) {
                throw fail(100005, "没有权限删除该回复");
            }
            x.del = true;
            if (x.uid != u.uid) {
                store.notice(x.uid, "回复被删除", "您的回复“" + x.text + "”已被删除。");
            }
            return Store.ok(store.replies(t.id, -1).size(), "删除成功");
        });
        routes.put("/api/chezhu/addaccusation", r -> {
            store.auth(r);
            return Store.ok("举报成功", "举报成功，感谢您的支持");
        });
        routes.put("/api/chezhu/report", r -> {
            store.topic(r.l("topicid"));
            return new Res(204, "text/plain", new byte[0]);
        });
        routes.put("/api/topic/getonestopiclist_v2", r -> {
            int uid = r.i("uid");
            int viewer = r.params.containsKey("login_uid") ? r.i("login_uid") : uid;
            List<Object> list = new ArrayList<>();
            for (Topic t : store.liveTopics()) {
                if (t.uid == uid && (r.l("topic_id") <= 0 || t.id < r.l("topic_id")) && list.size() < r.size("pagesize", PAGE)) {
                    list.add(store.topicItem(t, viewer));
                }
            }
            return list;
        });
        routes.put("/api/reply/myreplies", r -> {
            User u = store.auth(r);
            List<Reply> mine = new ArrayList<>();
            for (Reply x : store.replies.values()) {
                if (x.uid == u.uid) {
                    mine.add(0, x);
                }
            }
            return m("reply_list", replyPage(mine, r, false));
        });
        routes.put("/api/reply/myreceivereplies", r -> {
            User u = store.auth(r);
            List<Reply> got = new ArrayList<>();
            for (Reply x : store.replies.values()) {
                if (x.to == u.uid && x.uid != u.uid && !x.del) {
                    got.add(0, x);
                }
            }
            return m("reply_list", replyPage(got, r, true));
        });
        routes.put("/api/topic/mytopiclikedetail", r -> {
            User u = store.auth(r);
            List<Object> list = new ArrayList<>();
            List<Like> got = new ArrayList<>(store.likes);
            Collections.reverse(got);
            for (Like l : got) {
                if (l.to == u.uid && (r.l("last_id") <= 0 || l.id < r.l("last_id")) && list.size() < r.size("count", PAGE)) {
                    Topic t = store.topics.get(l.topic);
                    Reply x = store.replies.get(l.reply);
                    list.add(m("is_readed", l.read, "id", l.id, "uid", l.from, "uname", store.name(l.from), "head_img", store.head(l.from),
                            "isdel", x == null ? t.del : x.del, "create_time", l.time, "reply_id", l.reply, "type", x == null ? 0 : 1,
                            "topic_id", l.topic, "content", x == null ? summary(t) : x.text));
                    l.read = true;
                }
            }
            return list;
        });
    }

    private int score(Topic t) {
        return t.likes.size() + 2 * store.replies(t.id, -1).size();
    }

    private boolean moderates(User u, Topic t) {
        for (int bbs : t.tags) {
            if (store.moderates(u, bbs)) {
                return true;
            }
        }
        return store.moderates(u, t.bbs);
    }

    private static String summary(Topic t) {
        String s = t.title.isEmpty() ? t.text : t.title;
        return s.length() > 20 ? s.substring(0, 20) + "…" : s;
    }

    /** DynamicAndReplyResult: a page of topic rows. */
    private Map<String, Object> page(List<Topic> list, int index, int size, int viewer) {
        List<Object> items = new ArrayList<>();
        for (Topic t : Store.slice(list, index, size)) {
            items.add(store.topicItem(t, viewer));
        }
        return m("list", items, "pageindex", Math.max(1, index), "pagecount", Store.pages(list.size(), size), "pageid", "");
    }

    /** The home feeds page by pageindex, or after the row whose p1 (topic id) is given. */
    private Map<String, Object> feed(List<Topic> list, Req r, int viewer) {
        int index = Math.max(1, r.i("pageindex"));
        if (r.l("p1") <= 0) {
            return page(list, index, PAGE, viewer);
        }
        List<Topic> rest = new ArrayList<>(list);
        rest.removeIf(t -> t.id >= r.l("p1"));
        Map<String, Object> page = page(rest, 1, PAGE, viewer);
        page.put("pageindex", index);
        page.put("pagecount", index - 1 + Store.pages(rest.size(), PAGE));
        return page;
    }

    private Map<String, Object> replyPage(List<Reply> list, Req r, boolean markRead) {
        int size = r.size("pagesize", PAGE);
        List<Object> rows = new ArrayList<>();
        for (Reply x : Store.slice(list, r.i("pageindex"), size)) {
            rows.add(store.replyRow(x));
            x.read |= markRead;
        }
        return m("pageindex", Math.max(1, r.i("pageindex")), "pagecount", Store.pages(list.size(), size),
                "currpagerowcount", rows.size(), "pageid", "", "list", rows);
    }

    private Object detail(Req r) {
        String[] idPage = r.s("_topic").split("-");
        Topic t;
        try {
            t = store.topic(Long.parseLong(idPage[0]));
        } catch (NumberFormatException e) {
            throw fail(100004, "动态不存在");
        }
        int index = idPage.length > 1 && idPage[1].matches("\\d+") ? Math.max(1, Integer.parseInt(idPage[1])) : 1;
        int viewer = r.i("uid");
        List<Reply> top = store.replies(t.id, 0);
        if (r.i("sort") == 2) {
            Collections.reverse(top);
        }
        List<Object> replys = new ArrayList<>();
        for (Reply x : Store.slice(top, index, PAGE)) {
            Map<String, Object> item = store.replyItem(x, viewer);
            List<Object> comments = new ArrayList<>();
            for (Reply c : Store.slice(store.replies(t.id, x.id), 1, 3)) {
                comments.add(store.replyItem(c, viewer));
            }
            item.put("comments", comments);
            replys.add(item);
        }
        List<Object> likeList = new ArrayList<>();
        for (Map.Entry<Integer, Date> e : t.likes.entrySet()) {
            likeList.add(0, m("uid", e.getKey(), "uname", store.name(e.getKey()), "head_img", store.head(e.getKey()), "create_time", e.getValue()));
        }
        Circle c = store.circles.get(t.bbs);
        User author = store.users.get(t.uid);
        Map<String, Object> topic = m("id", t.id, "uid", t.uid, "uname", store.name(t.uid), "head_img", store.head(t.uid),
                "title", t.title, "content_json", store.contentJson(t, viewer), "create_time", t.created,
                "reply_count", store.replies(t.id, -1).size(), "like_count", t.likes.size(), "like_list", likeList, "type", t.type,
                "tags", store.tags(t), "tag_list", store.tagList(t), "user_ratings", author == null ? null : store.ratings(author),
                "user_follow_car", store.carsOf(t.uid), "istop", c != null && c.tops.contains(t.id), "isdel", t.del,
                "bbs_name", c == null ? "" : c.name, "bbs_id", t.bbs);
        topic.putAll(Store.GSON.<Map<String, Object>>fromJson(t.lbs, Map.class));
        return m("topic", topic, "replys", replys, "pageindex", index, "pagecount", Store.pages(top.size(), PAGE), "pageid", "");
    }

    /** post_V2 and Post_Card: text, images (img_json) and a vote (vote_json), or a content_json list, in one or more circles. */
    private Object post(Req r, boolean card) {
        User u = store.auth(r);
        Topic t = new Topic();
        t.tags = store.ints(r.s("tags"));
        int bbs = r.i("bbs_id") > 0 ? r.i("bbs_id") : t.tags.isEmpty() ? 0 : t.tags.get(0);
        store.circle(bbs);
        if (!t.tags.contains(bbs)) {
            t.tags.add(0, bbs);
        }
        t.title = r.s("title");
        JsonElement given = Store.json(r.s("content_json"));
        if (given != null && given.isJsonArray()) {
            t.content = given.getAsJsonArray();
            for (JsonElement e : t.content) {
                JsonObject o = e.getAsJsonObject();
                int type = o.has("type") ? o.get("type").getAsInt() : 0;
                if (type == 0 && t.text.isEmpty() && o.has("des")) {
                    t.text = o.get("des").getAsString();
                } else if ((type == 1 || type == 2) && o.has("url")) {
                    t.imgs.add(o.get("url").getAsString());
                }
            }
        } else {
            t.text = r.s("content");
            if (!t.text.isEmpty()) {
                t.content.add(Store.GSON.toJsonTree(m("type", 0, "des", t.text)));
            }
            for (String url : images(r.s("img_json"))) {
                t.imgs.add(url);
                t.content.add(Store.GSON.toJsonTree(m("type", 1, "url", url, "des", "")));
            }
        }
        JsonElement votes = Store.json(r.s("vote_json"));
        if (votes != null && votes.isJsonArray() && votes.getAsJsonArray().size() >= 2) {
            t.vote = new Vote();
            t.vote.id = store.next();
            for (JsonElement e : votes.getAsJsonArray()) {
                t.vote.items.add(new int[]{store.next(), 0});
                t.vote.texts.add(e.getAsString());
            }
            t.content.add(Store.GSON.toJsonTree(m("type", 3)));
        }
        if (t.text.isEmpty() && t.imgs.isEmpty() && t.title.isEmpty()) {
            throw fail(100002, "内容不能为空");
        }
        t.type = card ? 2 : r.i("type");
        JsonElement lbs = Store.json(r.s("lbs_json"));
        if (lbs != null && lbs.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : lbs.getAsJsonObject().entrySet()) {
                if (e.getKey().startsWith("lbs_") && e.getValue().isJsonPrimitive()) {
                    t.lbs.add(e.getKey(), e.getValue());
                }
            }
        }
        t.id = store.next();
        t.uid = u.uid;
        t.bbs = bbs;
        store.topics.put(t.id, t);
        return Store.ok(m("topic_id", t.id, "user_xp", store.addXp(u, 10, 2, "发布动态")), "发布成功");
    }

    /** The urls of an uploaded-images list: [{"url_w1280":…,"w":…,"h":…}]. */
    private static List<String> images(String json) {
        List<String> urls = new ArrayList<>();
        JsonElement e = Store.json(json);
        for (JsonElement img : e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray()) {
            JsonObject o = img.getAsJsonObject();
            String url = o.has("url_w1280") ? o.get("url_w1280").getAsString() : o.has("url") ? o.get("url").getAsString() : "";
            if (!url.isEmpty()) {
                urls.add(url);
            }
        }
        return urls;
    }

    private Object reply(Req r) {
        User u = store.auth(r);
        Topic t = store.topics.get(r.l("topicid"));
        if (t == null || t.del) {
            throw fail(160002, "该动态已被删除，无法回复");
        }
        Reply parent = r.l("pid") > 0 ? store.replies.get(r.l("pid")) : null;
        if (r.l("pid") > 0 && (parent == null || parent.del || parent.topic != t.id)) {
            throw fail(160002, "该回复已被删除，无法回复");
        }
        Reply x = new Reply();
        x.text = r.s("content");
        x.imgs = String.join("|", images(r.s("imgjson")));
        if (x.text.isEmpty() && x.imgs.isEmpty()) {
            throw fail(100002, "回复内容不能为空");
        }
        x.id = store.next();
        x.topic = t.id;
        x.uid = u.uid;
        if (parent == null) {
            x.to = t.uid;
            for (Reply other : store.replies.values()) {
                x.floor += other.topic == t.id && other.root == 0 ? 1 : 0;
            }
            x.floor++;
        } else {
            x.pid = parent.id;
            x.root = parent.root == 0 ? parent.id : parent.root;
            x.to = parent.uid;
        }
        x.read = x.to == u.uid;
        store.replies.put(x.id, x);
        t.lastReply = x.created;
        Map<String, Object> item = store.replyItem(x, u.uid);
        item.put("user_xp", store.addXp(u, 2, 4, "发表回复"));
        return Store.ok(item, "回复成功");
    }
}
