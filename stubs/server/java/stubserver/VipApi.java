// Server stand-in (stubs/server): the endpoints of the VIP year card: the card on sale
// (pay/goods/card.json), buying it with the minute coins of the wallet (pay/virtual/yearcard.json)
// and opening it with another user's invite code (pay/virtual/invitation.json). A user is VIP
// until the date in vipexpire; an invite code is the inviter's usernumber and each user may use
// one. Paying the card in money goes through the wallet's orders, which stay unpaid.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.ok;

class VipApi implements StubServer.Api {
    private final StubServer server;

    VipApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject card = store.seed.getJSONObject("vipCard");
        switch (path) {
            case "pay/goods/card.json": {
                // VipFreeBean: the year card, its prices and the caller's minute coins.
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                JSONObject d = new JSONObject(true);
                d.putAll(card);
                String fzb = WalletApi.wallet(store, u).getString("fzb");
                d.put("fzb", fzb);
                d.put("fzbtext", fzb + "yaya豆");
                d.put("rmbtext", "¥" + card.getString("rmb"));
                d.put("yydtext", card.getString("yyd") + "yaya豆");
                return ok(d);
            }
            case "pay/virtual/yearcard.json": {
                // Paid from the wallet at the card's own price; not enough coins is refused.
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                if (!card.getString("goodsid").equals(p.get("goodsid"))) return error("商品不存在");
                JSONObject w = WalletApi.wallet(store, u);
                double price = num(card.getString("yyd"), 0), fzb = num(w.getString("fzb"), 0);
                if (fzb < price) return error("yaya豆余额不足，请先充值");
                w.put("fzb", String.valueOf((long) (fzb - price)));
                openYear(u);
                return message(ok(null), "年卡开通成功");
            }
            case "pay/virtual/invitation.json": {
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                String code = p.getOrDefault("code", "").trim();
                if (code.isEmpty()) return error("请输入邀请码");
                JSONObject inviter = store.users().stream().filter(x -> code.equals(x.getString("usernumber")))
                        .findFirst().orElse(null);
                if (inviter == null) return error("邀请码无效");
                if (inviter == u) return error("不能使用自己的邀请码");
                if (store.list("invites").stream().anyMatch(i -> u.getString("userid").equals(i.getString("userid")))) {
                    return error("您已使用过邀请码");
                }
                JSONObject invite = new JSONObject(true);
                invite.put("inviterid", inviter.getString("userid"));
                invite.put("userid", u.getString("userid"));
                invite.put("time", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
                store.seed.getJSONArray("invites").add(invite);
                openYear(u);
                return message(ok(null), "年卡开通成功");
            }
            default:
                return null;
        }
    }

    /** Whether u is VIP today. */
    static boolean isVip(JSONObject u) {
        String until = u == null ? null : u.getString("vipexpire");
        return until != null && !until.isEmpty() && !LocalDate.parse(until).isBefore(LocalDate.now());
    }

    /** Makes u VIP for a year more, from today or from the end of the VIP time it has. */
    private static void openYear(JSONObject u) {
        LocalDate from = isVip(u) ? LocalDate.parse(u.getString("vipexpire")) : LocalDate.now();
        u.put("vipexpire", from.plusYears(1).toString());
    }
}
