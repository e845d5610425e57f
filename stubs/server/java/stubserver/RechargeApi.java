// Server stand-in (stubs/server): the endpoints of the other recharge screens: minute coin
// recharges by amount (live/pay/zfbRechargeFzb.json, wxRechargeFzb.json) and their query
// (live/pay/getOrderInfo.json), the material recharge amounts (pay/goods/editSum.json; their
// orders are the wallet's pay/payment orders of type 2) and their query (video/pay/getOrderInfo.json).
// No payment service reaches this stand-in, so every order stays unpaid.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class RechargeApi implements StubServer.Api {
    private final StubServer server;
    private int nextOrder = 1;

    RechargeApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject u = p.containsKey("userid") ? store.userById(p.get("userid")) : store.userByToken(store.lastToken);
        switch (path) {
            case "live/pay/zfbRechargeFzb.json":
            case "live/pay/wxRechargeFzb.json": {
                // AliPayBean / WXPayBean: an unpaid order for the recharge goods of buyfzb coins at their own price.
                if (u == null) return error("请先登录");
                JSONObject g = store.list("rechargeGoods").stream().filter(x -> x.getString("number").equals(p.get("buyfzb"))
                        && num(x.getString("price"), -1) == num(p.get("payrmb"), -2)).findFirst().orElse(null);
                if (g == null) return error("充值金额有误");
                boolean ali = path.contains("zfb");
                String orderno = String.format("F%d%04d", System.currentTimeMillis(), nextOrder++);
                JSONObject order = obj("orderno", orderno);
                order.put("userid", u.getString("userid"));
                order.put("goodsid", g.getString("goodsid"));
                order.put("price", g.getString("price"));
                order.put("number", g.getString("number"));
                order.put("paytype", ali ? "1" : "0");
                order.put("time", System.currentTimeMillis());
                order.put("paid", false);
                store.seed.getJSONArray("orders").add(order);
                JSONObject d = obj("orderno", orderno);
                if (ali) {
                    d.put("orderString", "out_trade_no=" + orderno + "&total_amount=" + g.getString("price")
                            + "&subject=" + g.getString("goodsname"));
                } else {
                    d.put("prepayid", orderno);
                    d.put("noncestr", Long.toHexString(System.nanoTime()));
                    d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    d.put("packageValue", "Sign=WXPay");
                }
                return message(ok(d), "下单成功");
            }
            case "live/pay/getOrderInfo.json":
            case "video/pay/getOrderInfo.json": {
                // OrderInfoBean: status 1 only for a paid order of the user.
                if (u == null) return error("请先登录");
                JSONObject order = store.list("orders").stream().filter(o -> o.getString("orderno").equals(p.get("orderno"))
                        && o.getString("userid").equals(u.getString("userid"))).findFirst().orElse(null);
                if (order == null) return error("订单不存在");
                return order.getBooleanValue("paid") ? message(ok(null), "充值成功") : error("订单未支付");
            }
            case "pay/goods/editSum.json": {
                // EditSumListBean: the material recharge amounts.
                return ok(obj("goodslist", store.list("editSumGoods").toArray()));
            }
            default:
                return null;
        }
    }
}
