// Server stand-in (stubs/server): the endpoint of reports (a video, a user, a comment or a topic).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.error;
import static stubserver.StubServer.isEmpty;
import static stubserver.StubServer.message;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

class ReportApi implements StubServer.Api {
    private final StubServer server;

    ReportApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        if (!"system/report.json".equals(path)) return null;
        // A report of targetid (type 0 video, 1 user, 2 comment, 4 topic) is kept when it gives a
        // reason (reportreason: the indexes chosen) or says something (content).
        if (isEmpty(p.get("targetid"))) return error("举报的内容不存在");
        if (isEmpty(p.get("reportreason")) && isEmpty(p.get("content"))) return error("请选择举报原因");
        JSONObject r = obj("otherid", p.get("otherid"));
        for (String k : new String[]{"targetid", "type", "reportreason", "content"}) r.put(k, p.get(k));
        r.put("time", System.currentTimeMillis());
        server.store.seed.getJSONArray("reports").add(r);
        return message(ok(null), "举报成功");
    }
}
