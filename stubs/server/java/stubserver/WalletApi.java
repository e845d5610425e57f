// Server stand-in (stubs/server): the endpoints of the wallet: balance, recharge goods, recharge
// orders (and orders of the VIP year card, type 3, and of material amounts, type 2) and their query, the profit records. No payment service reaches this stand-in, so an order stays unpaid and
// never adds to a balance.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class WalletApi implements StubServer.Api {
    private final StubServer server;
    private int nextOrder = 1;

    WalletApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "user/account/info.json": {
                // MyWalletBean: the minute coins (fzb) and star diamonds (zaz) of the caller.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                JSONObject w = wallet(u);
                JSONObject d = obj("fzbsum", w.getString("fzb"));
                d.put("zazsum", w.getString("zaz"));
                d.put("tip", store.seed.getString("walletTip"));
                return ok(d);
            }
            case "pay/goods/fzb.json": {
                // FZBListBean: the caller's minute coins and the recharge goods.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                JSONObject d = obj("tip", store.seed.getString("walletTip"));
                d.put("fzb", wallet(u).getString("fzb"));
                d.put("goodslist", goods());
                return ok(d);
            }
            case "live/account/getRechargeCategory.json": {
                // RechargeBean: the same recharge goods with the user's minute coins and number.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                JSONObject d = obj("fzbsum", wallet(u).getString("fzb"));
                d.put("usernumber", u.getString("usernumber"));
                d.put("list", goods());
                return ok(d);
            }
            case "pay/payment/alipay.json":
            case "pay/payment/wxpay.json": {
                // A new unpaid order for one of the goods, priced by the server, not by the request.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                JSONObject card = store.seed.getJSONObject("vipCard");
                JSONObject g = "3".equals(p.get("type")) ? (card.getString("goodsid").equals(p.get("goodsid")) ? card : null)
                        : store.list("2".equals(p.get("type")) ? "editSumGoods" : "rechargeGoods").stream()
                        .filter(x -> x.getString("goodsid").equals(p.get("goodsid"))).findFirst().orElse(null);
                if (g == null) return error("商品不存在");
                String price = g.getString(g == card ? "rmb" : "price");
                boolean ali = path.endsWith("alipay.json");
                String orderno = String.format("R%d%04d", System.currentTimeMillis(), nextOrder++);
                JSONObject order = obj("orderno", orderno);
                order.put("userid", u.getString("userid"));
                order.put("goodsid", g.getString("goodsid"));
                order.put("price", price);
                order.put("number", g.getString("number"));
                order.put("paytype", ali ? "1" : "0");
                order.put("paid", false);
                store.seed.getJSONArray("orders").add(order);
                JSONObject d = obj("orderno", orderno);
                if (ali) {
                    d.put("orderString", "out_trade_no=" + orderno + "&total_amount=" + price
                            + "&subject=" + g.getString("goodsname"));
                } else {
                    d.put("prepayid", orderno);
                    d.put("noncestr", Long.toHexString(System.nanoTime()));
                    d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    d.put("packageValue", "Sign=WXPay");
                }
                return message(ok(d), "下单成功");
            }
            case "pay/order/query.json": {
                // OrderInfoBean: status 1 only for a paid order of the caller.
                JSONObject u = caller(p);
                if (u == null) return error("请先登录");
                JSONObject order = store.list("orders").stream()
                        .filter(o -> o.getString("orderno").equals(p.get("orderno"))
                                && o.getString("userid").equals(u.getString("userid")))
                        .findFirst().orElse(null);
                if (order == null) return error("订单不存在");
                return order.getBooleanValue("paid") ? message(ok(null), "充值成功") : error("订单未支付");
            }
            case "user/account/irecord.json": {
                // MyIncomeRecordBean: the star diamonds others gave the user asked for, newest first.
                String to = p.get("userid");
                if (store.userById(to) == null) return error("用户不存在");
                List<JSONObject> mine = store.list("profits").stream()
                        .filter(r -> r.getString("touserid").equals(to)).collect(Collectors.toList());
                mine.sort(Comparator.comparing((JSONObject r) -> r.getString("recordtime")).reversed());
                return ok(obj("list", Store.page(mine, (int) StubServer.num(p.get("currentPage"), 1),
                        (int) StubServer.num(p.get("pageSize"), 8)).stream().map(r -> {
                    JSONObject from = store.userById(r.getString("userid"));
                    JSONObject d = new JSONObject(true);
                    d.putAll(r);
                    d.put("usernick", from.getString("usernick"));
                    d.put("userpic", server.url(from.getString("userpic")));
                    store.list("videos").stream().filter(v -> v.getString("videoid").equals(r.getString("videoid")))
                            .findFirst().ifPresent(v -> d.put("videopic", server.url(v.getString("videopic"))));
                    return d;
                }).toArray()));
            }
            default:
                return null;
        }
    }

    /** The user a request is made for: its login token, else its userid, else (requests the app
     *  sends with no user at all) the user of the newest session. */
    private JSONObject caller(Map<String, String> p) {
        return caller(server.store, p);
    }

    static JSONObject caller(Store store, Map<String, String> p) {
        if (p.containsKey("logintoken")) return store.userByToken(p.get("logintoken"));
        if (p.containsKey("userid")) return store.userById(p.get("userid"));
        return store.userByToken(store.lastToken);
    }

    /** The recharge goods as GoodsListBean items. */
    private Object[] goods() {
        return goods(server, "rechargeGoods");
    }

    /** The goods of a seed list as GoodsListBean items. */
    static Object[] goods(StubServer server, String list) {
        return server.store.list(list).stream().map(g -> {
            JSONObject item = new JSONObject(true);
            item.putAll(g);
            item.put("goodspic", server.url(g.getString("goodspic")));
            return item;
        }).toArray();
    }

    private JSONObject wallet(JSONObject u) {
        return wallet(server.store, u);
    }

    /** The wallet of u, an empty one made on first use. */
    static JSONObject wallet(Store store, JSONObject u) {
        for (JSONObject w : store.list("wallets")) {
            if (w.getString("userid").equals(u.getString("userid"))) return w;
        }
        JSONObject w = obj("userid", u.getString("userid"));
        w.put("fzb", "0");
        w.put("zaz", "0");
        store.seed.getJSONArray("wallets").add(w);
        return w;
    }
}
