// Server stand-in (stubs/server): the endpoints of gift cards and the goods exchanged for points.
// A gift card is bought only by a paid order; no payment service reaches this stand-in, so an order
// made here stays unpaid (pay/order/query.json in WalletApi says so) and gives the buyer no card.
// An exchange takes the goods' points, set by the server, from the caller's points, or is refused.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class GiftCardApi implements StubServer.Api {
    /** Payment.mBuyType of a gift card order (pay/payment/*.json type). */
    static final String BUY_GIFT_CARD = "5";

    private final StubServer server;
    private int nextOrder = 1;

    GiftCardApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "pay/goods/gcard.json": {
                // GiftCardBean: a page of the gift cards on sale and the rules.
                JSONObject d = obj("rules", store.seed.getString("giftCardRules"));
                d.put("list", page(store.list("giftCardGoods"), p).stream().map(g -> {
                    JSONObject item = obj("goodsid", g.getString("goodsid"));
                    item.put("goodsname", g.getString("goodsname"));
                    item.put("goodspic", server.url(g.getString("goodspic")));
                    return item;
                }).toArray());
                return ok(d);
            }
            case "pay/goods/gcard/detail.json": {
                // GiftCardDetailBean.
                JSONObject g = card(p.get("goodsid"));
                if (g == null) return error("礼品卡不存在");
                JSONObject d = new JSONObject(true);
                d.putAll(g);
                d.put("goodspic", server.url(g.getString("goodspic")));
                d.put("pricetext", "¥" + g.getString("goodsprice"));
                d.put("rules", store.seed.getString("giftCardRules"));
                return ok(d);
            }
            case "pay/payment/alipay.json":
            case "pay/payment/wxpay.json": {
                // Gift card orders only (type 5 for one of the cards; other orders are WalletApi's):
                // a new unpaid order of num cards at the server's price.
                JSONObject g = card(p.get("goodsid"));
                if (!BUY_GIFT_CARD.equals(p.get("type")) || g == null) return null;
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("请先登录");
                int n = (int) num(p.get("num"), 0);
                if (n < 1 || n > 99) return error("购买数量不正确");
                String total = String.valueOf(n * num(g.getString("goodsprice"), 0));
                boolean ali = path.endsWith("alipay.json");
                String orderno = String.format("G%d%04d", System.currentTimeMillis(), nextOrder++);
                JSONObject order = obj("orderno", orderno);
                order.put("userid", u.getString("userid"));
                order.put("goodsid", g.getString("goodsid"));
                order.put("num", String.valueOf(n));
                order.put("price", total);
                order.put("paytype", ali ? "1" : "0");
                order.put("paid", false);
                store.seed.getJSONArray("orders").add(order);
                JSONObject d = obj("orderno", orderno);
                if (ali) {
                    d.put("orderString", "out_trade_no=" + orderno + "&total_amount=" + total
                            + "&subject=" + g.getString("goodsname"));
                } else {
                    d.put("prepayid", orderno);
                    d.put("noncestr", Long.toHexString(System.nanoTime()));
                    d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    d.put("packageValue", "Sign=WXPay");
                }
                return message(ok(d), "下单成功");
            }
            case "user/gcard/list.json": {
                // MineGiftCardBean: the caller's cards (these requests name no user: the newest login).
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                List<JSONObject> mine = store.list("giftCards").stream()
                        .filter(c -> c.getString("userid").equals(u.getString("userid"))).collect(Collectors.toList());
                JSONObject d = obj("rules", store.seed.getString("giftCardRules"));
                d.put("list", page(mine, p).stream().map(this::mine).toArray());
                return ok(d);
            }
            case "user/gcard/detail.json": {
                // MineGiftCardDetailBean: one card of the caller.
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                JSONObject c = store.list("giftCards").stream().filter(x -> x.getString("gcid").equals(p.get("gcid"))
                        && x.getString("userid").equals(u.getString("userid"))).findFirst().orElse(null);
                if (c == null) return error("礼品卡不存在");
                JSONObject d = mine(c);
                d.put("qrcode", c.getString("gcnumber"));
                d.put("gccontent", card(c.getString("goodsid")).getString("content"));
                d.put("phonetext", "0".equals(c.getString("gcstatus")) ? "" : "使用手机：" + c.getString("usedphone"));
                d.put("rules", store.seed.getString("giftCardRules"));
                return ok(d);
            }
            case "pay/goods/points.json": {
                // PayGoodsPointsBean: the caller's points and a page of the goods.
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                JSONObject d = obj("userpoints", u.getString("userpoints"));
                d.put("list", page(store.list("pointsGoods"), p).stream().map(g -> {
                    JSONObject item = new JSONObject(true);
                    item.putAll(g);
                    item.put("goodspic", server.url(g.getString("goodspic")));
                    item.put("pointstext", g.getString("goodspoints") + "积分");
                    return item;
                }).toArray());
                return ok(d);
            }
            case "pay/points.json": {
                // ExchangePointsBean: the goods' points, as the server holds them, leave the caller's
                // points; refused when they don't suffice.
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                JSONObject g = store.list("pointsGoods").stream().filter(x -> x.getString("goodsid").equals(p.get("goodsid")))
                        .findFirst().orElse(null);
                if (g == null) return error("商品不存在");
                if (!"0".equals(g.getString("isreal")) && (StubServer.isEmpty(p.get("phone"))
                        || StubServer.isEmpty(p.get("name")) || StubServer.isEmpty(p.get("address")))) {
                    return error("请填写收货人、手机号和地址");
                }
                int have = u.getIntValue("userpoints"), cost = g.getIntValue("goodspoints");
                if (have < cost) return error("积分不足");
                u.put("userpoints", String.valueOf(have - cost));
                JSONObject x = obj("userid", u.getString("userid"));
                x.put("goodsid", g.getString("goodsid"));
                x.put("points", String.valueOf(cost));
                for (String k : new String[]{"phone", "name", "address"}) x.put(k, p.get(k));
                store.seed.getJSONArray("exchanges").add(x);
                return message(ok(null), "兑换成功");
            }
            default:
                return null;
        }
    }

    private JSONObject card(String goodsid) {
        return server.store.list("giftCardGoods").stream().filter(g -> g.getString("goodsid").equals(goodsid))
                .findFirst().orElse(null);
    }

    /** A card of a user as MineGiftCardBean.ListBean; gcstatus 0 is not used yet. */
    private JSONObject mine(JSONObject c) {
        JSONObject g = card(c.getString("goodsid"));
        JSONObject d = obj("gcid", c.getString("gcid"));
        d.put("gcname", g.getString("goodsname"));
        d.put("gcimage", server.url(g.getString("goodspic")));
        d.put("gcnumber", c.getString("gcnumber"));
        d.put("gcstatus", c.getString("gcstatus"));
        d.put("usedtext", "0".equals(c.getString("gcstatus")) ? "未使用" : "已使用");
        return d;
    }

    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        return Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8));
    }
}
