// Stand-in for xUtils' HttpUtils (com.lidroid.xutils 2.x, not served): downloads a file with OkHttp,
// reporting start, progress and outcome on the main thread.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final Handler mMain = new Handler(Looper.getMainLooper());

    public HttpHandler<File> download(String url, final String target, final RequestCallBack<File> callback) {
        Call call = CLIENT.newCall(new Request.Builder().url(url).build());
        mMain.post(new Runnable() {
            @Override public void run() { callback.onStart(); }
        });
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, final IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    final long total = response.body().contentLength();
                    File file = new File(target);
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(file);
                    try {
                        byte[] buf = new byte[8192];
                        long done = 0;
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            final long current = done;
                            // Progress is posted after every chunk read (up to 8192 bytes),
                            // whereas xUtils paces onLoading by the callback's rate.
                            mMain.post(new Runnable() {
                                @Override public void run() { callback.onLoading(total, current, false); }
                            });
                        }
                    } finally {
                        out.close();
                    }
                    final ResponseInfo<File> info = new ResponseInfo<>(file);
                    mMain.post(new Runnable() {
                        @Override public void run() { callback.onSuccess(info); }
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }

            private void fail(final IOException e) {
                mMain.post(new Runnable() {
                    @Override public void run() { callback.onFailure(new HttpException(e), e.getMessage()); }
                });
            }
        });
        return new HttpHandler<>(call);
    }
}
