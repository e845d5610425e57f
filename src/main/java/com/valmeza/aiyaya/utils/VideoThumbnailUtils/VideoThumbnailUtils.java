/*
 * Extracts the frame returned by getFrameAtTime() from a local path or an http(s) URL and builds a
 * cover image from it. The frame is optionally rotated, then scaled and center-cropped to the
 * requested size, and written as a JPEG at quality 90 into a "cover" directory in app storage.
 * Failures that these methods catch are reported as null.
 */
package com.valmeza.aiyaya.utils.VideoThumbnailUtils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;

import com.valmeza.aiyaya.application.FZApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

/**
 * 视频截帧
 */
public class VideoThumbnailUtils {

    /**
     * 取视频（本地路径或http地址）第一帧
     *
     * @return 取不到时为null
     */
    public static Bitmap getVideoFrame(String path) {
        if (path == null) {
            return null;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                // Remote URLs use the overload that takes headers, here an empty map. Local paths
                // use the plain path overload.
                retriever.setDataSource(path, new HashMap<String, String>());
            } else {
                retriever.setDataSource(path);
            }
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // The retriever is released on every path. Errors from release are ignored so they
            // cannot replace the result.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * 生成视频封面：取第一帧，裁剪缩放到width x height，存为jpg
     *
     * @param isFenzhongxiu 分钟秀录制的视频，帧不带角度信息，需要按rotation旋转
     * @param rotation      第一段预览图的角度
     * @return 封面文件路径；失败时为null
     */
    public static String getVideoCover(String videoPath, int width, int height, boolean isFenzhongxiu, int rotation) {
        Bitmap frame = getVideoFrame(videoPath);
        if (frame == null) {
            return null;
        }
        // A rotation of 360 or 720 skips this step. A rotation of 90 turns a 1280x720 frame into
        // 720x1280.
        if (isFenzhongxiu && rotation % 360 != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            frame = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
        }
        // Scales and center-crops to exactly width x height. For example, a 720x1280 frame becomes
        // a 300x300 square taken from its middle.
        Bitmap cover = ThumbnailUtils.extractThumbnail(frame, width, height);
        // The app-specific external directory is null when external storage is unavailable, so the
        // code falls back to files/cover in internal storage.
        File dir = FZApplication.getContext().getExternalFilesDir("cover");
        if (dir == null) {
            dir = new File(FZApplication.getContext().getFilesDir(), "cover");
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, "cover_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            cover.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
