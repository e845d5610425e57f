// Server stand-in (stubs/server): the endpoints of the user's own course lists: the courses the
// user forwarded (shared) and so learns free (cvideo/forward/list.json; the share endpoint
// records them) and the courses the user bought with a paid order (course/buylist.json).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class FreeCourseApi implements StubServer.Api {
    private final StubServer server;

    FreeCourseApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        JSONObject u = store.userByToken(store.lastToken);
        switch (path) {
            case "cvideo/forward/list.json": {
                // HomeCourseBean: a page of the courses the caller forwarded, newest first.
                if (u == null) return error("请先登录");
                List<String> ids = store.list("forwards").stream().filter(f -> u.getString("userid").equals(f.getString("userid")))
                        .map(f -> f.getString("courseid")).collect(Collectors.toList());
                java.util.Collections.reverse(ids);
                List<JSONObject> courses = ids.stream().map(id -> store.list("courses").stream()
                        .filter(c -> c.getString("courseid").equals(id)).findFirst().orElse(null)).collect(Collectors.toList());
                return ok(obj("list", Store.page(courses, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8)).stream().map(c -> {
                    JSONObject d = new JSONObject(true);
                    d.put("courseid", c.getIntValue("courseid"));
                    d.put("coursename", c.getString("coursename"));
                    d.put("coursepic", server.url(c.getString("coursepic")));
                    d.put("userid", c.getIntValue("userid"));
                    d.put("playcount", "0");
                    d.put("paystatus", 3);
                    d.put("paytext", "免费学");
                    d.put("payshow", "0");
                    d.put("forwardshow", "1");
                    return d;
                }).toArray()));
            }
            case "course/buylist.json": {
                // MineBuyListBean: the courses of the caller's paid orders (none without a user).
                List<JSONObject> bought = u == null ? java.util.Collections.emptyList() : store.list("courses").stream()
                        .filter(c -> store.list("orders").stream().anyMatch(o -> o.getBooleanValue("paid")
                                && c.getString("courseid").equals(o.getString("courseid"))
                                && u.getString("userid").equals(o.getString("userid")))).collect(Collectors.toList());
                return ok(obj("list", bought.stream().map(c -> {
                    JSONObject d = new JSONObject(true);
                    d.put("courseid", c.getString("courseid"));
                    d.put("coursepid", c.getString("coursepid") == null ? "0" : c.getString("coursepid"));
                    d.put("coursepic", server.url(c.getString("coursepic")));
                    d.put("isparent", c.getString("isparent") == null ? "0" : c.getString("isparent"));
                    for (String k : new String[]{"picspec", "picwidth", "picheight", "coursename"}) d.put(k, c.getString(k));
                    d.put("ccount", String.valueOf(c.getJSONArray("videos").size()));
                    d.put("ccounttext", c.getJSONArray("videos").size() + "集");
                    d.put("invokeflag", "0");
                    d.put("layout", "11");
                    return d;
                }).toArray()));
            }
            default:
                return null;
        }
    }
}
