/*
 * Downloads a GIF from a URL into a "gif" folder under the app cache directory, then decodes it
 * with GifDrawable and plays it once in the given GifImageView. displayImage reuses a non-empty
 * cached file right away. Otherwise it streams the response into a temporary file on OkHttp's
 * worker thread and renames it into place only after a full download, posting progress and the
 * final show step to the main thread. A single static listener, set or cleared by the two static
 * methods, is told when any shown GIF finishes its one loop; dismiss stops, recycles and hides the
 * view.
 */
package com.valmeza.aiyaya.widget.gif;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 播放网络gif：先下载到缓存目录（下载过的直接用），再在GifImageView里播放一遍。播放完成时通知
 * setOnCompleteListener设置的监听（同一时间只有一个监听）。
 */
public class AlxGifHelper {

    /**
     * One client and one main-thread handler are shared by every call; the handler carries all
     * view updates back from OkHttp's callback threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read when a GIF finishes, not when it starts, so setting or clearing it later also changes
     * what already-playing GIFs report; each set replaces the previous listener for all views.
     */
    private static AnimationListener sAnimationListener;

    public static void setOnCompleteListener(AnimationListener listener) {
        sAnimationListener = listener;
    }

    public static void clearAnimationListener() {
        sAnimationListener = null;
    }

    /**
     * @param url          gif地址
     * @param gifView      显示的控件
     * @param progressBar  下载进度条，可为null
     * @param tvProgress   下载进度文字，可为null
     * @param displayWidth 显示宽度（像素），高度按gif比例算；0表示按布局大小
     */
    public static void displayImage(String url, final GifImageView gifView, final ProgressBar progressBar,
                                    final TextView tvProgress, final int displayWidth) {
        // An empty URL or a missing view returns without touching the progress views.
        if (TextUtils.isEmpty(url) || gifView == null) {
            return;
        }
        File dir = new File(gifView.getContext().getCacheDir(), "gif");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The cache name is the URL's hash in hex, so the same URL always maps to the same file;
        // for example a hash of -1 gives "ffffffff.gif".
        final File file = new File(dir, Integer.toHexString(url.hashCode()) + ".gif");
        // A zero-length file counts as missing and is downloaded again.
        if (file.exists() && file.length() > 0) {
            show(file, gifView, progressBar, tvProgress, displayWidth);
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(0);
        }
        Request request;
        // Request.Builder rejects a malformed URL with IllegalArgumentException before any network
        // call, so the failure text is set here directly on the calling thread.
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            if (progressBar != null) progressBar.setVisibility(View.GONE);
            if (tvProgress != null) tvProgress.setText("加载失败");
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (progressBar != null) progressBar.setVisibility(View.GONE);
                        if (tvProgress != null) tvProgress.setText("加载失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Data goes to a ".tmp" sibling first, so a half-written download never sits under
                // the cached name that the length check above would accept.
                File tmp = new File(file.getAbsolutePath() + ".tmp");
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, and in that case no
                    // percentage is posted.
                    final long max = response.body().contentLength();
                    InputStream in = response.body().byteStream();
                    OutputStream out = new FileOutputStream(tmp);
                    try {
                        byte[] buffer = new byte[8192];
                        long total = 0;
                        int len;
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            total += len;
                            if (max > 0) {
                                // total is a long and is multiplied before dividing, so the
                                // percentage keeps whole precision; for example 4096 of 16384
                                // bytes gives 25.
                                final int percent = (int) (total * 100 / max);
                                // One post is made per buffer read, each carrying its own final
                                // copy of the percentage.
                                MAIN.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressBar != null) progressBar.setProgress(percent);
                                        if (tvProgress != null) tvProgress.setText(percent + "%");
                                    }
                                });
                            }
                        }
                    } finally {
                        // Both streams are closed before the rename so the file is complete on
                        // disk.
                        out.close();
                        in.close();
                    }
                    if (!tmp.renameTo(file)) {
                        throw new IOException("rename failed");
                    }
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            show(file, gifView, progressBar, tvProgress, displayWidth);
                        }
                    });
                } catch (IOException e) {
                    // An HTTP error, an I/O error or a failed rename each delete the partial file
                    // and reuse onFailure to show the failure text on the main thread.
                    tmp.delete();
                    onFailure(call, e);
                } finally {
                    // Closing the response on every path releases its connection.
                    response.close();
                }
            }
        });
    }

    /**
     * Runs on the main thread, either directly from a cache hit or posted after a download, and
     * hides both progress views before trying to decode.
     */
    private static void show(File file, GifImageView gifView, ProgressBar progressBar, TextView tvProgress, int displayWidth) {
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        if (tvProgress != null) tvProgress.setVisibility(View.GONE);
        GifDrawable drawable;
        try {
            drawable = new GifDrawable(file);
        } catch (Throwable e) {
            // not a gif, or no decoder on this system
            file.delete();
            // The bad file has just been deleted, so a later call downloads it again instead of
            // reusing it; the view is stopped and hidden.
            dismiss(gifView);
            return;
        }
        // Resizing happens only for a positive requested width, a GIF with a known width and a
        // view that already has layout params; otherwise the view keeps its layout size.
        if (displayWidth > 0 && drawable.getIntrinsicWidth() > 0) {
            ViewGroup.LayoutParams lp = gifView.getLayoutParams();
            if (lp != null) {
                lp.width = displayWidth;
                // Height keeps the GIF's aspect ratio with integer division: a 200×100 GIF at
                // displayWidth 300 gets height 150.
                lp.height = displayWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
                gifView.setLayoutParams(lp);
            }
        }
        // A loop count of 1 plays the animation once, and onAnimationCompleted fires at the end of
        // that loop.
        drawable.setLoopCount(1);
        drawable.addAnimationListener(new AnimationListener() {
            @Override
            public void onAnimationCompleted(int loopNumber) {
                if (sAnimationListener != null) {
                    sAnimationListener.onAnimationCompleted(loopNumber);
                }
            }
        });
        gifView.setVisibility(View.VISIBLE);
        gifView.setImageDrawable(drawable);
    }

    /**
     * 停止播放并隐藏
     */
    public static void dismiss(GifImageView gifView) {
        if (gifView == null) {
            return;
        }
        // Only a GifDrawable is stopped and recycled, freeing its decoder memory; a recycled
        // drawable cannot be shown again, so the view's reference is dropped next.
        Drawable drawable = gifView.getDrawable();
        if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).stop();
            ((GifDrawable) drawable).recycle();
        }
        gifView.setImageDrawable(null);
        gifView.setVisibility(View.GONE);
    }
}
