// Server stand-in (stubs/server): the endpoints of user pages: a user's details and videos, follows and fans
// (the fans and follows lists as AllNewUserAttentionBean items too).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class UserApi implements StubServer.Api {
    private final StubServer server;

    UserApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "video/authorinfo.json": {
                // A user's page header (UserInfoBean): userid is the user shown, elseuserid the viewer;
                // isorno 1 when the viewer follows them, else 0.
                JSONObject u = store.userById(p.get("userid"));
                if (u == null) return error("用户不存在");
                String id = u.getString("userid");
                JSONObject vo = new JSONObject(true);
                for (String k : new String[]{"usernick", "usersex", "signature", "userdescription", "usernumber", "userlevel"}) {
                    vo.put(k, u.getString(k));
                }
                vo.put("userid", u.getIntValue("userid"));
                vo.put("userpic", server.url(u.getString("userpic")));
                vo.put("isorno", follows(p.get("elseuserid"), id) ? "1" : "0");
                vo.put("attentioncount", store.countFollows("from", id));
                vo.put("fanscount", store.countFollows("to", id));
                List<JSONObject> videos = videos(id);
                vo.put("videocount", videos.size());
                JSONObject d = obj("sumplaycount", String.valueOf(videos.stream().mapToInt(v -> v.getIntValue("playcount")).sum()));
                d.put("userInfoVo", vo);
                return ok(d);
            }
            case "hvideo/uvideolist.json": {
                // A user's videos, newest first, a page at a time (CitywideBean).
                List<JSONObject> page = Store.page(videos(p.get("userid")), (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8));
                return ok(obj("list", page.stream().map(v -> server.videoItem(v, p)).toArray()));
            }
            case "user/attention/add.json": {
                // myuserid follows (flag 0) or stops following (flag 1) userid; a follow is kept once.
                String from = p.get("myuserid"), to = p.get("userid");
                if (store.userById(from) == null) return error("请先登录");
                if (store.userById(to) == null) return error("用户不存在");
                if (from.equals(to)) return error("不能关注自己");
                JSONArray all = store.seed.getJSONArray("follows");
                if ("0".equals(p.get("flag"))) {
                    if (!follows(from, to)) {
                        JSONObject f = obj("from", from);
                        f.put("to", to);
                        all.add(f);
                    }
                    return message(ok(null), "关注成功");
                }
                if ("1".equals(p.get("flag"))) {
                    all.removeIf(o -> from.equals(((JSONObject) o).getString("from")) && to.equals(((JSONObject) o).getString("to")));
                    return message(ok(null), "已取消关注");
                }
                return error("参数错误");
            }
            case "user/attention/fans.json": {
                // The users who follow topicid, as AllNewUserAttentionBean items.
                if (store.userById(p.get("topicid")) == null) return error("用户不存在");
                List<JSONObject> fans = store.list("follows").stream().filter(f -> p.get("topicid").equals(f.getString("to")))
                        .map(f -> store.userById(f.getString("from"))).collect(Collectors.toList());
                return ok(obj("list", Store.page(fans, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 9))
                        .stream().map(this::listed).toArray()));
            }
            case "user/attention/attentionlist.json": {
                // The users userid follows (AllUserAttentionBean), with their video and fan counts;
                // without a page size the whole list comes on page 1. Type 1 asks for them as
                // AllNewUserAttentionBean items.
                if (store.userById(p.get("userid")) == null) return error("请先登录");
                List<JSONObject> users = store.list("follows").stream()
                        .filter(f -> p.get("userid").equals(f.getString("from")))
                        .map(f -> store.userById(f.getString("to"))).collect(Collectors.toList());
                int size = (int) num(p.get("pageSize"), Math.max(1, users.size()));
                if ("1".equals(p.get("type"))) {
                    return ok(obj("list", Store.page(users, (int) num(p.get("currentPage"), 1), size).stream().map(this::listed).toArray()));
                }
                return ok(obj("list", Store.page(users, (int) num(p.get("currentPage"), 1), size).stream().map(u -> {
                    String id = u.getString("userid");
                    JSONObject d = obj("attid", id);
                    d.put("name", u.getString("usernick"));
                    d.put("picture", server.url(u.getString("userpic")));
                    d.put("videocount", String.valueOf(videos(id).size()));
                    d.put("fanscount", String.valueOf(store.countFollows("to", id)));
                    return d;
                }).toArray()));
            }
            default:
                return null;
        }
    }

    /**
     * u as an AllNewUserAttentionBean item: uaflag 1 when the caller follows them, else 0; also as a
     * ChooiseFriendBean item (name, picture, attid), which the live room's friend picker asks for.
     */
    JSONObject listed(JSONObject u) {
        Store store = server.store;
        JSONObject me = store.userByToken(store.lastToken);
        JSONObject d = obj("userid", u.getIntValue("userid"));
        d.put("usernick", u.getString("usernick"));
        d.put("userpic", server.url(u.getString("userpic")));
        d.put("attid", u.getString("userid"));
        d.put("name", d.getString("usernick"));
        d.put("picture", d.getString("userpic"));
        d.put("fanscount", String.valueOf(store.countFollows("to", u.getString("userid"))));
        d.put("uaflag", me != null && follows(me.getString("userid"), u.getString("userid")) ? "1" : "0");
        return d;
    }

    private boolean follows(String from, String to) {
        return from != null && server.store.list("follows").stream()
                .anyMatch(f -> from.equals(f.getString("from")) && to.equals(f.getString("to")));
    }

    /** The videos of userid, newest first. */
    private List<JSONObject> videos(String userid) {
        return server.store.list("videos").stream().filter(v -> v.getString("userid").equals(userid))
                .sorted(Comparator.comparingLong((JSONObject v) -> v.getLongValue("publishdate")).reversed())
                .collect(Collectors.toList());
    }
}
