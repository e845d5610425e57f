// Stand-in for xUtils' HttpHandler (com.lidroid.xutils 2.x, not served): a running request that can
// be cancelled.
package com.lidroid.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {
    private final Call call;

    public HttpHandler(Call call) {
        this.call = call;
    }

    public void cancel() {
        call.cancel();
    }
}
