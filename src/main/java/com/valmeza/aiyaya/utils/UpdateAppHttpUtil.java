/*
 * Implements the update library's HttpManager on top of OkHttpUtils. asyncGet and asyncPost copy
 * the parameter map into a GET or POST request and pass the string body or the error message on to
 * the library's callback. download streams the response body into path/fileName and posts progress
 * to the main thread. Error messages go through validateError, which turns a null exception into
 * an empty string.
 */
package com.valmeza.aiyaya.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.OkHttpRequestBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 应用升级用的网络请求：检查版本与下载安装包，由okhttputils完成
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // addParams returns the builder with its own type, so build() can follow it for both GET
        // and POST.
        addParams(OkHttpUtils.get().url(url), params).build().execute(newStringCallback(callBack));
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        addParams(OkHttpUtils.post().url(url), params).build().execute(newStringCallback(callBack));
    }

    /**
     * 下载文件到path/fileName，进度在主线程回调
     */
    @Override
    public void download(@NonNull String url, @NonNull final String path, @NonNull final String fileName,
                         @NonNull final FileCallback callback) {
        // Progress is posted through this handler, so onProgress runs on the main thread whichever
        // thread reads the body.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        OkHttpUtils.get().url(url).build().execute(new com.zhy.http.okhttp.callback.Callback<File>() {
            @Override
            public void onBefore(okhttp3.Request request, int id) {
                callback.onBefore();
            }

            @Override
            public File parseNetworkResponse(Response response, int id) throws Exception {
                // The directory chain is created if missing. An existing file with the same name
                // is overwritten when the stream opens.
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, fileName);
                // contentLength is -1 when the server sends no length. In that case progress stays
                // 0 and -1 is passed as the total. For a 1,000,000-byte body, progress is 0.25
                // after 250,000 bytes have been read.
                final long total = response.body().contentLength();
                InputStream in = response.body().byteStream();
                FileOutputStream out = new FileOutputStream(file);
                try {
                    byte[] buf = new byte[8192];
                    long sum = 0;
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        sum += len;
                        final float progress = total > 0 ? sum * 1.0f / total : 0;
                        // One post is made per chunk of up to 8 KB. Each Runnable holds its own
                        // final progress value, so a post that runs late still reports the value
                        // from when it was created.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                callback.onProgress(progress, total);
                            }
                        });
                    }
                    out.flush();
                } finally {
                    // Both streams are closed even if reading or writing throws. The exception
                    // then still leaves parseNetworkResponse.
                    out.close();
                    in.close();
                }
                // The file returned here is what onResponse later passes to the callback.
                return file;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                callback.onError(validateError(e));
            }

            @Override
            public void onResponse(File response, int id) {
                callback.onResponse(response);
            }
        });
    }

    /**
     * The generic type keeps the caller's concrete builder, so a GET builder stays a GET builder.
     * A null map adds nothing.
     */
    private static <T extends OkHttpRequestBuilder> T addParams(T builder, Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addParams(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    private static StringCallback newStringCallback(final Callback callBack) {
        return new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onError(validateError(e));
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        };
    }

    private static String validateError(Exception e) {
        // A null exception gives an empty string. An exception with a null message gives "null"
        // through String.valueOf.
        return e == null ? "" : String.valueOf(e.getMessage());
    }
}
