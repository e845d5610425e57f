// Server stand-in (stubs/server): the endpoints of rewarding a video and of the reward rankings. No
// payment service reaches this stand-in, so a reward order stays unpaid and never counts in a ranking;
// a gift (加钟) paid with minute coins does, as the author's star diamonds.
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
import static stubserver.StubServer.status;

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
                JSONObject v = store.video(p.get("videoid"));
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
            case "pay/goods/zaz.json": {
                // ZhongListBean: the gifts, the caller's minute coins and the first givers to the user (otherid).
                String to = p.get("otherid");
                if (store.userById(to) == null) return error("用户不存在");
                JSONObject u = WalletApi.caller(store, p);
                JSONObject d = obj("fzb", u == null ? "0" : WalletApi.wallet(store, u).getString("fzb"));
                d.put("goodslist", WalletApi.goods(server, "rewardGoods"));
                long givers = store.list("profits").stream().filter(r -> r.getString("touserid").equals(to)).map(r -> r.getString("userid")).distinct().count();
                d.put("tip", "已有<font color='#ff6600'>" + givers + "</font>人为TA加钟");
                d.put("userlist", rank(r -> r.getString("touserid").equals(to), Map.of("pageSize", "3")).getJSONObject("data").get("list"));
                return ok(d);
            }
            case "pay/virtual/rewardfzbtovideo.json": {
                // A gift to a video, priced by the server: the gift's price times num leaves the caller's minute
                // coins and goes to the video's author as star diamonds, a profit record the rankings read.
                JSONObject u = WalletApi.caller(store, p);
                if (u == null) return error("请先登录");
                JSONObject v = store.video(p.get("videoid"));
                if (v == null) return error("视频不存在");
                JSONObject g = store.list("rewardGoods").stream().filter(x -> x.getString("goodsid").equals(p.get("goodsid"))).findFirst().orElse(null);
                if (g == null) return error("礼物不存在");
                int number = (int) num(p.get("num"), 0), cost = g.getIntValue("price") * number;
                if (number < 1) return error("请选择加钟数量");
                JSONObject w = WalletApi.wallet(store, u);
                if (w.getIntValue("fzb") < cost) return status(2, "余额不足，请先充值");
                w.put("fzb", String.valueOf(w.getIntValue("fzb") - cost));
                JSONObject author = WalletApi.wallet(store, store.userById(v.getString("userid")));
                author.put("zaz", String.valueOf(author.getIntValue("zaz") + cost));
                JSONObject r = obj("touserid", v.getString("userid"));
                r.put("userid", u.getString("userid"));
                r.put("incometype", 1);
                r.put("num", String.valueOf(cost));
                r.put("remark", "打赏了你的作品");
                r.put("recordtime", MaterialApi.now());
                r.put("videoid", v.getIntValue("videoid"));
                store.seed.getJSONArray("profits").add(r);
                return message(ok(obj("fzb", w.getString("fzb"))), "打赏成功");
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
