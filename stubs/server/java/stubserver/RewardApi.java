// Server stand-in (stubs/server): the endpoints of rewarding a video and of the reward rankings. No
// payment service reaches this stand-in, so a reward order stays unpaid and never counts in a ranking.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class RewardApi implements StubServer.Api {
    private final StubServer server;
    private int nextOrder = 1;

    RewardApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "video/pay/zfbRechargeFzb.json":
            case "video/pay/wechatReward.json": {
                // A new unpaid reward order of payrmb yuan for the video's author.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("请先登录");
                JSONObject v = store.list("videos").stream().filter(x -> x.getString("videoid").equals(p.get("videoid"))).findFirst().orElse(null);
                if (v == null) return error("视频不存在");
                double rmb = num(p.get("payrmb"), 0);
                if (rmb <= 0) return error("金额有误");
                String orderno = String.format("D%d%04d", System.currentTimeMillis(), nextOrder++);
                JSONObject order = obj("orderno", orderno);
                order.put("userid", u.getString("userid"));
                order.put("videoid", v.getString("videoid"));
                order.put("price", String.format("%.2f", rmb));
                order.put("paytype", path.contains("zfb") ? "1" : "0");
                order.put("paid", false);
                store.seed.getJSONArray("orders").add(order);
                JSONObject d = obj("orderno", orderno);
                if (path.contains("zfb")) {
                    d.put("orderString", "out_trade_no=" + orderno + "&total_amount=" + order.getString("price") + "&subject=打赏");
                } else {
                    d.put("prepayid", orderno);
                    d.put("noncestr", Long.toHexString(System.nanoTime()));
                    d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    d.put("packageValue", "Sign=WXPay");
                }
                return message(ok(d), "下单成功");
            }
            case "video/pay/getOrderInfo.json": {
                // OrderInfoBean: status 1 only for a paid reward order of the caller.
                JSONObject order = store.list("orders").stream().filter(o -> o.getString("orderno").equals(p.get("orderno"))
                        && o.getString("userid").equals(p.get("userid"))).findFirst().orElse(null);
                if (order == null) return error("订单不存在");
                return order.getBooleanValue("paid") ? message(ok(null), "打赏成功") : error("订单未支付");
            }
            case "live/account/getRewardRankList.json": {
                // The givers to one video, most given first (RewardListBean), with the caller's own row.
                String videoid = p.get("videoid");
                return rank(r -> r.getString("videoid").equals(videoid), p);
            }
            case "pay/virtual/rewardrank.json": {
                // The givers to one user (otherid) over all their works.
                String to = p.get("otherid");
                if (store.userById(to) == null) return error("用户不存在");
                return rank(r -> r.getString("touserid").equals(to), p);
            }
            default:
                return null;
        }
    }

    /** The givers of the profit records that match, ranked by the sum they gave, a page at a time. */
    private JSONObject rank(Predicate<JSONObject> which, Map<String, String> p) {
        Store store = server.store;
        Map<String, Double> sums = new LinkedHashMap<>();
        for (JSONObject r : store.list("profits")) {
            if (which.test(r)) sums.merge(r.getString("userid"), num(r.getString("num"), 0), Double::sum);
        }
        List<Map.Entry<String, Double>> ranked = new ArrayList<>(sums.entrySet());
        ranked.sort(Map.Entry.<String, Double>comparingByValue().reversed());
        List<JSONObject> rows = new ArrayList<>();
        for (int i = 0; i < ranked.size(); i++) {
            JSONObject u = store.userById(ranked.get(i).getKey());
            JSONObject row = obj("rownum", i + 1);
            row.put("userid", u.getIntValue("userid"));
            row.put("usernick", u.getString("usernick"));
            row.put("userpic", server.url(u.getString("userpic")));
            row.put("usertype", 1);
            row.put("money", String.format("%.2f", ranked.get(i).getValue()));
            row.put("updownflag", "0");
            rows.add(row);
        }
        JSONObject d = obj("list", Store.page(rows, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)));
        rows.stream().filter(r -> r.getString("userid").equals(p.get("userid"))).findFirst().ifPresent(r -> d.put("info", r));
        return ok(d);
    }
}
