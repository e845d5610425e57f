// Server stand-in (stubs/server): the endpoint of followed users' videos (the my page's 我关注的).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class AttentionApi implements StubServer.Api {
    private final StubServer server;

    AttentionApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        if (!"user/attention/videos.json".equals(path)) return null;
        // The videos of the users userid follows, newest first, a page at a time
        // (VideoAttentionTypeNewListBean); uaflag 1 marks their author as followed.
        Store store = server.store;
        if (store.userById(p.get("userid")) == null) return error("请先登录");
        Set<String> followed = store.list("follows").stream().filter(f -> p.get("userid").equals(f.getString("from")))
                .map(f -> f.getString("to")).collect(Collectors.toSet());
        List<JSONObject> videos = store.list("videos").stream().filter(v -> followed.contains(v.getString("userid")))
                .sorted(Comparator.comparingLong((JSONObject v) -> v.getLongValue("publishdate")).reversed())
                .collect(Collectors.toList());
        return ok(obj("list", Store.page(videos, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(v -> {
            JSONObject d = server.videoItem(v, p);
            d.put("courseid", 0);
            d.put("uaflag", "1");
            return d;
        }).toArray()));
    }
}
