// Server stand-in (stubs/server): the endpoints of user pages: a user's details and videos, follows and fans.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class UserApi implements StubServer.Api {
    private final StubServer server;

    UserApi(StubServer server) {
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
