// Server stand-in (stubs/server): the endpoints of search: hot words, videos, users and topics.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class SearchApi implements StubServer.Api {
    private final StubServer server;

    SearchApi(StubServer server) {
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
