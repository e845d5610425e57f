// Server stand-in (stubs/server): the endpoints of gift cards and the goods exchanged for points.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class GiftCardApi implements StubServer.Api {
    private final StubServer server;

    GiftCardApi(StubServer server) {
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
