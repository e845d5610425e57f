/*
 * Runs an asynchronous OkHttp call and streams the response body to disk, reporting start,
 * progress, finish or error through a DownloadListener. downLoad takes a snapshot of the current
 * listener, so every event of that download goes to the listener set when it started, even if
 * another one is set later. The body is written to a ".tmp" file beside the target and renamed
 * only after the stream has ended; an IOException deletes the temporary file. Progress is
 * throttled to about one report per 200 ms, and each report carries the average speed since the
 * transfer began.
 */
package com.valmeza.aiyaya.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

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
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time into a given folder, named after the last part of its URL (a file
 * of that name is replaced). All listener calls arrive on the main thread. The shared instance
 * has one listener; setDownloadListener replaces it.
 */
public class DownLoadManager {

    public interface DownloadListener {
        /**
         * max is the body's content length, -1 when the server sends none.
         */
        void onDownloadStart(long max);

        //当前字节数，总字节数，进度(0-1)，速度(KB/s)
        void onDownloadProgressChange(long current, long max, float progress, float speed);

        /**
         * Receives the absolute path of the renamed file.
         */
        void onDownloadFinish(String filePath);

        /**
         * Gets IllegalArgumentException for an empty or invalid URL or folder, and IOException for
         * network, HTTP status or file errors.
         */
        void onDownloadError(Exception e);
    }

    private static DownLoadManager mInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private DownloadListener mDownloadListener;
    /**
     * Holds only the latest call; release cancels just that one.
     */
    private Call mCall;

    private DownLoadManager() {
    }

    public static synchronized DownLoadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DownLoadManager();
        }
        return mInstance;
    }

    /**
     * Cancels a running download and drops the instance with its listener.
     */
    public static synchronized void release() {
        // Cancelling an enqueued call makes OkHttp call onFailure, which still posts
        // onDownloadError to the listener captured when that download started. After release,
        // getInstance builds a fresh instance with no listener.
        if (mInstance != null) {
            if (mInstance.mCall != null) {
                mInstance.mCall.cancel();
            }
            mInstance.mDownloadListener = null;
            mInstance = null;
        }
    }

    public void setDownloadListener(DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
    }

    /**
     * Replaces the shared listener before starting, so later downloads without a listener argument
     * report to it too.
     */
    public void downLoad(String dirPath, String url, DownloadListener downloadListener) {
        mDownloadListener = downloadListener;
        downLoad(dirPath, url);
    }

    public void downLoad(final String dirPath, final String url) {
        // Captured once; every callback below uses this snapshot, not the field.
        final DownloadListener listener = mDownloadListener;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(dirPath)) {
            postError(listener, new IllegalArgumentException("下载地址或保存目录为空"));
            return;
        }
        File dir = new File(dirPath);
        // mkdirs runs only when the folder is missing; an existing folder passes.
        if (!dir.exists() && !dir.mkdirs()) {
            postError(listener, new IOException("无法创建目录 " + dirPath));
            return;
        }
        final File target = new File(dir, fileNameOf(url));
        Request request;
        try {
            // OkHttp throws IllegalArgumentException for a URL it cannot parse, for example one
            // without an http or https scheme.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            postError(listener, e);
            return;
        }
        mCall = mClient.newCall(request);
        mCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postError(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Example: target app.apk is first written as app.apk.tmp in the same folder.
                File tmp = new File(target.getAbsolutePath() + ".tmp");
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // -1 when the length is unknown; writeFile then reports progress 0.
                    final long max = body.contentLength();
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadStart(max);
                            }
                        }
                    });
                    // Runs on OkHttp's worker thread; only the posted Runnables run on the main
                    // thread.
                    writeFile(body.byteStream(), tmp, max, new ProgressCallback() {
                        @Override
                        public void onProgressChanged(final long max, final long total, final float progress) {
                            // mSpeed was written by writeFile just before this callback, so the
                            // copy matches this report.
                            final float speed = mSpeed;
                            mMainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (listener != null) {
                                        listener.onDownloadProgressChange(total, max, progress, speed);
                                    }
                                }
                            });
                        }
                    });
                    // Reached only after the whole body was written and the streams closed.
                    if (!tmp.renameTo(target)) {
                        throw new IOException("无法保存 " + target.getAbsolutePath());
                    }
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onDownloadFinish(target.getAbsolutePath());
                            }
                        }
                    });
                } catch (IOException e) {
                    // Removes the partial file so the next attempt starts fresh; the target file
                    // is not touched.
                    tmp.delete();
                    postError(listener, e);
                } finally {
                    // Closes the response on every path, success or failure.
                    response.close();
                }
            }
        });
    }

    //最近一次计算的平均速度 KB/s
    private volatile float mSpeed;

    /**
     * Closes both the file and the network stream in finally, even when a read or write throws.
     */
    private void writeFile(InputStream in, File file, long max, ProgressCallback callback) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            long total = 0;
            long start = SystemClock.elapsedRealtime();
            long lastReport = 0;
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                total += len;
                // A report happens when 200 ms have passed since the last one or the byte count
                // reaches max; lastReport starts at 0, so the first chunk always reports.
                long now = SystemClock.elapsedRealtime();
                //每200毫秒回调一次进度
                if (now - lastReport >= 200 || total == max) {
                    lastReport = now;
                    // At least 1 ms, so a first chunk in the same millisecond as start does not
                    // divide by zero.
                    long elapsed = Math.max(1, now - start);
                    // Example: 2,048,000 bytes after 4,000 ms gives 2000 KB over 4 s, so 500 KB/s.
                    mSpeed = total / 1024f / (elapsed / 1000f);
                    // Example: 512 of 2048 bytes gives 0.25; an unknown length (max -1) gives 0.
                    callback.onProgressChanged(max, total, max > 0 ? (float) total / max : 0f);
                }
            }
            out.flush();
        } finally {
            out.close();
            in.close();
        }
    }

    private void postError(final DownloadListener listener, final Exception e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDownloadError(e);
                }
            }
        });
    }

    private static String fileNameOf(String url) {
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        name = name.substring(name.lastIndexOf('/') + 1);
        if (TextUtils.isEmpty(name)) {
            name = String.valueOf(url.hashCode());
        }
        return name;
    }
}
