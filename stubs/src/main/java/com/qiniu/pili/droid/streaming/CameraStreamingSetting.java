// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): camera settings; holds its values.
package com.qiniu.pili.droid.streaming;

/**
 * Setters just store values; only getFaceBeautySetting reads one back, and the stub streamer
 * ignores them, unlike the SDK, which sets its camera from them.
 */
public class CameraStreamingSetting {
    public enum VIDEO_FILTER_TYPE { VIDEO_FILTER_BEAUTY }

    public static class FaceBeautySetting {
        public float beautyLevel;
        public float whiten;
        public float redden;

        public FaceBeautySetting(float beautyLevel, float whiten, float redden) {
            this.beautyLevel = beautyLevel;
            this.whiten = whiten;
            this.redden = redden;
        }
    }

    private int cameraId;
    private boolean continuousFocus;
    private boolean builtInFaceBeauty;
    private boolean previewSizeOptimize;
    private FaceBeautySetting faceBeautySetting;
    private VIDEO_FILTER_TYPE videoFilter;

    public CameraStreamingSetting setCameraId(int v) { cameraId = v; return this; }
    public CameraStreamingSetting setContinuousFocusModeEnabled(boolean v) { continuousFocus = v; return this; }
    public CameraStreamingSetting setBuiltInFaceBeautyEnabled(boolean v) { builtInFaceBeauty = v; return this; }
    public CameraStreamingSetting setPreviewSizeOptimize(boolean v) { previewSizeOptimize = v; return this; }
    public CameraStreamingSetting setFaceBeautySetting(FaceBeautySetting v) { faceBeautySetting = v; return this; }
    public CameraStreamingSetting setVideoFilter(VIDEO_FILTER_TYPE v) { videoFilter = v; return this; }
    public FaceBeautySetting getFaceBeautySetting() { return faceBeautySetting; }
}
