// Server stand-in (stubs/server): the update check. The newest version of the app is the seed's
// appVersion; its package is one of the files the stand-in serves under /download/.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static stubserver.StubServer.ok;

class VersionApi implements StubServer.Api {
    private final StubServer server;

    VersionApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        if (!"system/version.json".equals(path)) return null;
        // updatetype 1 with the newest version, its address and notes when it is newer than the
        // app's versionsnum; else updatetype 0 with the app's own version.
        JSONObject newest = server.store.seed.getJSONObject("appVersion");
        String app = p.getOrDefault("versionsnum", "");
        JSONObject d = new JSONObject(true);
        boolean newer = compare(newest.getString("versionsnum"), app) > 0;
        d.put("updatetype", newer ? 1 : 0);
        d.put("versionsnum", newer ? newest.getString("versionsnum") : app);
        d.put("versionsone", newer ? server.url(newest.getString("file")) : "");
        d.put("updatecontent", newer ? newest.getString("updatecontent") : "");
        return ok(d);
    }

    /** Compares dotted version names part by part as numbers ("1.10" is after "1.9"; "" is before all). */
    static int compare(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(i < x.length ? (int) StubServer.num(x[i], 0) : 0, i < y.length ? (int) StubServer.num(y[i], 0) : 0);
            if (c != 0) return c;
        }
        return 0;
    }
}
