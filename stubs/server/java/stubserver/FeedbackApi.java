// Server stand-in (stubs/server): the user's feedback, which it keeps, and the officer's page (the
// invitation page the my screen opens).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.ok;

class FeedbackApi implements StubServer.Api {
    private final StubServer server;

    FeedbackApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            case "system/feedback.json": {
                if (isEmpty(p.get("content"))) return error("反馈信息不能为空");
                JSONObject f = new JSONObject(true);
                for (String k : new String[]{"userid", "content", "contactway", "os"}) f.put(k, p.getOrDefault(k, ""));
                f.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                server.store.seed.getJSONArray("feedbacks").add(f);
                return message(ok(null), "提交成功");
            }
            case "system/officer.json": {
                // OfficerBean: the page's title, its address on the stand-in, the tip shown without one.
                JSONObject d = new JSONObject(true);
                d.putAll(server.store.seed.getJSONObject("officer"));
                d.put("url", server.url(d.getString("url")));
                return ok(d);
            }
            default:
                return null;
        }
    }
}
