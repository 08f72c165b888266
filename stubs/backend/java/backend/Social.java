package backend;

import backend.BackendServer.Res;
import backend.BackendServer.Route;
import backend.Store.Follow;
import backend.Store.Like;
import backend.Store.Notice;
import backend.Store.Reply;
import backend.Store.Topic;
import backend.Store.User;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static backend.Store.fail;
import static backend.Store.m;

/**
 * Backend stand-in, people and messages (see BackendServer): following users, fans and follows
 * lists, other users' pages, followed cars, notices and message counts, devices, feedback, page-view
 * log uploads and image uploads.
 */
final class Social {
    private final Store store;

    Social(Store store) {
        this.store = store;
    }

    void register(Map<String, Route> routes) {
        routes.put("/api/usersrelation/follow", r -> {
            User u = store.auth(r);
            User to = store.user(r.i("follow_uid"));
            if (to.uid == u.uid) {
                throw fail(100002, "不能关注自己");
            }
            if (store.follows(u.uid, to.uid)) {
                throw fail(200200, "您已经关注了TA");
            }
            Follow f = new Follow();
            f.id = store.next();
            f.from = u.uid;
            f.to = to.uid;
            store.follows.add(f);
            return Store.ok(true, "关注成功");
        });
        routes.put("/api/usersrelation/unfollow", r -> {
            User u = store.auth(r);
            if (!store.follows.remove(store.follow(u.uid, r.i("follow_uid")))) {
                throw fail(100007, "您还没有关注TA");
            }
            return Store.ok(true, "已取消关注");
        });
        routes.put("/api/usersrelation/getfollowers", r -> people(r, true));
        routes.put("/api/usersrelation/getfollowing", r -> people(r, false));
        routes.put("/api/usersrelation/getrelation", r -> {
            User u = store.auth(r);
            return (store.follows(u.uid, r.i("follow_uid")) ? 1 : 0) | (store.follows(r.i("follow_uid"), u.uid) ? 2 : 0);
        });
        routes.put("/api/users/getusers", r -> {
            User viewer = store.ticketUser(r.s("uc_ticket"));
            List<Object> list = new ArrayList<>();
            for (int uid : store.ints(r.s("uids"))) {
                if (store.users.containsKey(uid)) {
                    list.add(store.member(store.users.get(uid), viewer == null ? 0 : viewer.uid));
                }
            }
            return list;
        });
        routes.put("/api/users/getusermessagestatistics", r -> {
            int uid = store.user(r.i("uid")).uid;
            int topics = 0, circles = 0, following = 0, followers = 0;
            for (Topic t : store.liveTopics()) {
                topics += t.uid == uid ? 1 : 0;
            }
            for (Store.Circle c : store.circles.values()) {
                circles += c.followers.containsKey(uid) ? 1 : 0;
            }
            for (Follow f : store.follows) {
                following += f.from == uid ? 1 : 0;
                followers += f.to == uid ? 1 : 0;
            }
            return m("id", uid, "uid", uid, "topiccnt", topics, "bbscnt", circles, "following", following, "followers", followers);
        });
        routes.put("/api/usersrelation/followcars", r -> {
            User u = store.auth(r);
            JsonElement data = Store.json(r.s("follow_data"));
            if (data == null || !(data.isJsonArray() || data.isJsonObject())) {
                throw fail(100002, "请选择车型");
            }
            JsonArray cars = data.isJsonArray() ? data.getAsJsonArray() : new JsonArray();
            if (data.isJsonObject()) {
                cars.add(data);
            }
            u.cars.clear();
            for (JsonElement e : cars) {
                JsonObject car = e.getAsJsonObject();
                if (!car.has("certified")) {
                    car.addProperty("certified", false);
                }
                u.cars.add(car);
            }
            return Store.ok(m("user_follow_car", u.cars), "添加成功");
        });
        routes.put("/api/message/getsystemnoticelist", r -> {
            User u = store.auth(r);
            List<Notice> mine = new ArrayList<>();
            for (Notice n : store.notices) {
                if (n.uid == u.uid) {
                    mine.add(0, n);
                }
            }
            int size = r.size("pagesize", 20);
            List<Object> list = new ArrayList<>();
            for (Notice n : Store.slice(mine, r.i("pageindex"), size)) {
                list.add(m("notice_id", String.valueOf(n.id), "create_time", n.time, "notice_title", n.title,
                        "notice_content", n.text, "isreaded", n.read));
                n.read = true;
            }
            return m("pagesize", size, "pageindex", Math.max(1, r.i("pageindex")), "pagecount", Store.pages(mine.size(), size),
                    "rowcount", mine.size(), "list", list);
        });
        routes.put("/api/message/getnewmessagecount", r -> {
            User u = store.auth(r);
            int like = 0, reply = 0, notice = 0, follower = 0;
            for (Like l : store.likes) {
                like += l.to == u.uid && !l.read ? 1 : 0;
            }
            for (Reply x : store.replies.values()) {
                reply += x.to == u.uid && !x.read && !x.del ? 1 : 0;
            }
            for (Notice n : store.notices) {
                notice += n.uid == u.uid && !n.read ? 1 : 0;
            }
            for (Follow f : store.follows) {
                follower += f.to == u.uid && f.time.after(u.followersSeen) ? 1 : 0;
            }
            return m("like", like, "reply", reply, "notice", notice, "follower", follower);
        });
        routes.put("/api/message/clearmessagecount", r -> {
            User u = store.auth(r);
            int type = r.i("type");
            for (Notice n : store.notices) {
                n.read |= n.uid == u.uid && (type == 0 || type == 1);
            }
            for (Reply x : store.replies.values()) {
                x.read |= x.to == u.uid && (type == 0 || type == 2);
            }
            for (Like l : store.likes) {
                l.read |= l.to == u.uid && (type == 0 || type == 3);
            }
            if (type == 0 || type == 4) {
                u.followersSeen = new Date();
            }
            return true;
        });
        routes.put("/api/device/register", r -> {
            Map<String, Object> device = store.devices.computeIfAbsent(r.s("deviceid"), id -> m("di_id", store.next(), "bl_id", 0,
                    "di_state", 1, "pushable", true, "pushable_stime", "08:00", "pushable_etime", "22:00", "newly_reply", true,
                    "newly_like", true, "sys_msg", true, "soundable", true));
            return device;
        });
        routes.put("/api/chezhu/addfeedback", r -> {
            if (r.s("content").isEmpty()) {
                throw fail(100002, "请填写反馈内容");
            }
            store.feedback.add(m("memberid", r.i("memberid"), "membername", r.s("membername"), "content", r.s("content"),
                    "contact", r.s("contact"), "images", r.s("images"), "deviceid", r.s("deviceid"), "createtime", new Date(), "isreply", false));
            return Store.ok(true, "感谢您的反馈");
        });
        routes.put("/api/chezhu/feedbaklist", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> f : store.feedback) {
                if (f.get("memberid").equals(r.i("memberid"))) {
                    list.add(0, m("content", f.get("content"), "createtime", f.get("createtime"), "images", f.get("images"), "isreply", f.get("isreply")));
                }
            }
            return list;
        });
        routes.put("/web/publicconfig/get_pvlog_upload_url", r -> m("upload_url", "http://" + BackendServer.API + "/web/logpv/upload"));
        routes.put("/web/logpv/upload", r -> {
            return new Res(200, "text/plain", (r.files.containsKey("file") ? "1" : "0").getBytes(StandardCharsets.UTF_8));
        });
        routes.put("upload", r -> BackendServer.upload(store, r));
    }

    /** Fans (followers) or follows of uid, newest first, after max_id (FollowFansUserModel). */
    private Object people(Req r, boolean fans) {
        int uid = store.user(r.i("uid")).uid;
        User viewer = store.ticketUser(r.s("uc_ticket"));
        List<Object> list = new ArrayList<>();
        for (int i = store.follows.size() - 1; i >= 0; i--) {
            Follow f = store.follows.get(i);
            if ((fans ? f.to : f.from) == uid && (r.l("max_id") <= 0 || f.id < r.l("max_id")) && list.size() < r.size("pagesize", 20)) {
                User other = store.user(fans ? f.from : f.to);
                Map<String, Object> row = store.member(other, viewer == null ? 0 : viewer.uid);
                row.put("id", f.id);
                row.put("create_time", f.time);
                list.add(row);
            }
        }
        if (fans && viewer != null && viewer.uid == uid) {
            viewer.followersSeen = new Date();
        }
        return list;
    }
}
