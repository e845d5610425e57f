// Server stand-in (stubs/server): the endpoints of system messages, the daily sign-in and points.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class MessageApi implements StubServer.Api {
    private final StubServer server;

    MessageApi(StubServer server) {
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
