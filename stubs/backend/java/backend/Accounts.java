/*
 * Registers route handlers on the shared route map, keyed by API path or by host plus path, and
 * each one reads the request and reads or changes the shared Store, failing through Store.fail
 * with a numeric code. Login and binding codes get a random six-digit value stored under a new id,
 * and check() consumes one only when id, mobile and value match, it is unused and it is under ten
 * minutes old. Logins issue a fresh ticket and answer with store.userInfo; third-party logins
 * reuse the user whose oauth key matches, else create one and try to give it the offered name. The
 * account.carforum.example routes keep separate Account records with tokens: the first login under
 * a name creates the account with that password, and a captcha is a four-digit code drawn as a PNG
 * and removed at the next login for that device.
 */
package backend;

import backend.BackendServer.Route;
import backend.Store.Account;
import backend.Store.Code;
import backend.Store.User;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.lang.module.ModuleDescriptor.Version;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Store.fail;
import static backend.Store.m;

/**
 * Backend stand-in, accounts (see BackendServer): login codes, phone, password and third-party
 * login, phone binding, profile edits, roles, sign-in, experience, shares and the start-up config.
 */
final class Accounts {
    private static final String PATH_UPLOAD = "http://upload.example/club/carfastup";
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private final Store store;
    private final Random random = new Random();

    Accounts(Store store) {
        this.store = store;
    }

