// Server stand-in (stubs/server): the endpoints of the wallet's balances and records: the
// account (minute coins, money that can be withdrawn, all gains), the earnings and expenses
// (rewards given and received, courses bought), the recharges (paid recharge orders) and the
// withdrawals of the user asked for, a page at a time.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class WalletRecordApi implements StubServer.Api {
    private final StubServer server;

    WalletRecordApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject u = p.containsKey("logintoken") ? store.userByToken(p.get("logintoken"))
                : p.containsKey("userid") ? store.userById(p.get("userid")) : store.userByToken(store.lastToken);
        int page = (int) num(p.get("currentPage"), 1), size = (int) num(p.get("pageSize"), 8);
        switch (path) {
            case "live/account/getMyAccount.json": {
                // MyAccountBean; status 2 tells the screen its login is no longer valid.
                if (u == null) return StubServer.status(2, "登录已失效，请重新登录");
                JSONObject w = WalletApi.wallet(store, u);
                JSONObject d = obj("fzbsum", w.getString("fzb"));
                d.put("actualmoney", money(w, "money"));
                d.put("allgain", money(w, "allgain"));
                return ok(d);
            }
            case "live/account/getMyIncomeRecord.json":
            case "live/account/getMyConsumeRecord.json":
            case "user/account/erecord.json": {
                // MyIncomeRecordBean: rewards the user received (income) or gave (expense), newest first.
                if (u == null) return error("用户不存在");
                boolean income = path.endsWith("IncomeRecord.json");
                String id = u.getString("userid");
                List<JSONObject> rows = store.list("profits").stream()
                        .filter(r -> id.equals(r.getString(income ? "touserid" : "userid"))).collect(Collectors.toList());
                rows.sort(Comparator.comparing((JSONObject r) -> r.getString("recordtime")).reversed());
                return ok(obj("list", Store.page(rows, page, size).stream().map(r -> {
                    JSONObject other = store.userById(r.getString(income ? "userid" : "touserid"));
                    JSONObject d = new JSONObject(true);
                    d.putAll(r);
                    d.put(income ? "income" : "expend", r.getString("num"));
                    d.put("createtime", java.sql.Timestamp.valueOf(r.getString("recordtime") + ":00").getTime()); // when it was given
                    d.put("usernick", other.getString("usernick"));
                    d.put("tousernick", other.getString("usernick"));
                    d.put("userpic", server.url(other.getString("userpic")));
                    return d;
                }).toArray()));
            }
            case "user/account/cbrecord.json": {
                // RecordCourseBean: the courses of the user's paid orders.
                if (u == null) return error("用户不存在");
                return ok(obj("list", Store.page(paid(u, "courseid"), page, size).stream().map(o -> {
                    JSONObject c = store.list("courses").stream().filter(x -> x.getString("courseid").equals(o.getString("courseid")))
                            .findFirst().orElse(null);
                    JSONObject author = store.userById(c.getString("userid"));
                    JSONObject d = obj("courseid", c.getIntValue("courseid"));
                    d.put("coursepic", server.url(c.getString("coursepic")));
                    d.put("goods", c.getString("coursename"));
                    d.put("expand", "¥" + o.getString("price"));
                    d.put("isparent", c.getString("isparent") == null ? "0" : c.getString("isparent"));
                    d.put("recordtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(o.getLongValue("time"))));
                    d.put("userid", author.getIntValue("userid"));
                    d.put("userpic", server.url(author.getString("userpic")));
                    return d;
                }).toArray()));
            }
            case "live/account/getMyRechargeRecord.json":
            case "user/account/recharge.json":
            case "live/account/getWithdrawRecord.json": {
                // ChongZhiBean: the user's paid recharge orders, or withdrawals, newest first.
                if (u == null) return error("用户不存在");
                boolean recharge = !path.endsWith("WithdrawRecord.json");
                List<JSONObject> rows = recharge ? paid(u, "number") : store.list("withdraws").stream()
                        .filter(r -> u.getString("userid").equals(r.getString("userid"))).collect(Collectors.toList());
                rows.sort(Comparator.comparingLong((JSONObject r) -> r.getLongValue("time")).reversed());
                return ok(obj("list", Store.page(rows, page, size).stream().map(r -> {
                    JSONObject d = obj("time", r.getLongValue("time"));
                    d.put("fzb", recharge ? r.getString("number") : "0");
                    d.put("moneysum", recharge ? r.getString("price") : r.getString("money"));
                    return d;
                }).toArray()));
            }
            default:
                return null;
        }
    }

    /** The paid orders of u that carry the field (courseid: courses, number: recharges). */
    private List<JSONObject> paid(JSONObject u, String field) {
        return server.store.list("orders").stream().filter(o -> o.getBooleanValue("paid") && o.getString(field) != null
                && u.getString("userid").equals(o.getString("userid"))).collect(Collectors.toList());
    }

    /** An amount of money of wallet w, with two decimals. */
    static String money(JSONObject w, String key) {
        return String.format("%.2f", num(w.getString(key), 0));
    }
}
