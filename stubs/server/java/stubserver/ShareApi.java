// Server stand-in (stubs/server): the endpoint of sharing: the link and card fields of a video, course or live room share.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class ShareApi implements StubServer.Api {
    private final StubServer server;

    ShareApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        if (!"common/share.json".equals(path)) return null;
        // ShareBean: the page link of the video (or of the course with courseid) and the card:
        // its title as subtitle, its picture, and the sharer's nick and picture.
        Store store = server.store;
        JSONObject v = store.video(p.get("videoid"));
        JSONObject c = store.list("courses").stream().filter(o -> o.getString("courseid").equals(p.get("courseid"))).findFirst().orElse(null);
        JSONObject live = store.list("lives").stream().filter(o -> o.getString("liveroomid").equals(p.get("videoid"))).findFirst().orElse(null);
        if (v == null && c == null && live != null) {
            // A live room shares by its liveid in videoid: its title, its cover and its page.
            JSONObject share = obj("subtitle", live.getString("livetitle"));
            share.put("videopic", server.url(live.getString("livecover")));
            share.put("userpic", share.getString("videopic"));
            JSONObject d = obj("share", share);
            d.put("url", server.web + "/app/live.html?liveid=" + live.getString("liveroomid"));
            return ok(d);
        }
        if (v == null && c == null) return error("分享的内容不存在");
        JSONObject share = obj("subtitle", v != null ? v.getString("videoname") : c.getString("coursename"));
        share.put("videoid", v != null ? v.getIntValue("videoid") : 0);
        share.put("videopic", server.url(v != null ? v.getString("videopic") : c.getString("coursepic")));
        share.put("imageurl", share.getString("videopic"));
        JSONObject u = isEmpty(p.get("userid")) ? null : store.userById(p.get("userid"));
        share.put("usernick", u == null ? "" : u.getString("usernick"));
        share.put("userpic", u == null ? "" : server.url(u.getString("userpic")));
        if (c != null && u != null && store.list("forwards").stream().noneMatch(f -> f.getString("userid").equals(u.getString("userid"))
                && f.getString("courseid").equals(c.getString("courseid")))) {
            // A course shared is forwarded: the sharer learns it free (FreeCourseApi lists it).
            JSONObject forward = obj("userid", u.getString("userid"));
            forward.put("courseid", c.getString("courseid"));
            store.seed.getJSONArray("forwards").add(forward);
        }
        JSONObject d = obj("share", share);
        d.put("url", server.web + "/app/share.html?" + (v != null ? "videoid=" + v.getString("videoid") : "courseid=" + c.getString("courseid")));
        return ok(d);
    }
}