    void register(Map<String, Route> routes) {
        routes.put("/api/validcode/createloginmobilevalidcode", r -> {
            Code c = code(r.s("mobile_number"), "login", r);
            return m("generater_id", c.id, "code", c.code, "mobile_number", c.mobile, "is_register", store.byMobile(c.mobile) == null ? "0" : "1");
        });
        routes.put("/api/users/standardlogin", r -> {
            check(r.s("generater_id"), r.s("mobile_number"), r.s("code"));
            User u = store.byMobile(r.s("mobile_number"));
            return login(u == null ? store.newUser(r.s("mobile_number")) : u);
        });
        routes.put("/api/validcode/createbindingmobilevalidcode", r -> bindCode(r));
        routes.put("/api/validcode/createoauthbindingmobilevalidcode", r -> bindCode(r));
        routes.put("/api/validcode/getcodefortest", r -> {
            Code last = null;
            for (Code c : store.codes.values()) {
                last = c.mobile.equals(r.s("mobile_number")) && (last == null || c.time.after(last.time)) ? c : last;
            }
            if (last == null) {
                throw fail(100004, "没有验证码");
            }
            return codeModel(last);
        });
        routes.put("/api/users/changemobilenumber", r -> {
            User u = store.auth(r);
            check(r.s("generater_id"), r.s("mobile_number"), r.s("code"));
            bindMobile(u, r.s("mobile_number"));
            return true;
        });
        routes.put("/api/users/oauthlogin", r -> {
            String key = "oauth:" + r.s("platform_id") + ":" + (r.s("unionid").isEmpty() ? r.s("openid") : r.s("unionid"));
            User u = linked(key);
            if (u == null) {
                u = store.newUser("");
                u.oauth = key;
                nameIfFree(u, r.s("username"));
                u.head = r.s("headimg");
                u.sex = r.s("sex").isEmpty() ? "0" : r.s("sex");
            }
            return login(u);
        });
        routes.put("/api/users/organizingdata", r -> organize(store.auth(r), r));
        routes.put("/api/users/organizingdataforoauth", r -> {
            User u = store.auth(r);
            check(r.s("codeid"), r.s("mobile_number"), r.s("validcode"));
            bindMobile(u, r.s("mobile_number"));
            return organize(u, r);
        });
        routes.put("/api/users/getuserrole", r -> {
            List<Object> roles = new ArrayList<>();
            User u = store.users.get(r.i("uid"));
            for (Store.Circle c : store.circles.values()) {
                if (store.moderates(u, c.id)) {
                    roles.add(m("bbs_id", String.valueOf(c.id), "roleid", "1"));
                }
            }
            return roles;
        });
        routes.put("/api/users/signin", r -> {
            User u = store.auth(r);
            String today = Store.day(new Date());
            if (today.equals(u.signDay)) {
                throw fail(100007, "今天已经签到过了");
            }
            u.signDays = Store.day(new Date(System.currentTimeMillis() - 86400000L)).equals(u.signDay) ? u.signDays + 1 : 1;
            u.signDay = today;
            int xp = 5 + Math.min(u.signDays - 1, 5);
            return m("continue_reward", String.valueOf(xp), "continue_days", String.valueOf(u.signDays), "uid", String.valueOf(u.uid),
                    "user_xp", store.addXp(u, xp, 1, "每日签到"));
        });
        routes.put("/api/users/updatesex", r -> {
            User u = store.auth(r);
            if (!r.s("sex").matches("[12]")) {
                throw fail(100002, "性别不正确");
            }
            u.sex = r.s("sex");
            return true;
        });
        routes.put("/api/users/updateuname", r -> {
            User u = store.auth(r);
            if (u.unameModified != null
                    && u.unameModified.getTime() > System.currentTimeMillis() - Long.parseLong(Store.NAME_INTERVAL) * 86400000L) {
                throw fail(100006, "昵称" + Store.NAME_INTERVAL + "天内只能修改一次");
            }
            rename(u, r.s("uname"));
            u.unameModified = new Date();
            return m("uname_mod_interval", Store.NAME_INTERVAL, "uname_last_mod_time", u.unameModified, "now", u.unameModified);
        });
        routes.put("/api/users/updateuserinfo", r -> {
            User u = store.auth(r);
            if (r.i("uid") != u.uid) {
                throw fail(100005, "只能修改自己的资料");
            }
            String value = r.s("update_value");
            switch (r.i("update_type")) {
                case 1: u.sign = value; break;
                case 2: u.birthday = value; break;
                case 3: u.city = city(value); break;
                case 4: u.license = value; break;
                default: throw fail(100002, "不支持的资料项");
            }
            return true;
        });
        routes.put("/api/users/updateheadimg", r -> {
            store.auth(r).head = r.s("headImg");
            return true;
        });
        routes.put("/api/users/userratings", r -> {
            User u = store.auth(r);
            int size = r.size("pagesize", 20);
            List<Map<String, Object>> list = Store.slice(u.xpLog, r.i("pageindex"), size);
            Map<String, Object> ratings = store.ratings(u);
            ratings.put("id", u.uid);
            ratings.put("uid", u.uid);
            ratings.put("digest", "当前经验" + u.xp + "，升到下一级需要" + ratings.get("end_val"));
            return m("ratings", ratings, "ratings_list", m("currpagerowcount", list.size(), "pageindex", Math.max(1, r.i("pageindex")),
                    "pagecount", Store.pages(u.xpLog.size(), size), "pageid", r.s("pageid"), "list", list));
        });
        routes.put("/api/users/shareit", r -> {
            User u = store.ticketUser(r.s("uc_ticket"));
            Map<String, Object> share = m("id", store.next(), "type", r.i("type"), "target", r.i("target"), "uid", u == null ? 0 : u.uid,
                    "status", r.i("status"), "url", r.s("url"));
            share.put("user_xp", u == null ? null : store.addXp(u, 2, 3, "分享"));
            return share;
        });
        routes.put("/api/chezhu/get_public_config", r -> m("upload_url", PATH_UPLOAD,
                "cmd_logout", !r.s("uc_ticket").isEmpty() && store.ticketUser(r.s("uc_ticket")) == null ? "1" : "0", "address_enable", false));
        routes.put("/api/chezhu/client_check_update", r -> {
            // -Dbackend.update="<version> <apk address> <notes>" offers that version to an older app.
            String[] offer = System.getProperty("backend.update", "").split(" ", 3);
            if (offer.length == 3 && Version.parse(offer[0]).compareTo(Version.parse(r.s("_v"))) > 0) {
                return m("isupdate", 1, "appversion", offer[0], "title", "新版本 " + offer[0], "prompt", offer[2], "url", offer[1], "forceupdate", 0);
            }
            return m("isupdate", 0, "appversion", r.s("_v"), "title", "检查更新", "prompt", "当前已是最新版本", "url", "", "forceupdate", 0);
        });

        routes.put("/api/autohome/makeandsendcode", r -> {
            account(r.s("token"));
            return codeModel(code(r.s("mobile"), "autohome", r));
        });
        routes.put("/api/autohome/bdingmobile", r -> {
            Account a = account(r.s("token"));
            Code found = null;
            for (Code c : store.codes.values()) {
                found = !c.used && c.mobile.equals(r.s("mobile")) && c.code.equals(r.s("validcode")) ? c : found;
            }
            if (found == null || String.valueOf(a.memberid).equals(r.s("memberid")) == false) {
                throw fail(100003, "验证码错误或已过期");
            }
            found.used = true;
            a.mobile = found.mobile;
            return true;
        });
        routes.put("/api/users/initautohomeuser", r -> {
            Account a = account(r.s("token"));
            String key = "autohome:" + a.memberid;
            User u = linked(key);
            if (u == null) {
                u = store.byMobile(a.mobile);
                if (u == null) {
                    u = store.newUser(a.mobile);
                    nameIfFree(u, a.name);
                }
                u.oauth = key;
                if (u.city.isEmpty()) {
                    u.city = r.s("city");
                }
            }
            return login(u);
        });
        routes.put("account.carforum.example/applogin/getvalidatecode", r -> {
            String code = String.format("%04d", random.nextInt(10000));
            store.captchas.put(r.s("deviceToken"), code);
            return m("ValideCode", Base64.getEncoder().encodeToString(BackendServer.png(digits(code))));
        });
        routes.put("account.carforum.example/applogin/login", r -> {
            String captcha = store.captchas.remove(r.s("deviceToken"));
            if (captcha != null && !captcha.equals(r.s("valideCode"))) {
                throw fail(100003, "验证码错误");
            }
            String name = URLDecoder.decode(r.s("name"), "GB2312");
            Account a = store.accounts.get(name);
            if (a == null) {
                a = new Account();
                a.memberid = store.next();
                a.name = name;
                a.pwd = r.s("pwd");
                store.accounts.put(name, a);
            } else if (!a.pwd.equalsIgnoreCase(r.s("pwd"))) {
                throw fail(100008, "用户名或密码错误");
            }
            a.token = java.util.UUID.randomUUID().toString();
            return m("userid", a.memberid, "uid", a.memberid, "name", a.name, "token", a.token, "mobile", a.mobile);
        });
    }

