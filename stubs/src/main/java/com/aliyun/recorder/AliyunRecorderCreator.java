// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder): a recorder without a camera. It finds no camera, reports the
// preview as failed to open and answers every recording with an error; nothing is recorded.
package com.aliyun.recorder;

import android.content.Context;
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
import java.util.ArrayList;
import java.util.List;

public class AliyunRecorderCreator {
    /** Error code answered when there is no camera to record from. */
    public static final int ERROR_NO_CAMERA = -1;

    private static Recorder sInstance;

    public static synchronized AliyunIRecorder getRecorderInstance(Context context) {
        if (sInstance == null) {
            sInstance = new Recorder();
        }
        return sInstance;
    }

    public static synchronized void destroyRecorderInstance() {
        sInstance = null;
    }

    private static class ClipManager implements AliyunIClipManager {
        private final List<Integer> parts = new ArrayList<>();
        private int minDuration;
        private int maxDuration;

        @Override public void setMinDuration(int minDuration) { this.minDuration = minDuration; }
        @Override public void setMaxDuration(int maxDuration) { this.maxDuration = maxDuration; }
        @Override public int getMinDuration() { return minDuration; }
        @Override public int getMaxDuration() { return maxDuration; }

        @Override
        public int getDuration() {
            int sum = 0;
            for (int part : parts) {
                sum += part;
            }
            return sum;
        }

        @Override public int getPartCount() { return parts.size(); }

        @Override
        public void deletePart() {
            if (!parts.isEmpty()) {
                parts.remove(parts.size() - 1);
            }
        }

        @Override public void deleteAllPart() { parts.clear(); }
    }

    private static class Recorder implements AliyunIRecorder {
        private final ClipManager clipManager = new ClipManager();
        private OnFrameCallBack frameCallback;
        private RecordCallback recordCallback;

        @Override public void needFaceTrackInternal(boolean need) { }
        @Override public void setDisplayView(View view) { }
        @Override public void setOnFrameCallback(OnFrameCallBack callback) { frameCallback = callback; }
        @Override public void setOnTextureIdCallback(OnTextureIdCallBack callback) { }
        @Override public AliyunIClipManager getClipManager() { return clipManager; }
        @Override public void setMediaInfo(MediaInfo mediaInfo) { }
        @Override public int getCameraCount() { return 0; }
        @Override public void setCamera(CameraType cameraType) { }
        @Override public void setGop(int gop) { }
        @Override public void setVideoBitrate(int bitrate) { }
        @Override public void setVideoQuality(VideoQuality quality) { }
        @Override public void setRecordCallback(RecordCallback callback) { recordCallback = callback; }
        @Override public void applyFilter(EffectFilter filter) { }
        @Override public void setBeautyLevel(int level) { }
        @Override public void setBeautyStatus(boolean on) { }
        @Override public void setExposureCompensationRatio(float ratio) { }
        @Override public void setFocusMode(int mode) { }
        @Override public void setMusic(String path, long startTime, long duration) { }

        @Override
        public void startPreview() {
            if (frameCallback != null) {
                frameCallback.openFailed();
            }
        }

        @Override public void stopPreview() { }
        @Override public void cancelRecording() { }
        @Override public void destroy() { }

        @Override
        public int switchCamera() {
            return ERROR_NO_CAMERA;
        }

        @Override public void setLight(FlashType flashType) { }
        @Override public void setRate(float rate) { }

        @Override
        public void finishRecording() {
            if (recordCallback != null) {
                recordCallback.onError(ERROR_NO_CAMERA);
            }
        }

        @Override public void setOutputPath(String path) { }
        @Override public void setRotation(int rotation) { }

        @Override
        public int startRecording() {
            if (recordCallback != null) {
                recordCallback.onError(ERROR_NO_CAMERA);
            }
            return ERROR_NO_CAMERA;
        }

        @Override public void stopRecording() { }
        @Override public void setZoom(float zoom) { }
        @Override public void setFocus(float xRatio, float yRatio) { }
    }
}
