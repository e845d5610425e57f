// Server stand-in (stubs/server): music for recordings and videos (seed "music"): the music of a label, a page at a time.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static stubserver.StubServer.num;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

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
            default:
                return null;
        }
    }

    List<JSONObject> music() {
        return server.store.list("music");
    }

    /** The page asked of list, as SubjectListBean items. */
    Object[] page(List<JSONObject> list, Map<String, String> p) {
        TemplateApi templates = server.templates();
        return Store.page(list, (int) num(p.get("currentPage"), 1), (int) num(p.get("pageSize"), 10)).stream()
                .map(templates::subjectItem).toArray();
    }
}
