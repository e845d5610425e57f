// Server stand-in (stubs/server): the endpoints of releasing a video: the check before the upload
// and the publish, which adds the video (its text, activity and subject, the cover and video
// uploaded to the stand-in's storage) to the user's works and the feeds, with the link of its share page.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class ReleaseApi implements StubServer.Api {
    private final StubServer server;

    ReleaseApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        Store store = server.store;
        switch (path) {
            case "video/check.json":
            case "hvideo/publish.json": {
                // The app sends no user with these: the user is the one who logged in last.
                JSONObject u = store.userByToken(store.lastToken);
                if (u == null) return error("请先登录");
                String name = p.get("usersay");
                if (isEmpty(name) || name.trim().length() < 5) return error("视频名称不能少于5个字");
                String act = p.get("activityid");
                if (!isEmpty(act) && store.list("activities").stream().noneMatch(a -> act.equals(a.getString("activityid")))) {
                    return error("活动不存在");
                }
                if (path.startsWith("video/")) return message(ok(null), "可以发布");
                // The video must be in the storage: an upload that never finished is refused.
                if (!server.oss.has(p.get("videourl"))) return error("视频上传未完成，请重新上传");
                long id = store.list("videos").stream().mapToLong(v -> v.getLongValue("videoid")).max().orElse(100) + 1;
                JSONObject v = new JSONObject(true);
                v.put("videoid", id);
                v.put("videoname", name.trim());
                v.put("videodescribe", "");
                v.put("videopic", server.oss.has(p.get("videopic")) ? p.get("videopic") : "/img/video_" + id + ".png");
                v.put("videourl", p.get("videourl"));
                v.put("time", p.getOrDefault("time", ""));
                v.put("userid", u.getString("userid"));
                v.put("cateid", 1);
                v.put("playcount", 0);
                v.put("praisecount", 0);
                v.put("publishdate", System.currentTimeMillis());
                if (!isEmpty(act)) v.put("activityid", Integer.parseInt(act));
                if (!isEmpty(p.get("subjectid"))) v.put("subjectid", p.get("subjectid"));
                store.seed.getJSONArray("videos").add(v);
                return message(ok(obj("shareUrl", server.web + "/app/share.html?videoid=" + id)), "发布成功");
            }
            default:
                return null;
        }
    }
}
