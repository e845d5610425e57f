// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder): a recorder without a real camera or encoder. Its preview stays
// open with two cameras to switch between; a part runs from startRecording to stopRecording (the clock of the main looper) and
// is written as a small placeholder clip (its length, camera, size, filter and music) to the output path set before it;
// finishRecording joins the parts into one file. Callbacks come on the main looper.
package com.aliyun.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.effect.EffectFilter;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;
import com.qu.preview.callback.OnTextureIdCallBack;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class AliyunRecorderCreator {
    /** Error code answered when a file can't be written. */
    public static final int ERROR_WRITE = -1;
    /** How often a running part reports its length, in ms. */
    private static final int PROGRESS_INTERVAL = 100;

    private static Recorder sInstance;

    public static synchronized AliyunIRecorder getRecorderInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Recorder();
        }
        return sInstance;
    }

    public static synchronized void destroyRecorderInstance() {
        if (sInstance != null) {
            sInstance.destroy();
        }
        sInstance = null;
    }

    /** The recorded parts: each one's file and length; a part deleted loses its file. */
    private static class ClipManager implements AliyunIClipManager {
        private final List<String> paths = new ArrayList<>();
        private final List<Integer> durations = new ArrayList<>();
        private int minDuration;
        private int maxDuration;

        @Override public void setMinDuration(int minDuration) { this.minDuration = minDuration; }
        @Override public void setMaxDuration(int maxDuration) { this.maxDuration = maxDuration; }
        @Override public int getMinDuration() { return minDuration; }
        @Override public int getMaxDuration() { return maxDuration; }

        @Override
        public synchronized int getDuration() {
            int sum = 0;
            for (int part : durations) {
                sum += part;
            }
            return sum;
        }

        @Override public synchronized int getPartCount() { return durations.size(); }

        synchronized void addPart(String path, int duration) {
            paths.add(path);
            durations.add(duration);
        }

        synchronized List<String> partPaths() {
            return new ArrayList<>(paths);
        }

        @Override
        public synchronized void deletePart() {
            if (!durations.isEmpty()) {
                new File(paths.remove(paths.size() - 1)).delete();
                durations.remove(durations.size() - 1);
            }
        }

        @Override
        public synchronized void deleteAllPart() {
            while (!durations.isEmpty()) {
                deletePart();
            }
        }
    }

    private static class Recorder implements AliyunIRecorder {
        private final ClipManager clipManager = new ClipManager();
        private final Handler main = new Handler(Looper.getMainLooper());
        private RecordCallback recordCallback;
        private CameraType camera = CameraType.FRONT;
        private MediaInfo mediaInfo;
        private String musicPath;
        /** The name of the filter applied (its folder), written into the clips. */
        private String filter;
        private String outputPath;
        private long partStart = -1;

        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                if (partStart < 0) {
                    return;
                }
                long duration = SystemClock.uptimeMillis() - partStart;
                int max = clipManager.getMaxDuration();
                if (max > 0 && clipManager.getDuration() + duration >= max) {
                    endPart(max - clipManager.getDuration(), true);
                    return;
                }
                if (recordCallback != null) {
                    recordCallback.onProgress(duration);
                }
                main.postDelayed(this, PROGRESS_INTERVAL);
            }
        };

        @Override public void needFaceTrackInternal(boolean need) { }
        @Override public void setDisplayView(View view) { }
        @Override public void setOnFrameCallback(OnFrameCallBack callback) { }
        @Override public void setOnTextureIdCallback(OnTextureIdCallBack callback) { }
        @Override public AliyunIClipManager getClipManager() { return clipManager; }
        @Override public void setMediaInfo(MediaInfo mediaInfo) { this.mediaInfo = mediaInfo; }
        /**
         * Always 2, whatever the device has, while the SDK's recorder counts the device's cameras.
         */
        @Override public int getCameraCount() { return 2; }
        @Override public void setCamera(CameraType cameraType) { if (cameraType != null) camera = cameraType; }
        @Override public void setGop(int gop) { }
        @Override public void setVideoBitrate(int bitrate) { }
        @Override public void setVideoQuality(VideoQuality quality) { }
        @Override public void setRecordCallback(RecordCallback callback) { recordCallback = callback; }
        @Override public void applyFilter(EffectFilter filter) { this.filter = filter == null ? null : filter.getName(); }
        @Override public void setBeautyLevel(int level) { }
        @Override public void setBeautyStatus(boolean on) { }
        @Override public void setExposureCompensationRatio(float ratio) { }
        @Override public void setFocusMode(int mode) { }
        /**
         * Only the path is kept. The start time and duration are dropped, unlike the SDK, where
         * they choose the part of the music that plays under the recording.
         */
        @Override public void setMusic(String path, long startTime, long duration) { musicPath = path; }

        /** The preview opens: nothing reports a failure. */
        @Override public void startPreview() { }
        @Override public void stopPreview() { }

        @Override
        public void cancelRecording() {
            if (partStart >= 0) {
                partStart = -1;
                main.removeCallbacks(progress);
                if (outputPath != null) {
                    new File(outputPath).delete();
                }
            }
        }

        @Override
        public void destroy() {
            partStart = -1;
            main.removeCallbacks(progress);
        }

        @Override
        public int switchCamera() {
            camera = camera == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
            return camera.getType();
        }

        /**
         * The flash is never switched, while the SDK's recorder sets the camera's flash mode.
         */
        @Override public void setLight(FlashType flashType) { }
        /**
         * The rate is ignored, so each part's length is its wall-clock time, whereas the SDK's
         * recorder changes the recorded speed with it.
         */
        @Override public void setRate(float rate) { }

        /** Joins the parts' files, in order, into one file beside them. */
        @Override
        public void finishRecording() {
            List<String> parts = clipManager.partPaths();
            if (parts.isEmpty()) {
                post(() -> recordCallback.onError(ERROR_WRITE));
                return;
            }
            File out = new File(new File(parts.get(0)).getParentFile(), "joined_" + System.currentTimeMillis() + ".mp4");
            try (FileOutputStream os = new FileOutputStream(out)) {
                for (String part : parts) {
                    os.write(Files.readAllBytes(new File(part).toPath()));
                }
            } catch (IOException e) {
                post(() -> recordCallback.onError(ERROR_WRITE));
                return;
            }
            post(() -> recordCallback.onFinish(out.getAbsolutePath()));
        }

        @Override public void setOutputPath(String path) { outputPath = path; }
        @Override public void setRotation(int rotation) { }

        @Override
        public int startRecording() {
            if (partStart >= 0) {
                return 0;
            }
            partStart = SystemClock.uptimeMillis();
            main.postDelayed(progress, PROGRESS_INTERVAL);
            return 0;
        }

        @Override
        public void stopRecording() {
            if (partStart >= 0) {
                endPart(SystemClock.uptimeMillis() - partStart, false);
            }
        }

        /** Writes the part's clip and reports it: a part of no length is no clip. */
        private void endPart(long duration, boolean max) {
            partStart = -1;
            main.removeCallbacks(progress);
            boolean valid = duration > 0;
            if (valid) {
                try (FileOutputStream os = new FileOutputStream(outputPath)) {
                    os.write(("placeholder clip: " + duration + " ms, camera " + camera
                            + (mediaInfo != null ? ", " + mediaInfo.getVideoWidth() + "x" + mediaInfo.getVideoHeight() : "")
                            + (filter != null ? ", filter " + filter : "") + (musicPath != null ? ", music " + musicPath : "") + "\n").getBytes("UTF-8"));
                } catch (IOException e) {
                    post(() -> recordCallback.onError(ERROR_WRITE));
                    return;
                }
                clipManager.addPart(outputPath, (int) duration);
            }
            if (max) {
                post(() -> recordCallback.onMaxDuration());
            }
            post(() -> recordCallback.onComplete(valid, valid ? duration : 0));
        }

        private void post(Runnable r) {
            main.post(() -> {
                if (recordCallback != null) r.run();
            });
        }

        @Override public void setZoom(float zoom) { }
        @Override public void setFocus(float xRatio, float yRatio) { }
    }
}
