// Server stand-in (stubs/server): the endpoints of text topics (seed "gambits"): a user's topics, a page
// at a time, each with its newest comments; releasing a topic; deleting one's own topics.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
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

/**
 * Serves three topic request paths from the shared Store, and returns null for any other path. The
 * list path keeps a user's topics, newest first, pages them (page 1 and size 8 by default), and
 * passes each one to topic(), which adds the writer's nick and picture, the comment count and up
 * to three newest comments. The add path gives a new topic an id one above the highest (801 when
 * there are none). The delete path removes the listed topics that the userid owns.
 */
class TopicApi implements StubServer.Api {
    private final StubServer server;

    TopicApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "video/gambit/list.json": {
                // CommunityGambitBean: userid's topics, newest first.
                List<JSONObject> mine = store.list("gambits").stream().filter(g -> g.getString("userid").equals(p.get("userid")))
                        .sorted(Comparator.comparingLong((JSONObject g) -> g.getLongValue("addtime")).reversed())
                        .collect(Collectors.toList());
                return ok(obj("gambitList", Store.page(mine, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8))
                        .stream().map(this::topic).toArray()));
            }
            case "video/gambit/add.json": {
                // A text topic (gambittype 1) by userid.
                if (store.userById(p.get("userid")) == null) return error("请先登录");
                if (isEmpty(p.get("content")) || p.get("content").trim().isEmpty()) return error("话题内容不能为空");
                JSONObject g = obj("gambitid", String.valueOf(1 + store.list("gambits").stream()
                        .mapToLong(o -> o.getLongValue("gambitid")).max().orElse(800)));
                g.put("userid", p.get("userid"));
                g.put("gambittype", 1);
                g.put("content", p.get("content"));
                g.put("addtime", System.currentTimeMillis());
                store.seed.getJSONArray("gambits").add(g);
                return message(ok(null), "发布成功");
            }
            case "video/gambit/delete.json": {
                // gambitids (comma separated) of userid's own topics, with their comments.
                List<String> ids = Arrays.asList(p.getOrDefault("gambitids", "").split(","));
                if (store.list("gambits").stream().noneMatch(g -> ids.contains(g.getString("gambitid"))
                        && g.getString("userid").equals(p.get("userid")))) return error("话题不存在");
                store.seed.getJSONArray("gambits").removeIf(o -> ids.contains(((JSONObject) o).getString("gambitid"))
                        && ((JSONObject) o).getString("userid").equals(p.get("userid")));
                store.seed.getJSONArray("comments").removeIf(o -> ids.contains(((JSONObject) o).getString("gambitid")));
                return message(ok(null), "删除成功");
            }
            default:
                return null;
        }
    }

    /** A topic as a GambitBean: with its writer and its three newest comments. */
    private JSONObject topic(JSONObject g) {
        JSONObject u = server.store.userById(g.getString("userid"));
        List<JSONObject> comments = server.store.list("comments").stream().filter(c -> g.getString("gambitid").equals(c.getString("gambitid")))
                .sorted(Comparator.comparingLong((JSONObject c) -> c.getLongValue("evaluateTime")).reversed()).collect(Collectors.toList());
        JSONObject d = new JSONObject(true);
        d.putAll(g);
        d.put("videoid", 0);
        d.put("usernick", u == null ? "" : u.getString("usernick"));
        d.put("userpic", u == null ? "" : server.url(u.getString("userpic")));
        d.put("evaluatecount", comments.size());
        d.put("evaluatelist", comments.stream().limit(3).map(c -> {
            JSONObject by = server.store.userById(c.getString("userid")), to = server.store.userById(c.getString("replayuserid"));
            JSONObject e = obj("videoevaluateid", c.getString("videoevaluateid"));
            e.put("gambitid", g.getString("gambitid"));
            e.put("userid", c.getString("userid"));
            e.put("usernick", by == null ? "" : by.getString("usernick"));
            e.put("evaluatecontent", c.getString("evaluateContent"));
            e.put("evaluatetime", c.getLongValue("evaluateTime"));
            e.put("commenttype", c.getIntValue("commenttype"));
            if (to != null) e.put("replayuserid", c.getString("replayuserid"));
            if (to != null) e.put("replayusernick", to.getString("usernick"));
            return e;
        }).toArray());
        return d;
    }
}
