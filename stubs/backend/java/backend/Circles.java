package backend;

import backend.BackendServer.Route;
import backend.Store.Circle;
import backend.Store.Reply;
import backend.Store.Topic;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Store.fail;
import static backend.Store.m;

/**
 * Backend stand-in, circles and reference data (see BackendServer): circle lists, details,
 * following, members, search, hot words, brands, areas, report reasons, banners, colour topics and
 * the car keyword suggest.
 */
final class Circles {
    private final Store store;

    Circles(Store store) {
        this.store = store;
    }

    void register(Map<String, Route> routes) {
        routes.put("/api/chezhu/getcollectionbbs", r -> {
            List<Object> list = new ArrayList<>();
            for (Circle c : byFollowTime(r.i("uid"))) {
                list.add(store.circle(c, r.i("uid")));
            }
            return list;
        });
        routes.put("/api/chezhu/getpushbbslist", r -> {
            List<Object> list = new ArrayList<>();
            String city = r.s("cityname").replaceFirst("市$", "");
            for (Circle c : sorted()) {
                boolean local = false;
                for (String name : c.cities) {
                    local |= !city.isEmpty() && name.startsWith(city);
                }
                if (c.push || local) {
                    list.add(store.circle(c, 0));
                }
            }
            return list;
        });
        routes.put("/api/chezhu/getbbsbyuid", r -> store.circle(store.circle(r.i("bbs_id")), r.i("uid")));
        routes.put("/api/chezhu/collectionbbs", r -> {
            User u = store.auth(r);
            Circle c = store.circle(r.i("bbs_id"));
            if (c.followers.containsKey(u.uid)) {
                throw fail(200200, "您已经关注了该车圈");
            }
            c.followers.put(u.uid, new Date());
            return Store.ok(true, "关注成功");
        });
        routes.put("/api/chezhu/collectionbbss", r -> {
            User u = store.auth(r);
            for (int id : store.ints(r.s("bbs_ids"))) {
                store.circle(id).followers.putIfAbsent(u.uid, new Date());
            }
            return Store.ok(true, "关注成功");
        });
        routes.put("/api/chezhu/cancelcollectionbbs", r -> {
            User u = store.auth(r);
            if (store.circle(r.i("bbs_id")).followers.remove(u.uid) == null) {
                throw fail(100007, "您还没有关注该车圈");
            }
            return Store.ok(true, "已取消关注");
        });
        routes.put("/api/chezhu/getcollectionuser", r -> {
            Circle c = store.circle(r.i("bbs_id"));
            List<Integer> uids = new ArrayList<>(c.followers.keySet());
            Collections.reverse(uids);
            int size = r.size("pagesize", 20);
            List<Object> list = new ArrayList<>();
            for (int uid : Store.slice(uids, r.i("pageindex"), size)) {
                list.add(store.member(store.user(uid), r.i("uid")));
            }
            return m("PageId", "", "PageIndex", Math.max(1, r.i("pageindex")), "PageCount", Store.pages(uids.size(), size),
                    "RowCount", uids.size(), "CurrPageRowCount", list.size(), "List", list);
        });
        routes.put("/api/chezhu/searchbbsv2", this::search);
        routes.put("/api/chezhu/gethotsearchkeys", r -> store.hotWords);
        routes.put("/api/chezhu/brandandserieslist", r -> store.brands);
        routes.put("/api/chezhu/arealist", r -> store.areas);
        routes.put("/api/chezhu/getaccusation", r -> store.reasons);
        routes.put("/api/index/banner", r -> store.banners);
        routes.put("/api/topic/colourtopic", r -> {
            List<Object> list = new ArrayList<>();
            for (Circle c : sorted()) {
                if (c.bgcolor != null) {
                    list.add(m("bbs_id", c.id, "bgcolor", c.bgcolor, "description", c.des,
                            "today_topic_count", store.circle(c, 0).get("today_topic_count")));
                }
            }
            return list;
        });
        routes.put("suggest.api.example/suggest", r -> {
            String prefix = r.s("prefix").toLowerCase(Locale.ROOT);
            List<Object> keys = new ArrayList<>();
            for (JsonElement e : store.brands) {
                JsonObject b = e.getAsJsonObject();
                suggest(keys, prefix, b.get("brandname").getAsString(), "", 1, b.get("brandid").getAsInt());
                for (JsonElement s : b.getAsJsonArray("bbslist")) {
                    JsonObject o = s.getAsJsonObject();
                    suggest(keys, prefix, o.get("bbsname").getAsString(), o.get("bbsid").getAsString(), 2, o.get("bbsid").getAsInt());
                }
            }
            List<Object> page = Store.slice(keys, r.i("pageindex"), 20);
            if (page.isEmpty()) {
                throw fail(102, "没有匹配的车型");
            }
            return m("suggest_keys", page);
        });
    }

    private void suggest(List<Object> keys, String prefix, String key, String bbs, int type, int id) {
        if (!prefix.isEmpty() && key.toLowerCase(Locale.ROOT).contains(prefix)) {
            keys.add(m("key", key, "bbs", bbs, "wordtype", type, "wordid", id, "maxprice", 0, "minprice", 0, "state", 1));
        }
    }

    private List<Circle> sorted() {
        List<Circle> list = new ArrayList<>(store.circles.values());
        list.sort(Comparator.comparingInt(c -> c.orderby));
        return list;
    }

    private List<Circle> byFollowTime(int uid) {
        List<Circle> list = new ArrayList<>();
        for (Circle c : store.circles.values()) {
            if (c.followers.containsKey(uid)) {
                list.add(c);
            }
        }
        list.sort((a, b) -> b.followers.get(uid).compareTo(a.followers.get(uid)));
        return list;
    }

    /** typeid 1 finds circles, 2 topics and replies with the keyword marked [kw]…[/kw]. */
    private Object search(Req r) {
        String kw = r.s("keyword");
        if (kw.isEmpty()) {
            throw fail(100002, "请输入关键词");
        }
        int viewer = r.i("uid");
        List<Object> found = new ArrayList<>();
        if (r.i("typeid") == 1) {
            for (Circle c : sorted()) {
                if (c.name.contains(kw) || (c.keyword != null && c.keyword.contains(kw))) {
                    found.add(store.circle(c, viewer));
                }
            }
        } else {
            String mark = "[kw]" + kw + "[/kw]";
            for (Topic t : store.liveTopics()) {
                if (t.title.contains(kw) || t.text.contains(kw)) {
                    Map<String, Object> item = store.topicItem(t, viewer);
                    item.put("content", ((String) item.get("content")).replace(kw, mark));
                    item.put("title", t.title.replace(kw, mark));
                    found.add(item);
                }
                for (Reply x : store.replies(t.id, -1)) {
                    if (x.text.contains(kw)) {
                        Map<String, Object> item = store.replyItem(x, viewer);
                        item.put("content", x.text.replace(kw, mark));
                        found.add(item);
                    }
                }
            }
        }
        return Store.slice(found, r.i("pageindex"), r.size("pagesize", 20));
    }
}
