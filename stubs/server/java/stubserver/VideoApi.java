// Server stand-in (stubs/server): the endpoints of short videos: details, comments, likes.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class VideoApi implements StubServer.Api {
    private final StubServer server;

    VideoApi(StubServer server) {
        this.server = server;
    }

    @Override
    public JSONObject api(String path, Map<String, String> p) {
        switch (path) {
            default:
                return null;
        }
    }
}
