// Server stand-in (stubs/server): the endpoints of search: hot words, videos, courses and users.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class SearchApi implements StubServer.Api {
    /** Words the hot list shows at most. */
    static final int HOT_WORDS = 8;

    private final StubServer server;

    SearchApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "common/search/videohot.json": {
                // HotSearchBean: the words searched most (seeded counts plus every search made here).
                List<JSONObject> words = store.list("searchWords");
                words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
                return ok(obj("hotSearch", words.stream().limit(HOT_WORDS).map(w -> w.getString("word")).toArray()));
            }
            case "common/search/video.json": {
                // SearchNewVideoBean: videos whose name or description holds the keyword (of the
                // author authorid when given), most watched first, a page of them.
                String key = p.get("keyword");
                if (isEmpty(key)) return error("请输入搜索的关键词");
                count(key);
                String author = p.get("authorid");
                List<JSONObject> found = store.list("videos").stream()
                        .filter(v -> (isEmpty(author) || author.equals(v.getString("userid")))
                                && (has(v, "videoname", key) || has(v, "videodescribe", key)))
                        .sorted(Comparator.comparingInt((JSONObject v) -> v.getIntValue("playcount")).reversed())
                        .collect(Collectors.toList());
                return ok(obj("searchlist", page(found, p).stream().map(v -> {
                    JSONObject d = obj("videoid", v.getIntValue("videoid"));
                    d.put("courseid", 0);
                    d.put("userid", v.getIntValue("userid"));
                    d.put("videoname", v.getString("videoname"));
                    d.put("videopic", server.url(v.getString("videopic")));
                    d.put("invokeflag", "0");
                    return d;
                }).toArray()));
            }
            case "common/search/course.json": {
                // SearchNewVideoBean: courses whose name, introduction or an episode's name holds the
                // keyword, each opening at its first episode.
                String key = p.get("keyword");
                if (isEmpty(key)) return error("请输入搜索的关键词");
                List<JSONObject> found = store.list("courses").stream()
                        .filter(c -> has(c, "coursename", key) || has(c, "cintroduction", key)
                                || c.getJSONArray("videos").stream().anyMatch(e -> has((JSONObject) e, "videoname", key)))
                        .collect(Collectors.toList());
                return ok(obj("searchlist", page(found, p).stream().map(c -> {
                    JSONArray episodes = c.getJSONArray("videos");
                    JSONObject d = obj("courseid", c.getIntValue("courseid"));
                    d.put("videoid", episodes.isEmpty() ? 0 : episodes.getJSONObject(0).getIntValue("videoid"));
                    d.put("userid", c.getIntValue("userid"));
                    d.put("videoname", c.getString("coursename"));
                    d.put("videopic", server.url(c.getString("coursepic")));
                    d.put("invokeflag", "0");
                    return d;
                }).toArray()));
            }
            case "common/search/user.json": {
                // HotAutherNewListBean: users whose nickname or number holds the keyword, with their
                // fans and whether the user of the newest session follows them (uaflag 1) or not (0).
                String key = p.get("keyword");
                if (isEmpty(key)) return error("请输入搜索的关键词");
                JSONObject me = store.userByToken(store.lastToken);
                List<JSONObject> found = users(u -> has(u, "usernick", key) || has(u, "usernumber", key));
                return ok(obj("searchlist", page(found, p).stream().map(u -> {
                    String id = u.getString("userid");
                    JSONObject d = obj("userid", u.getIntValue("userid"));
                    d.put("usernick", u.getString("usernick"));
                    d.put("userpic", server.url(u.getString("userpic")));
                    d.put("fanscount", String.valueOf(store.countFollows("to", id)));
                    d.put("uaflag", me != null && store.seed.getJSONArray("follows").stream().anyMatch(f ->
                            me.getString("userid").equals(((JSONObject) f).getString("from"))
                                    && id.equals(((JSONObject) f).getString("to"))) ? "1" : "0");
                    return d;
                }).toArray()));
            }
            case "common/search/attention.json": {
                // HotUserNewListBean: the user with the yaya number asked.
                String key = p.get("keyword");
                if (isEmpty(key)) return error("请输入yaya号");
                List<JSONObject> found = users(u -> key.trim().equals(u.getString("usernumber")));
                return ok(obj("searchlist", page(found, p).stream().map(u -> {
                    JSONObject d = obj("usernick", u.getString("usernick"));
                    d.put("signature", u.getString("signature"));
                    d.put("userpic", server.url(u.getString("userpic")));
                    return d;
                }).toArray()));
            }
            default:
                return null;
        }
    }

    /** Counts a search of word for the hot list. */
    private void count(String word) {
        String w = word.trim();
        if (w.isEmpty()) return;
        JSONArray words = server.store.seed.getJSONArray("searchWords");
        for (Object o : words) {
            JSONObject e = (JSONObject) o;
            if (w.equals(e.getString("word"))) {
                e.put("count", e.getIntValue("count") + 1);
                return;
            }
        }
        JSONObject e = obj("word", w);
        e.put("count", 1);
        words.add(e);
    }

    private List<JSONObject> users(java.util.function.Predicate<JSONObject> match) {
        return server.store.users().stream().filter(match).collect(Collectors.toList());
    }

    private static boolean has(JSONObject o, String field, String key) {
        String value = o.getString(field);
        return value != null && value.toLowerCase().contains(key.trim().toLowerCase());
    }

    private static List<JSONObject> page(List<JSONObject> list, Map<String, String> p) {
        return Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 8));
    }
}
