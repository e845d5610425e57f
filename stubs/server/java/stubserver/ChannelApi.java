// Server stand-in (stubs/server): the endpoints of channels: the channel list, a channel's details, members and messages.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class ChannelApi implements StubServer.Api {
    private final StubServer server;

    ChannelApi(StubServer server) {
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
