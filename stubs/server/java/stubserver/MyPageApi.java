// Server stand-in (stubs/server): the endpoints of the my page: my comments, my likes, and qualification (the
// name and ID number checked, then the request with the ID card photo kept in seed "authRequests";
// the user's usertype becomes 2, under review).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class MyPageApi implements StubServer.Api {
    private final StubServer server;

    MyPageApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "video/evaluate/mylist.json": {
                // MyCommentBean: the comments userid wrote, newest first, each with its video.
                if (store.userById(p.get("userid")) == null) return error("请先登录");
                List<JSONObject> mine = store.list("comments").stream().filter(c -> p.get("userid").equals(c.getString("userid")))
                        .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("evaluateTime")).reversed())
                        .collect(Collectors.toList());
                return ok(obj("list", Store.page(mine, (int) num(p.get("currentPage"), 1), 10).stream().map(c -> {
                    JSONObject v = store.list("videos").stream().filter(x -> x.getString("videoid").equals(c.getString("videoid")))
                            .findFirst().orElse(new JSONObject());
                    JSONObject author = store.userById(v.getString("userid"));
                    JSONObject d = new JSONObject(true);
                    for (String k : new String[]{"videoid", "videoname", "videodescribe", "playcount", "publishdate"}) d.put(k, v.get(k));
                    d.put("videopic", server.url(v.getString("videopic")));
                    d.put("auctionname", author == null ? "" : author.getString("usernick"));
                    d.put("evaluatecontent", c.getString("evaluateContent"));
                    d.put("evaluatetime", c.getLongValue("evaluateTime"));
                    return d;
                }).toArray()));
            }
            case "common/video/getMyVideo.json": {
                // MyVideoBean: the videos userid liked (seed "likes"), the last liked first.
                if (store.userById(p.get("userid")) == null) return error("请先登录");
                List<JSONObject> liked = store.list("likes").stream().filter(l -> p.get("userid").equals(l.getString("userid")))
                        .map(l -> store.video(l.getString("videoid")))
                        .filter(java.util.Objects::nonNull).collect(Collectors.toList());
                java.util.Collections.reverse(liked);
                return ok(obj("list", Store.page(liked, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream().map(v -> {
                    JSONObject d = obj("videoid", v.getIntValue("videoid"));
                    d.put("videopic", server.url(v.getString("videopic")));
                    d.put("videotype", 0);
                    return d;
                }).toArray()));
            }
            case "user/validateCard.json": {
                // The name and an 18-character ID number (17 digits, then a digit or X).
                if (store.userById(p.get("userid")) == null) return error("请先登录");
                if (isEmpty(p.get("username"))) return error("请输入姓名");
                if (p.get("IDcard") == null || !p.get("IDcard").matches("\\d{17}[\\dXx]")) return error("身份证号码格式不正确");
                return message(ok(null), "校验通过");
            }
            case "user/auth.json": {
                // A qualification request; type 0 (a person) needs the ID card photo and the name.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("请先登录");
                if ("2".equals(u.getString("usertype"))) return error("您的资料正在审核中");
                if ("0".equals(p.get("type")) && isEmpty(p.get("frontpic"))) return error("请上传身份证照片");
                if ("0".equals(p.get("type")) && isEmpty(p.get("username"))) return error("请输入姓名");
                JSONObject request = new JSONObject(true);
                for (String k : new String[]{"userid", "type", "frontpic", "handpic", "licensepic", "authorization", "phone", "username", "IDcard"}) {
                    request.put(k, p.getOrDefault(k, ""));
                }
                store.seed.getJSONArray("authRequests").add(request);
                u.put("usertype", "2");
                return message(ok(null), "提交成功，请等待审核");
            }
            default:
                return null;
        }
    }
}
