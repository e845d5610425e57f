// Server stand-in (stubs/server): the endpoints of the wallet: balance, recharge, points.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

class WalletApi implements StubServer.Api {
    private final StubServer server;

    WalletApi(StubServer server) {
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
