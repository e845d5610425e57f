// Stand-in for okhttputils' RequestCall (com.zhy:okhttputils, not served): runs the request on
// OkHttp's dispatcher and hands the outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id passed to each hook is always 0 in this stub, whereas okhttputils passes the id
        // set on the request builder.
        final int id = 0;
        Call call = utils.getOkHttpClient().newCall(request);
        // A null callback throws here in this stub, whereas okhttputils substitutes its default
        // callback, which does nothing.
        callback.onBefore(request, id);
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call c, final IOException e) {
                deliverError(c, e);
            }

            @Override
            public void onResponse(final Call c, Response response) {
                try {
                    if (c.isCanceled()) {
                        deliverError(c, new IOException("Canceled!"));
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(c, new IOException("request failed , reponse's code is : " + response.code()));
                        return;
                    }
                    final T result = callback.parseNetworkResponse(response, id);
                    utils.getDelivery().post(new Runnable() {
                        @Override public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(c, e);
                } finally {
                    response.close();
                }
            }

            private void deliverError(final Call c, final Exception e) {
                utils.getDelivery().post(new Runnable() {
                    @Override public void run() {
                        callback.onError(c, e, id);
                        callback.onAfter(id);
                    }
                });
            }
        });
    }
}
