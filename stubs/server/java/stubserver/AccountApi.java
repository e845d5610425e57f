// Server stand-in (stubs/server): the account endpoints beyond registration and the login forms:
// sign-in through a platform (QQ, WeChat, Weibo), binding and changing the phone, logging off.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.isPhone;
import static stubserver.StubServer.message;
import static stubserver.StubServer.ok;

class AccountApi implements StubServer.Api {
    private final StubServer server;

    AccountApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "common/MbUserper/threeLogin.json": {
                // The first sign-in of a platform's user (userlogintype, useropenid) makes an account
                // (isreg 1) with the platform's name and picture; the next ones log into it.
                String type = p.get("userlogintype"), openid = p.get("useropenid");
                if (isEmpty(type) || isEmpty(openid) || isEmpty(p.get("userweixintoken"))) return error("授权失败");
                JSONObject u = store.userByOpenid(type, openid);
                String isreg = u == null ? "1" : "0";
                if (u == null) {
                    u = store.register("", "", p.get("deviceid"));
                    u.put("logintype", type);
                    u.put("openid", openid);
                    if (!isEmpty(p.get("usernick"))) u.put("usernick", p.get("usernick"));
                    u.put("userpic", p.getOrDefault("userpic", ""));
                }
                return message(ok(server.loginData(u, isreg)), "登录成功");
            }
            case "user/bindphone.json": {
                // Binds phone, with the SMS code sent to it, to the account userid.
                JSONObject u = store.userById(p.get("userid"));
                String phone = p.get("phone");
                if (u == null) return error("请先登录");
                if (!isPhone(phone)) return error("请输入正确的手机号");
                if (store.user(phone) != null) return error("该手机号已绑定其他账号");
                if (!store.checkCode(phone, p.get("code"), true)) return error("验证码错误");
                u.put("usermobile", phone);
                return message(ok(null), "绑定成功");
            }
            case "smscode.json": {
                // The code for a new phone number (recnum) while changing the phone.
                if (!isPhone(p.get("recnum"))) return error("请输入正确的手机号");
                if (store.user(p.get("recnum")) != null) return error("该手机号已注册");
                store.issueCode(p.get("recnum"));
                return message(ok(null), "验证码已发送");
            }
            case "common/MbUserper/updatePhone.json": {
                // Moves the account userid, whose phone is oldphone, to newphone, with the code sent to newphone.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null || u != store.user(p.get("oldphone"))) return error("原手机号不正确");
                if (store.user(p.get("newphone")) != null) return error("该手机号已注册");
                if (!store.checkCode(p.get("newphone"), p.get("code"), true)) return error("验证码错误");
                u.put("usermobile", p.get("newphone"));
                return message(ok(null), "手机号已更换");
            }
            case "user/cancel.json": {
                // Logs off the account of phone with the SMS code sent to it: the account is gone.
                JSONObject u = store.user(p.get("phone"));
                if (u == null) return error("该手机号未注册");
                if (!store.checkCode(p.get("phone"), p.get("smscode"), true)) return error("验证码错误");
                store.remove(u);
                return message(ok(null), "账号已注销");
            }
            default:
                return null;
        }
    }
}
