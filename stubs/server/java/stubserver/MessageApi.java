// Server stand-in (stubs/server): the endpoints of system messages, the daily sign-in and points.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class MessageApi implements StubServer.Api {
    private final StubServer server;

    MessageApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject info = store.seed.getJSONObject("signInfo");
        switch (path) {
            case "user/msg/list.json": {
                // SysMsgBean: the caller's messages of msgtype, newest first, a page at a time.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                List<JSONObject> mine = messages(u).stream()
                        .filter(m -> m.getString("msgtype").equals(p.getOrDefault("msgtype", "0")))
                        .sorted(Comparator.comparing((JSONObject m) -> m.getString("msgtime")).reversed())
                        .collect(Collectors.toList());
                return ok(obj("list", Store.page(mine, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(m -> {
                    JSONObject d = new JSONObject(true);
                    for (String k : new String[]{"msgid", "msgtitle", "msgtime", "isread"}) d.put(k, m.getString(k));
                    d.put("readtext", "1".equals(m.getString("isread")) ? "已读" : "未读");
                    return d;
                }).toArray()));
            }
            case "user/msg/detail.json": {
                // SysMsgDetailBean: one message of the caller, from the system sender; reading it marks it read.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                JSONObject m = messages(u).stream().filter(x -> x.getString("msgid").equals(p.get("msgid"))).findFirst().orElse(null);
                if (m == null) return error("消息不存在");
                m.put("isread", "1");
                JSONObject sender = store.seed.getJSONObject("msgSender");
                JSONObject d = new JSONObject(true);
                for (String k : new String[]{"msgtitle", "msgcontent", "msgtime"}) d.put(k, m.getString(k));
                d.put("usernick", sender.getString("usernick"));
                d.put("userpic", server.url(sender.getString("userpic")));
                return ok(d);
            }
            case "user/msg/del.json": {
                // flag 0 deletes the message msgid, flag 1 all the caller's messages.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                String id = u.getString("userid");
                boolean all = "1".equals(p.get("flag"));
                boolean removed = store.seed.getJSONArray("sysMessages").removeIf(o -> id.equals(((JSONObject) o).getString("userid"))
                        && (all || ((JSONObject) o).getString("msgid").equals(p.get("msgid"))));
                return removed || all ? message(ok(null), "删除成功") : error("消息不存在");
            }
            case "user/sign/signin.json": {
                // SigninBean: once a day; the day after the last sign-in continues the run, else it starts again.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                String today = day(0);
                if (today.equals(u.getString("signdate"))) return error("今天已经签到过了");
                int days = day(-1).equals(u.getString("signdate")) ? u.getIntValue("signdays") + 1 : 1;
                int points = signPoints(days);
                u.put("signdate", today);
                u.put("signdays", String.valueOf(days));
                u.put("userpoints", String.valueOf(u.getIntValue("userpoints") + points));
                JSONObject r = obj("userid", u.getString("userid"));
                r.put("recordbody", "每日签到");
                r.put("recordtype", "签到");
                r.put("points", points);
                r.put("recorddate", today);
                r.put("recordtime", new SimpleDateFormat("HH:mm:ss").format(new Date()));
                store.seed.getJSONArray("pointRecords").add(r);
                return message(ok(obj("signpoints", "+" + points + "积分")), "签到成功");
            }
            case "user/sign/detail.json": {
                // UserSignDetailBean: the caller's points and the seven days of the current run
                // (signstatus 0 signed), with the rule and the sharing picture's parts.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                boolean signedToday = day(0).equals(u.getString("signdate"));
                int days = signedToday || day(-1).equals(u.getString("signdate")) ? u.getIntValue("signdays") : 0;
                int shown = signedToday ? (days - 1) / 7 * 7 : days / 7 * 7;
                List<JSONObject> list = new ArrayList<>();
                for (int i = 1; i <= 7; i++) {
                    JSONObject s = obj("sort", i);
                    s.put("signstatus", shown + i <= days ? "0" : "1");
                    s.put("signpoints", String.valueOf(signPoints(shown + i)));
                    s.put("signdate", "第" + (shown + i) + "天");
                    list.add(s);
                }
                JSONObject d = new JSONObject(true);
                d.put("pointsrule", info.getString("pointsrule"));
                d.put("signtext", info.getString("signtext"));
                d.put("signqrcode", server.web + "/app/about.html");
                d.put("signbgimg", server.url(info.getString("signbgimg")));
                d.put("userpoints", u.getString("userpoints"));
                d.put("signcount", String.valueOf(days));
                d.put("pointstext", "我的积分：" + u.getString("userpoints"));
                d.put("signtips", signedToday ? "今日已签到，明天再来" : "今日还未签到");
                d.put("signlist", list);
                return ok(d);
            }
            case "user/points/detail.json": {
                // UserPointsCounterBean: points held, used, and earned this month.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                JSONObject d = obj("userpoints", u.getString("userpoints"));
                d.put("usedpoints", String.valueOf(-records(u, "2").stream().mapToInt(r -> r.getIntValue("points")).sum()));
                d.put("monthpoints", String.valueOf(records(u, "1").stream().mapToInt(r -> r.getIntValue("points")).sum()));
                return ok(d);
            }
            case "user/points/record.json": {
                // UserPointsRecordBean: flag 0 points earned, 1 earned this month, 2 used; newest first.
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                List<JSONObject> page = Store.page(records(u, p.getOrDefault("flag", "0")), (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8));
                return ok(obj("list", page.stream().map(r -> {
                    JSONObject d = new JSONObject(true);
                    for (String k : new String[]{"recordbody", "recordtype", "recorddate", "recordtime"}) d.put(k, r.getString(k));
                    int n = r.getIntValue("points");
                    d.put("numstext", (n > 0 ? "+" : "") + n);
                    return d;
                }).toArray()));
            }
            case "user/points/ranklist.json": {
                // RanklistBean: users by points earned this month (monthflag 1: last month);
                // indexme is the caller's place in the list, 0 when not in it (rankme then shows it).
                JSONObject u = caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                String month = "1".equals(p.get("monthflag")) ? month(-1) : month(0);
                Map<String, Integer> sums = store.list("pointRecords").stream()
                        .filter(r -> r.getIntValue("points") > 0 && r.getString("recorddate").startsWith(month))
                        .collect(Collectors.groupingBy(r -> r.getString("userid"), Collectors.summingInt(r -> r.getIntValue("points"))));
                List<String> ids = new ArrayList<>(sums.keySet());
                ids.sort(Comparator.comparing((String id) -> -sums.get(id)).thenComparing(id -> id));
                List<JSONObject> rank = new ArrayList<>();
                for (int i = 0; i < ids.size(); i++) rank.add(rankItem(ids.get(i), i + 1, sums.get(ids.get(i))));
                int me = ids.indexOf(u.getString("userid")) + 1;
                JSONObject d = obj("indexme", String.valueOf(me));
                d.put("rankme", me > 0 ? rank.get(me - 1) : rankItem(u.getString("userid"), 0, 0));
                d.put("ranktip", info.getString("ranktip"));
                d.put("rankprize", server.url(info.getString("rankprize")));
                d.put("ranklist", rank);
                return ok(d);
            }
            default:
                return null;
        }
    }

    /** The user a request is made for: its login token, else (requests the app sends with no
     *  user at all) the user of the newest session. */
    private JSONObject caller(Map<String, String> p) {
        Store store = server.store;
        return store.userByToken(p.containsKey("logintoken") ? p.get("logintoken") : store.lastToken);
    }

    /** How many of the caller's system messages are unread (the start-up's msgcount). */
    long unread(Map<String, String> p) {
        JSONObject u = caller(p);
        return u == null ? 0 : messages(u).stream().filter(m -> "0".equals(m.getString("isread"))).count();
    }

    private List<JSONObject> messages(JSONObject u) {
        return server.store.list("sysMessages").stream()
                .filter(m -> m.getString("userid").equals(u.getString("userid"))).collect(Collectors.toList());
    }

    /** The points records of u for flag (0 earned, 1 earned this month, 2 used: its exchanges
     *  of points for goods), newest first. */
    private List<JSONObject> records(JSONObject u, String flag) {
        String month = month(0);
        if ("2".equals(flag)) {
            List<JSONObject> used = server.store.list("exchanges").stream()
                    .filter(x -> x.getString("userid").equals(u.getString("userid"))).map(x -> {
                        JSONObject r = obj("points", -x.getIntValue("points"));
                        server.store.list("pointsGoods").stream().filter(g -> g.getString("goodsid").equals(x.getString("goodsid")))
                                .findFirst().ifPresent(g -> r.put("recordbody", "兑换" + g.getString("goodsname")));
                        r.put("recordtype", "兑换");
                        r.put("recorddate", "");
                        r.put("recordtime", "");
                        return r;
                    }).collect(Collectors.toList());
            java.util.Collections.reverse(used);
            return used;
        }
        return server.store.list("pointRecords").stream()
                .filter(r -> r.getString("userid").equals(u.getString("userid")))
                .filter(r -> r.getIntValue("points") > 0 && (!"1".equals(flag) || r.getString("recorddate").startsWith(month)))
                .sorted(Comparator.comparing((JSONObject r) -> r.getString("recorddate") + r.getString("recordtime")).reversed())
                .collect(Collectors.toList());
    }

    private JSONObject rankItem(String userid, int no, int points) {
        JSONObject u = server.store.userById(userid);
        JSONObject d = obj("userid", userid);
        d.put("rankno", no > 0 ? String.valueOf(no) : "未上榜");
        d.put("rankbody", u == null ? "" : u.getString("usernick"));
        d.put("rankpoints", String.valueOf(points));
        return d;
    }

    /** The points of day n (from 1) of a sign-in run: the seed's seven days, again from the first after them. */
    private int signPoints(int n) {
        List<Object> points = server.store.seed.getJSONArray("signPoints");
        return ((Number) points.get((n - 1) % points.size())).intValue();
    }

    private static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    private static String month(int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy-MM").format(c.getTime());
    }
}
