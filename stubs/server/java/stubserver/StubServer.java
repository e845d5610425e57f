// Server stand-in (stubs/server): a small HTTP server on 127.0.0.1 that replaces the app's own
// server for runs and tests. It answers the paths and parameters of setting/AddressApi and
// setting/HttpApi in the JSON shapes the beans parse, working on the data held by Store, and
// serves the web pages the app opens (/app/*.html), plain placeholder images (/img/*.png) and
// placeholder files to download (/download/*), and the users' invite QR codes (/qr/...).
// Run: mvn -q test-compile exec:java -Dexec.mainClass=stubserver.StubServer -Dexec.classpathScope=test -Dexec.args=8080
// (or, needing only fastjson: javac -d target/stub-server -cp FASTJSON_JAR stubs/server/java/stubserver/*.java
//  && java -cp target/stub-server:stubs/server/data:FASTJSON_JAR stubserver.StubServer 8080)
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public class StubServer implements HttpHandler {
    /** The path AddressApi.getHostName() ends with. */
    static final String API = "/kids/app/";
    /** Videos on one page of the home recommend list (its request names no page size). */
    static final int RECOMMEND_PAGE = 4;

    private static StubServer forApp;

    final Store store;
    final HttpServer server;
    final String web;
    /** The screens' endpoints beyond the start and the account, one class a job. */
    final Api[] apis = {new VideoApi(this), new CourseApi(this), new GiftCardApi(this), new WalletApi(this),
            new SearchApi(this), new ChannelApi(this), new ChannelOwnerApi(this), new UserApi(this), new MyPageApi(this), new ActivityApi(this),
            new MessageApi(this), new AccountApi(this), new LiveApi(this),
            new ShareApi(this), new VersionApi(this),
            new CourseCollectionApi(this),
            new TemplateApi(this), new MusicApi(this), new ReleaseApi(this),
            new VipApi(this), new InviteApi(this), new FreeCourseApi(this), new FeedbackApi(this),
            new WalletRecordApi(this), new RechargeApi(this), new WithdrawApi(this), new MaterialApi(this),
            new AttentionApi(this), new RewardApi(this), new CityApi(this),
            new HistoryApi(this), new ReportApi(this),
            new TransitionApi(this), new TopicApi(this)};
    /** The object storage that uploads go to. */
    final OssApi oss = new OssApi(this);
    /** The full-screen ad. */
    final AdApi ads = new AdApi(this);

    /** Answers the paths of one job, or null for a path it doesn't serve. */
    interface Api {
        JSONObject api(String path, Map<String, String> p);
    }

    StubServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        oss.listen();
        web = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Starts the server once on a free port and points the app (AddressApi) at it. */
    public static synchronized void startForApp() throws IOException {
        // Tests in another Robolectric sandbox may have pointed the app at their own server.
        if (forApp == null) forApp = new StubServer(0);
        System.setProperty("aiyaya.host", forApp.web + API);
        System.setProperty("aiyaya.web", forApp.web);
    }

    /** The SMS inbox: the valid code last sent to phone by the server started with startForApp. */
    public static String smsCode(String phone) {
        return forApp == null ? null : forApp.store.code(phone);
    }

    /** The videos kept by the server started with startForApp (where another user's video comes in). */
    public static List<Object> videos() {
        return forApp == null ? null : forApp.store.seed.getJSONArray("videos");
    }

    /** The feedback kept by the server started with startForApp, oldest first. */
    public static List<Object> feedback() {
        return forApp == null ? null : forApp.store.seed.getJSONArray("feedbacks");
    }

    /** The reports kept by the server started with startForApp, oldest first. */
    public static List<Object> reports() {
        return forApp == null ? null : forApp.store.seed.getJSONArray("reports");
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-server] listening on " + s.web + " (API " + s.web + API + ")");
        System.out.println("[stub-server] point the app at it: -Daiyaya.host=" + s.web + API + " -Daiyaya.web=" + s.web);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (oss.serve(ex)) return;
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            Map<String, String> p = new HashMap<>();
            parse(ex.getRequestURI().getRawQuery(), p);
            try (InputStream in = ex.getRequestBody()) {
                parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), p);
            }
            if (path.startsWith(API)) {
                JSONObject answer;
                synchronized (store) {
                    answer = api(path.substring(API.length()), p);
                }
                System.out.println("[stub-server] " + ex.getRequestMethod() + " " + path + " -> "
                        + (answer == null ? "404" : answer.get("status")));
                send(ex, answer == null ? 404 : 200, "application/json; charset=utf-8",
                        JSON.toJSONString(answer == null ? error("not found") : answer));
            } else if (path.startsWith("/app/") && page(path.substring(5)) != null) {
                send(ex, 200, "text/html; charset=utf-8", page(path.substring(5)));
            } else if (path.startsWith("/download/") && store.seed.getJSONArray("downloads").contains(path.substring(10))) {
                // A placeholder in place of the file: its name, then zeros up to 2 KB.
                byte[] file = new byte[2048], name = ("placeholder " + path.substring(10)).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(name, 0, file, 0, name.length);
                send(ex, 200, "application/octet-stream", file);
            } else if (path.startsWith("/qr/") && new InviteApi(this).qr(path) != null) {
                send(ex, 200, "image/png", new InviteApi(this).qr(path));
            } else if (path.startsWith("/video/") && new VideoApi(this).file(path) != null) {
                send(ex, 200, "video/mp4", new VideoApi(this).file(path));
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path));
            } else if (path.startsWith("/media/") && media(path) != null) {
                send(ex, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream", path.endsWith(".png") ? png(path) : media(path));
            } else {
                send(ex, 404, "application/json; charset=utf-8", JSON.toJSONString(error("not found")));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", JSON.toJSONString(error("server error")));
        }
    }

    /** A template's or a transition's file (/media/NAME), or null when none has it. */
    byte[] media(String path) {
        byte[] file = templates().media(path);
        return file != null ? file : new TransitionApi(this).media(path);
    }

    TemplateApi templates() {
        for (Api a : apis) if (a instanceof TemplateApi) return (TemplateApi) a;
        return null;
    }

    /** Answers an API path (after /kids/app/), or null when the stand-in doesn't serve it. */
    JSONObject api(String path, Map<String, String> p) {
        JSONObject seed = store.seed;
        switch (path) {
            case "system/time.json": {
                return ok(obj("serverTime", System.currentTimeMillis()));
            }
            case "system/startup.json": {
                JSONObject s = seed.getJSONObject("startup");
                JSONObject d = obj("serverTime", System.currentTimeMillis());
                d.put("SLOGEN", url(s.getString("SLOGEN")));
                d.put("hotRepairTime", s.getLongValue("hotRepairTime"));
                d.put("msgcount", String.valueOf(new MessageApi(this).unread(p)));
                if ("0".equals(p.get("opentype"))) d.put("ad", ads.ad());
                return ok(d);
            }
            case "system/config.json": {
                JSONObject d = new JSONObject(true);
                d.putAll(seed.getJSONObject("config"));
                oss.config(d);
                // isUpdate 1 tells the app its cached configuration (sent as code) is not the current one.
                d.put("isUpdate", d.getString("code").equals(p.get("code")) ? 0 : 1);
                return ok(d);
            }
            case "system/ad/startup.json": {
                JSONObject s = seed.getJSONObject("splash");
                JSONObject g = new JSONObject(true);
                for (Map.Entry<String, Object> e : s.getJSONObject("guide").entrySet()) {
                    g.put(e.getKey(), url((String) e.getValue()));
                }
                JSONObject d = obj("adpicture", url(s.getString("adpicture")));
                d.put("guide", g);
                return ok(d);
            }
            case "homepage/tab.json": {
                JSONObject t = seed.getJSONObject("tabs");
                JSONObject d = obj("index", t.getString("index"));
                d.put("tablist", t.getJSONArray("tablist").stream().map(o -> {
                    JSONObject tab = new JSONObject(true);
                    tab.putAll((JSONObject) o);
                    tab.put("catepic", url(tab.getString("catepic")));
                    tab.put("darkpic", url(tab.getString("darkpic")));
                    return tab;
                }).toArray());
                return ok(d);
            }
            case "homepage/hrecommend.json": {
                // Most watched first; type 0 is a refresh (page 1), 1 loads the page after the last one given.
                int page = "1".equals(p.get("type")) ? store.recommendPage + 1 : 1;
                List<JSONObject> all = store.list("videos");
                all.sort(Comparator.comparingInt((JSONObject v) -> v.getIntValue("playcount")).reversed());
                List<JSONObject> items = Store.page(all, page, RECOMMEND_PAGE);
                if (!items.isEmpty()) store.recommendPage = page;
                JSONObject d = obj("pagesize", String.valueOf(page));
                d.put("advertisementID", 0);
                d.put("list", items.stream().map(v -> videoItem(v, p)).toArray());
                return ok(d);
            }
            case "homepage/hcity.json": {
                // Videos with a place, newest first, each with its distance from lng/lat; videoid, the
                // top of the first page, keeps later pages on the list first shown (a first page is new).
                long top = num(p.get("currentPage"), 1) > 1 ? (long) num(p.get("videoid"), 0) : 0;
                List<JSONObject> near = store.list("videos").stream().filter(v -> v.containsKey("lat")
                        && (top <= 0 || v.getLongValue("videoid") <= top)).collect(Collectors.toList());
                near.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("publishdate")).reversed());
                List<JSONObject> items = Store.page(near, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8));
                return ok(obj("list", items.stream().map(v -> videoItem(v, p)).toArray()));
            }
            case "hactivity/list.json": {
                // Activities of the type asked, each with the number of videos made for it.
                List<JSONObject> acts = store.list("activities").stream()
                        .filter(a -> a.getString("activitytype").equals(p.getOrDefault("activitytype", "1")))
                        .collect(Collectors.toList());
                List<JSONObject> videos = store.list("videos");
                return ok(obj("list", Store.page(acts, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(a -> {
                    JSONObject d = new JSONObject(true);
                    d.putAll(a);
                    d.put("activitycover", url(a.getString("activitycover")));
                    d.put("activitynum", String.valueOf(videos.stream().filter(v -> v.getIntValue("activityid") == a.getIntValue("activityid")).count()));
                    d.put("banner", obj("adpicture", url(a.getString("activitycover"))));
                    return d;
                }).toArray()));
            }
            case "live/list.json": {
                // Live rooms, those on air first; livestate 3 on air, 1 not started, 2 paused, 0 ended.
                List<JSONObject> rooms = store.list("lives");
                String order = "3120";
                rooms.sort(Comparator.comparingInt((JSONObject r) -> order.indexOf(r.getString("livestate"))));
                return ok(obj("list", Store.page(rooms, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(r -> {
                    JSONObject u = store.userById(r.getString("userid"));
                    JSONObject d = new JSONObject(true);
                    for (String k : new String[]{"liveroomid", "livetitle", "userid", "livestate"}) d.put(k, r.getString(k));
                    d.put("livecover", url(r.getString("livecover")));
                    d.put("usernick", u.getString("usernick"));
                    d.put("userpic", url(u.getString("userpic")));
                    d.put("statetext", new String[]{"已结束", "未开始", "休息中", "直播中"}[r.getIntValue("livestate")]);
                    d.put("viewtext", r.getIntValue("viewers") + "人观看");
                    return d;
                }).toArray()));
            }
            case "common/smscode.json": {
                String phone = p.get("phone");
                if (!isPhone(phone)) return withData(error("请输入正确的手机号"));
                if (("2".equals(p.get("smstype")) || "9".equals(p.get("smstype"))) && store.user(phone) == null) {
                    return withData(error("该手机号未注册"));
                }
                store.issueCode(phone);
                return withData(message(ok(null), "验证码已发送"));
            }
            case "register/check.json": {
                String phone = p.get("phone");
                if (!isPhone(phone)) return error("请输入正确的手机号");
                if (store.user(phone) != null) return error("该手机号已注册");
                if (isEmpty(p.get("password"))) return error("请输入密码");
                return message(ok(null), "可以注册");
            }
            case "register/submit.json": {
                String phone = p.get("phone");
                if (!isPhone(phone)) return error("请输入正确的手机号");
                if (store.user(phone) != null) return error("该手机号已注册");
                if (isEmpty(p.get("password"))) return error("请输入密码");
                if (!store.checkCode(phone, p.get("code"), true)) return error("验证码错误");
                JSONObject u = store.register(phone, p.get("password"), p.get("deviceid"));
                return message(ok(loginData(u, "1")), "注册成功");
            }
            case "user/mobilelogin.json": {
                String phone = p.get("phone");
                JSONObject u = store.user(phone);
                if ("1".equals(p.get("mode")) || isEmpty(p.get("password"))) {
                    // Login with an SMS code; a number not yet registered gets an account (isreg 1).
                    if (!store.checkCode(phone, p.get("code"), true)) return error("验证码错误");
                    String isreg = u == null ? "1" : "0";
                    if (u == null) u = store.register(phone, "", p.get("deviceid"));
                    return message(ok(loginData(u, isreg)), "登录成功");
                }
                if (u == null) return error("该手机号未注册");
                if (!p.get("password").equals(u.getString("password"))) return error("密码错误");
                return message(ok(loginData(u, "0")), "登录成功");
            }
            case "user/pwd/check.json": {
                if (store.user(p.get("phone")) == null) return error("该手机号未注册");
                if (!store.checkCode(p.get("phone"), p.get("code"), false)) return error("验证码错误");
                return message(ok(null), "验证通过");
            }
            case "user/pwd/alter.json": {
                JSONObject u = store.user(p.get("phone"));
                if (u == null) return error("该手机号未注册");
                if (isEmpty(p.get("password"))) return error("请输入新密码");
                if (!store.checkCode(p.get("phone"), p.get("code"), true)) return error("验证码错误");
                u.put("password", p.get("password"));
                return message(ok(null), "密码已修改");
            }
            case "user/info.json": {
                JSONObject u = store.userByToken(p.get("logintoken"));
                if (u == null) return status(999, "登录超时，请重新登录");
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"userid", "usernick", "userpic", "usermobile", "usernumber",
                        "userlevel", "signature", "userdescription", "userpoints"}) {
                    d.put(k, k.equals("userpic") ? url(u.getString(k)) : u.getString(k));
                }
                d.put("grade", u.getString("userlevel"));
                // The level, and the points still wanted for the next one (seed "levelPoints": the points of each level).
                int level = u.getIntValue("userlevel");
                List<Integer> levels = seed.getJSONArray("levelPoints").toJavaList(Integer.class);
                d.put("calllevel", String.valueOf(level));
                d.put("tip", level < levels.size() ? "再获得" + Math.max(0, levels.get(level) - u.getIntValue("userpoints"))
                        + "积分即可升级到Lv." + (level + 1) : "已是最高等级");
                d.put("usertype", u.containsKey("usertype") ? u.getString("usertype") : "1");
                d.put("attentioncount", String.valueOf(store.countFollows("from", u.getString("userid"))));
                d.put("fanscount", String.valueOf(store.countFollows("to", u.getString("userid"))));
                // vipstatus 0 is a VIP (MineActivity shows the badge), else the button to open it.
                boolean vip = VipApi.isVip(u);
                d.put("vipstatus", vip ? "0" : "1");
                d.put("viptext", "开通会员");
                d.put("showexpire", vip ? "0" : "1");
                d.put("expiretext", vip ? "会员*有效期至" + u.getString("vipexpire") : "");
                d.put("textcolor", "#FB7299");
                d.put("invitefreeqrcode", web + "/qr/free/" + u.getString("usernumber") + ".png");
                d.put("invitepayqrcode", web + "/qr/invite/" + u.getString("usernumber") + ".png");
                d.put("qrcodetip", web + "/app/invite_tip.html");
                String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
                d.put("usersign", obj("signstatus", today.equals(u.getString("signdate")) ? "0" : "1"));
                return message(ok(d), "");
            }
            case "user/edit.json":
            case "user/update.json": {
                JSONObject u = store.userByToken(p.get("logintoken"));
                if (u == null) return status(999, "登录超时，请重新登录");
                if (p.containsKey("usernick") && isEmpty(p.get("usernick").trim())) return error("昵称不能为空");
                for (String k : new String[]{"usernick", "usersex", "userpic", "userbirthday", "signature", "userdescription"}) {
                    if (p.containsKey(k)) u.put(k, p.get(k));
                }
                return message(ok(obj("usernick", u.getString("usernick"))), "修改成功");
            }
            case "user/logout.json": {
                return store.logout(p.get("logintoken")) ? message(ok(null), "已退出登录") : error("未登录");
            }
            case "common/manageWeb/loginInfo.json": {
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("用户不存在");
                u.put("lon", p.get("lon"));
                u.put("dim", p.get("dim"));
                return ok(null);
            }
            case "common/manageWeb/phoneAndDevice.json": {
                // The app sends the device id as mobilenum and the phone number as phonenum.
                JSONObject u = store.user(p.get("phonenum"));
                if (u == null) return error("该手机号未注册");
                u.put("deviceid", p.get("mobilenum"));
                return ok(null);
            }
            default:
                for (Api a : apis) {
                    JSONObject answer = a.api(path, p);
                    if (answer != null) return answer;
                }
                return null;
        }
    }

    /** LoginBean.data for u with a new session token. */
    JSONObject loginData(JSONObject u, String isreg) {
        JSONObject d = new JSONObject(true);
        for (String k : new String[]{"userid", "usermobile", "usernick", "userpic", "usersex", "userbirthday",
                "signature", "usernumber", "userlevel", "userstatus", "userispush", "userregisttime"}) {
            d.put(k, k.equals("userpic") ? url(u.getString(k)) : u.getString(k));
        }
        d.put("isreg", isreg);
        d.put("logintoken", store.login(u));
        return d;
    }

    /** A seed video as a VideoTypeListBean list item: its author, its distance from lng/lat when
     *  both are given (km), and no like or follow (the home lists are asked without a login). */
    JSONObject videoItem(JSONObject v, Map<String, String> p) {
        JSONObject d = new JSONObject(true);
        d.putAll(v);
        d.remove("lng");
        d.remove("lat");
        JSONObject u = store.userById(v.getString("userid"));
        d.put("videopic", url(v.getString("videopic")));
        d.put("usernick", u.getString("usernick"));
        d.put("userpic", url(u.getString("userpic")));
        d.put("userlevel", u.getString("userlevel"));
        d.put("likeflag", "1");
        d.put("uaflag", "0");
        if (v.containsKey("lat") && p.containsKey("lat") && p.containsKey("lng")) {
            double la1 = Math.toRadians(v.getDoubleValue("lat")), la2 = Math.toRadians(num(p.get("lat"), 0));
            double dlo = Math.toRadians(v.getDoubleValue("lng") - num(p.get("lng"), 0));
            double km = 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dlo)));
            d.put("distance", String.format("%.1fkm", km));
        }
        return d;
    }

    String page(String name) {
        JSONObject pg = store.seed.getJSONObject("pages").getJSONObject(name);
        if (pg == null) return null;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + pg.getString("title")
                + "</title></head><body><h1>" + pg.getString("title") + "</h1><p>" + pg.getString("text")
                + "</p></body></html>";
    }

    /** A plain placeholder: one solid square, its colour taken from the name. */
    static byte[] png(String path) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.9f);
        for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Seed paths of images ("/img/...") as full addresses on this server. */
    String url(String value) {
        return value != null && value.startsWith("/") ? web + value : value;
    }

    static JSONObject obj(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    static JSONObject status(int status, String message) {
        JSONObject o = obj("status", status);
        o.put("message", message);
        return o;
    }

    static JSONObject ok(Object data) {
        JSONObject o = obj("status", 1);
        if (data != null) o.put("data", data);
        return o;
    }

    static JSONObject error(String message) {
        return status(0, message);
    }

    static JSONObject message(JSONObject o, String message) {
        o.put("message", message);
        return o;
    }

    /** Some screens read the message of an SMS answer from data.message. */
    static JSONObject withData(JSONObject o) {
        o.put("data", obj("message", o.getString("message")));
        return o;
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The number in s, or otherwise when s is missing or no number. */
    static double num(String s, double otherwise) {
        try {
            return s == null ? otherwise : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                    kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
    }

    static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
