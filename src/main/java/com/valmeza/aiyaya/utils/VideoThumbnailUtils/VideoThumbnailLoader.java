/*
 * A singleton that shows video thumbnails in ImageViews that lists reuse. Each request records its
 * URL for the view in a weak map and serves the frame from an LRU memory cache when it can.
 * Otherwise it extracts the frame on a two-thread pool and caches it. On the UI thread the bitmap
 * is set only if the view still maps to that URL, so a reused view skips a frame meant for its
 * previous URL. stop shuts the pool down, and the next request creates a new one.
 */
package com.valmeza.aiyaya.utils.VideoThumbnailUtils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.LruCache;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 列表中异步加载视频缩略图：后台线程截帧，内存缓存，回到界面线程时ImageView仍对应该地址才显示
 */
public class VideoThumbnailLoader {

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static VideoThumbnailLoader mInstance;

    private final LruCache<String, Bitmap> mCache;
    // 每个ImageView当前应显示的地址（不用View的tag，Glide占用它）
    private final Map<ImageView, String> mViewUrls = new WeakHashMap<>();
    /**
     * Shared with stop. It is read and replaced only under this object's lock.
     */
    private ExecutorService mExecutor;

    private VideoThumbnailLoader() {
        // The cache size is counted in bytes as reported by sizeOf. A 256 MB heap gives 16 MB,
        // which holds about 18 frames of 640x360 ARGB at 921,600 bytes each.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 16);
        mCache = new LruCache<String, Bitmap>(cacheSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public static synchronized VideoThumbnailLoader getInstance() {
        if (mInstance == null) {
            mInstance = new VideoThumbnailLoader();
        }
        return mInstance;
    }

    public void displayVideoThumbnail(final ImageView imageView, final String url, final Activity activity) {
        if (url == null) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            // Cancels any Glide load into this view so it cannot overwrite the thumbnail. The step
            // is skipped for a finishing activity.
            Glide.with(activity).clear(imageView);
        }
        synchronized (mViewUrls) {
            // The URL is recorded before the cache check, so a later callback for an older URL
            // sees the mismatch and is ignored.
            mViewUrls.put(imageView, url);
        }
        Bitmap cached = mCache.get(url);
        if (cached != null) {
            imageView.setImageBitmap(cached);
            return;
        }
        synchronized (this) {
            if (mExecutor == null || mExecutor.isShutdown()) {
                mExecutor = Executors.newFixedThreadPool(2);
            }
            mExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // If extraction fails, nothing is cached and the view is left as it is, so the
                    // next request for this URL tries again.
                    final Bitmap bitmap = VideoThumbnailUtils.getVideoFrame(url);
                    if (bitmap == null) {
                        return;
                    }
                    // The frame is cached even when the activity is finishing, so later screens
                    // can reuse it.
                    mCache.put(url, bitmap);
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String current;
                            synchronized (mViewUrls) {
                                current = mViewUrls.get(imageView);
                            }
                            // Skips the update when the view has since been bound to another URL
                            // or dropped from the weak map.
                            if (url.equals(current)) {
                                imageView.setImageBitmap(bitmap);
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 停止所有未完成的截帧任务（页面退出时调用）
     */
    public synchronized void stop() {
        if (mExecutor != null) {
            // Queued extractions are discarded and running ones are interrupted. A null field
            // makes the next display call build a fresh pool.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }
}
