// Server stand-in (stubs/server): the endpoints of withdrawing: whether the user has bound an
// Alipay account (live/account/readyWithdraw.json), binding and changing it (boundAliPay.json,
// updateBoundAliPay.json) and a withdrawal to it (insertWithdrawRecord.json), which needs the SMS
// code sent to the user's phone and takes the amount off the money the wallet can pay out.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class WithdrawApi implements StubServer.Api {
    /** The least amount of one withdrawal, in yuan. */
    static final int WITHDRAW_MIN = 10;

    private final StubServer server;

    WithdrawApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject u = p.containsKey("logintoken") ? store.userByToken(p.get("logintoken"))
                : p.containsKey("userid") ? store.userById(p.get("userid")) : store.userByToken(store.lastToken);
        if (!path.startsWith("live/account/")) return null;
        JSONObject w = u == null ? null : WalletApi.wallet(store, u);
        String bound = w == null ? "" : w.getString("alipayaccount") == null ? "" : w.getString("alipayaccount");
        switch (path.substring("live/account/".length())) {
            case "readyWithdraw.json": {
                // EncashPermissionBean: boundflag 1 with the account bound, else 0; the user's real name and ID
                // (empty for a user with none on file: the bind screen sends them on as they are).
                if (u == null) return error("请先登录");
                JSONObject d = obj("boundflag", bound.isEmpty() ? "0" : "1");
                d.put("operatorname", u.getOrDefault("realname", ""));
                d.put("operatorid", u.getOrDefault("idcard", ""));
                d.put("withdrawMin", String.valueOf(WITHDRAW_MIN));
                d.put("alipayaccount", bound);
                return ok(d);
            }
            case "boundAliPay.json":
            case "updateBoundAliPay.json": {
                if (u == null) return error("请先登录");
                String account = p.getOrDefault("alipayaccount", "").trim();
                if (account.isEmpty()) return error("请输入支付宝账号");
                boolean update = path.endsWith("updateBoundAliPay.json");
                if (update && bound.isEmpty()) return error("请先绑定支付宝");
                if (!update && !bound.isEmpty()) return error("已绑定支付宝账号");
                if (account.equals(bound)) return error("新账号与原账号相同");
                w.put("alipayaccount", account);
                return message(ok(null), update ? "修改成功" : "绑定成功");
            }
            case "insertWithdrawRecord.json": {
                if (u == null) return error("请先登录");
                if (bound.isEmpty()) return error("请先绑定支付宝");
                if (!bound.equals(p.get("alipayaccount"))) return error("支付宝账号与绑定的不一致");
                if (!store.checkCode(u.getString("usermobile"), p.get("code"), true)) return error("验证码错误");
                double money = num(p.get("money"), -1), have = num(w.getString("money"), 0);
                if (money < WITHDRAW_MIN) return error("最少提现" + WITHDRAW_MIN + "元");
                if (money > have) return error("可提现金额不足");
                w.put("money", String.format("%.2f", have - money));
                JSONObject r = obj("userid", u.getString("userid"));
                r.put("money", String.format("%.2f", money));
                r.put("alipayaccount", bound);
                r.put("time", System.currentTimeMillis());
                store.seed.getJSONArray("withdraws").add(r);
                return message(ok(null), "提现申请已提交");
            }
            default:
                return null;
        }
    }
}
