// Server stand-in (stubs/server): whether the city tab has news: a video with a place newer than the
// one on top of the list shown (the list itself is homepage/hcity.json in StubServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class CityApi implements StubServer.Api {
    private final StubServer server;

    CityApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        if (!"common/nvideo/getNewAYYTypeVideo.json".equals(path)) return null;
        // NewSoloBean: flag 1 when a video of the list (type 2: those with a place) was published
        // after the video videoid, else 0.
        long since = server.store.list("videos").stream().filter(v -> v.getString("videoid").equals(p.get("videoid")))
                .mapToLong(v -> v.getLongValue("publishdate")).findFirst().orElse(0L);
        boolean news = server.store.list("videos").stream()
                .anyMatch(v -> (!"2".equals(p.get("type")) || v.containsKey("lat")) && v.getLongValue("publishdate") > since);
        return ok(obj("flag", news ? "1" : "0"));
    }
}