    private Map<String, Object> login(User u) {
        return store.userInfo(u, store.newTicket(u));
    }

    private User linked(String key) {
        for (User u : store.users.values()) {
            if (key.equals(u.oauth)) {
                return u;
            }
        }
        return null;
    }

    private Account account(String token) {
        for (Account a : store.accounts.values()) {
            if (a.token != null && a.token.equals(token)) {
                return a;
            }
        }
        throw fail(100001, "账号登录已失效，请重新登录");
    }

    private Code code(String mobile, String type, Req r) {
        if (!mobile.matches("1\\d{10}")) {
            throw fail(100002, "请输入正确的手机号");
        }
        Code c = new Code();
        c.id = String.valueOf(store.next());
        c.mobile = mobile;
        c.code = String.format("%06d", random.nextInt(1000000));
        c.type = type;
        c.imei = r.s("_imei");
        c.ip = r.ip;
        store.codes.put(c.id, c);
        return c;
    }

    private void check(String id, String mobile, String value) {
        Code c = store.codes.get(id);
        if (c == null || c.used || !c.mobile.equals(mobile) || !c.code.equals(value)
                || c.time.getTime() < System.currentTimeMillis() - 600000L) {
            throw fail(100003, "验证码错误或已过期");
        }
        c.used = true;
    }

    private Object bindCode(Req r) {
        User u = store.auth(r);
        User owner = store.byMobile(r.s("mobile_number"));
        if (owner != null && owner != u) {
            throw fail(100006, "该手机号已绑定其他账号");
        }
        return codeModel(code(r.s("mobile_number"), "bind", r));
    }

    private Map<String, Object> codeModel(Code c) {
        return m("generater_id", c.id, "valid_code", c.code, "mobile_number", c.mobile, "imei", c.imei,
                "create_time", c.time, "create_ip", c.ip, "create_type", c.type,
                "isused", c.used ? "1" : "0", "ValidCodeType", c.type);
    }

    private void bindMobile(User u, String mobile) {
        User owner = store.byMobile(mobile);
        if (owner != null && owner != u) {
            throw fail(100006, "该手机号已绑定其他账号");
        }
        u.mobile = mobile;
    }

    private Object organize(User u, Req r) {
        if (!r.s("uname").isEmpty() && !r.s("uname").equals(u.uname)) {
            rename(u, r.s("uname"));
        }
        if (r.s("sex").matches("[012]")) {
            u.sex = r.s("sex");
        }
        if (!r.s("head_img_80").isEmpty()) {
            u.head = r.s("head_img_80");
        }
        u.filled = true;
        return store.userInfo(u, r.s("uc_ticket"));
    }

    private void rename(User u, String name) {
        if (name.length() < 2 || name.length() > 20) {
            throw fail(100006, "昵称长度为2-20个字符");
        }
        for (User other : store.users.values()) {
            if (other != u && name.equals(other.uname)) {
                throw fail(100006, "昵称已被使用");
            }
        }
        u.uname = name;
    }

    /** A new account takes the name it comes with where that name is valid and free, else keeps the one given. */
    private void nameIfFree(User u, String name) {
        try {
            rename(u, name);
        } catch (Store.ApiError ignored) {
            // keeps the default name
        }
    }

    /** The city of a city pick: the picker's JSON or a plain name. */
    private static String city(String value) {
        JsonElement e = Store.json(value);
        if (e != null && e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            for (String key : new String[]{"city_name", "CityName", "cityName"}) {
                if (o.has(key)) {
                    return o.get(key).getAsString();
                }
            }
        }
        return value;
    }

    /** The captcha picture: the code's digits in seven segments. */
    private static BufferedImage digits(String code) throws IOException {
        BufferedImage img = new BufferedImage(22 * code.length() + 4, 40, BufferedImage.TYPE_INT_RGB);
        int[][] seg = {{4, 2, 12, 3}, {15, 4, 3, 13}, {15, 19, 3, 13}, {4, 31, 12, 3}, {2, 19, 3, 13}, {2, 4, 3, 13}, {4, 17, 12, 3}};
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                img.setRGB(x, y, 0xF0F0F0);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                for (int y = 0; (bits >> s & 1) == 1 && y < seg[s][3]; y++) {
                    for (int x = 0; x < seg[s][2]; x++) {
                        img.setRGB(4 + 22 * i + seg[s][0] + x, 2 + seg[s][1] + y, 0x203040);
                    }
                }
            }
        }
        return img;
    }
}
