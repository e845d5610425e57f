// Server stand-in (stubs/server): music for recordings and videos (seed "music"): the music of a label, a page at a
// time; the hot search words and the search (type 1 music, else templates, whose words are counted for
// the themes' hot words, seed "themeSearchWords"); music recommended by users.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.error;
import static stubserver.StubServer.message;
import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.status;

class MusicApi implements StubServer.Api {
    private final StubServer server;

    MusicApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            case "material/subject/musiclist.json": {
                // SubjectTypeListBean: the music of the label asked (all music for none).
                String label = p.getOrDefault("label", "");
                List<JSONObject> music = music().stream()
                        .filter(s -> label.isEmpty() || s.getString("cateid").equals(label)).collect(Collectors.toList());
                return ok(obj("subjectList", page(music, p)));
            }
            case "common/search/musichot.json": {
                // HotSearchBean: the words most searched for music.
                return ok(obj("hotSearch", server.store.seed.getJSONArray("musicHotWords")));
            }
            case "material/subject/hotSearch.json": {
                // HotSearchBean: the words searched most for templates (themes).
                List<JSONObject> words = server.store.list("themeSearchWords");
                words.sort(java.util.Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
                return ok(obj("hotSearch", words.stream().limit(SearchApi.HOT_WORDS).map(w -> w.getString("word")).toArray()));
            }
            case "material/subject/search.json": {
                // SubjectTypeListBean: type 1 the music, else the templates, whose title or singer holds keyword.
                String word = p.getOrDefault("keyword", "");
                if (!"1".equals(p.get("type")) && !word.isEmpty() && "1".equals(p.getOrDefault("currentPage", "1"))) count(word);
                List<JSONObject> found = ("1".equals(p.get("type")) ? music() : server.templates().templates().stream()
                        .filter(s -> !"3".equals(s.getString("category"))).collect(Collectors.toList())).stream()
                        .filter(s -> !word.isEmpty() && (s.getString("title").contains(word) || s.getString("introduction").contains(word)))
                        .collect(Collectors.toList());
                return ok(obj("subjectList", page(found, p)));
            }
            case "user/rmusic.json": {
                // A music the caller recommends by name and link, kept for the editors.
                JSONObject u = server.templates().caller(p);
                if (u == null) return status(999, "登录超时，请重新登录");
                if (p.getOrDefault("musicname", "").trim().isEmpty() || p.getOrDefault("downloadurl", "").trim().isEmpty()) {
                    return error("请填写曲名或链接");
                }
                JSONObject r = obj("userid", u.getString("userid"));
                r.put("musicname", p.get("musicname"));
                r.put("downloadurl", p.get("downloadurl"));
                server.store.seed.getJSONArray("musicRecommendations").add(r);
                return message(ok(null), "推荐成功，谢谢");
            }
            default:
                return null;
        }
    }

    /** One more search for word among the themes' hot words. */
    private void count(String word) {
        com.alibaba.fastjson.JSONArray words = server.store.seed.getJSONArray("themeSearchWords");
        JSONObject w = words.stream().map(o -> (JSONObject) o).filter(o -> word.equals(o.getString("word"))).findFirst().orElse(null);
        if (w == null) words.add(w = obj("word", word));
        w.put("count", w.getIntValue("count") + 1);
    }

    List<JSONObject> music() {
        return server.store.list("music");
    }

    /** The page asked of list, as SubjectListBean items with the caller's collection flags. */
    Object[] page(List<JSONObject> list, Map<String, String> p) {
        TemplateApi templates = server.templates();
        JSONObject u = templates.caller(p);
        return Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream()
                .map(s -> templates.subjectItem(s, u)).toArray();
    }
}
