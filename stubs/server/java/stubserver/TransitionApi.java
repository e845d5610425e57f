// Server stand-in (stubs/server): the transition library that composing opens: the single heads (type 0) and
// interstitials (type 3) with the caller's collection flags, the caller's collected ones, collecting one, the
// caller's custom-made heads and interstitials and setting one as the default of its kind; their files at /media/.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class TransitionApi implements StubServer.Api {
    private final StubServer server;

    TransitionApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            case "material/subject/singleList.json": {
                // SingleBean: the singles of a type (0 heads, 3 interstitials), a page at a time, with the caller's flags.
                JSONObject u = server.templates().caller(p);
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject s : server.store.list("singles")) {
                    if (s.getString("type").equals(p.get("type"))) list.add(single(s, u));
                }
                return ok(obj("singleList", page(list, p)));
            }
            case "material/collection/singleCollectList.json": {
                // SingleBean: the caller's collected singles of a kind (1 heads, 2 interstitials), newest first.
                JSONObject u = server.templates().caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject c : server.store.list("singleCollects")) {
                    JSONObject s = find("singles", c.getString("detailid"));
                    if (c.getString("userid").equals(u.getString("userid")) && kind(s).equals(p.get("type"))) mine.add(single(s, u));
                }
                return ok(obj("singleList", page(mine, p)));
            }
            case "material/collection/singleCollect.json": {
                // operate 1 collects the single detailid for the caller, 0 takes it back.
                JSONObject u = server.templates().caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                if (find("singles", p.get("detailid")) == null) return error("素材不存在");
                JSONArray all = server.store.seed.getJSONArray("singleCollects");
                all.removeIf(c -> ((JSONObject) c).getString("userid").equals(u.getString("userid"))
                        && ((JSONObject) c).getString("detailid").equals(p.get("detailid")));
                if ("1".equals(p.get("operate"))) {
                    JSONObject c = obj("userid", u.getString("userid"));
                    c.put("detailid", p.get("detailid"));
                    all.add(0, c);
                    return message(ok(null), "收藏成功");
                }
                return message(ok(null), "取消收藏");
            }
            case "material/subject/customizeList.json": {
                // CustomTemplateBean: the heads and interstitials made for the caller, with their default flags.
                JSONObject u = server.templates().caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject c : server.store.list("customizes")) {
                    if (c.getString("userid").equals(u.getString("userid"))) mine.add(file(c));
                }
                return ok(obj("customizeList", page(mine, p)));
            }
            case "material/subject/setDefault.json": {
                // operate 1 makes the caller's custom detailid the default of its type (the one before it no longer is), 0 clears it.
                JSONObject u = server.templates().caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                JSONObject c = find("customizes", p.get("detailid"));
                if (c == null || !c.getString("userid").equals(u.getString("userid"))) return error("素材不存在");
                if ("1".equals(p.get("operate"))) {
                    for (Object o : server.store.seed.getJSONArray("customizes")) {
                        JSONObject other = (JSONObject) o;
                        if (other.getString("userid").equals(u.getString("userid")) && other.getString("type").equals(c.getString("type"))) {
                            other.put("isdefault", "0");
                        }
                    }
                }
                c.put("isdefault", "1".equals(p.get("operate")) ? "1" : "0");
                return message(ok(null), "设置成功");
            }
            default:
                return null;
        }
    }

    /** The placeholder bytes of a single's or custom file (/media/NAME), or null when none has it. */
    byte[] media(String path) {
        for (String name : new String[]{"singles", "customizes"}) {
            for (JSONObject s : server.store.list(name)) {
                if (path.equals(s.getString("fileurl"))) {
                    return ("placeholder " + s.getString("filename") + ": " + s.getString("filetime") + " ms\n").getBytes(StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    private JSONObject find(String list, String detailid) {
        for (Object o : server.store.seed.getJSONArray(list)) {
            if (((JSONObject) o).getString("detailid").equals(detailid)) return (JSONObject) o;
        }
        return null;
    }

    /** The collection kind of a single: 1 a head, 2 an interstitial. */
    private static String kind(JSONObject single) {
        return "0".equals(single.getString("type")) ? "1" : "2";
    }

    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        return Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10));
    }

    /** A single or custom file as SubjectDetailBean: its files at full addresses. */
    private JSONObject file(JSONObject s) {
        JSONObject d = new JSONObject(true);
        d.putAll(s);
        d.remove("userid");
        d.put("fileurl", server.url(s.getString("fileurl")));
        d.put("filecover", server.url(s.getString("filecover")));
        return d;
    }

    /** file(s) with the caller's collection flag (1 collected, 0 not). */
    private JSONObject single(JSONObject s, JSONObject caller) {
        JSONObject d = file(s);
        d.put("collectionFlag", caller != null && server.store.list("singleCollects").stream().anyMatch(c -> c.getString("userid")
                .equals(caller.getString("userid")) && c.getString("detailid").equals(s.getString("detailid"))) ? "1" : "0");
        return d;
    }
}
