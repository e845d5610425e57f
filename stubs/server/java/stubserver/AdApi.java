// Server stand-in (stubs/server): the full-screen ad of the main screen and the system messages
// screen, handed with the start-up answer of opentype 0 (CommonTools.getFullScreenAdNoticeFromServer).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.HashSet;
import java.util.Set;

class AdApi {
    private final StubServer server;
    /** adid:session of the ads handed: an ad is shown once in a user's session (or to the guest). */
    private final Set<String> shown = new HashSet<>();

    AdApi(StubServer server) {
        this.server = server;
    }

    /** The seed's full-screen ad as AdDataBean, its picture and page on this server, or null once handed in this session. */
    JSONObject ad() {
        JSONObject a = server.store.seed.getJSONObject("fullScreenAd");
        if (a == null || !shown.add(a.getString("adid") + ":" + server.store.lastToken)) return null;
        JSONObject d = new JSONObject(true);
        d.putAll(a);
        d.put("adpicture", server.url(a.getString("adpicture")));
        d.put("adurl", server.url(a.getString("adurl")));
        return d;
    }
}
