// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): recording settings, built by its Builder; holds its values.
package com.aliyun.struct.snap;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

public class AliyunSnapVideoParam {
    private int resolutionMode;
    private int ratioMode;
    private int recordMode;
    private String[] filterList;
    private int beautyLevel;
    private boolean beautyStatus;
    private CameraType cameraType;
    private FlashType flashType;
    private boolean needClip;
    private int maxDuration;
    private int minDuration;
    private VideoQuality videoQuality;
    private int gop;
    private int videoBitrate;
    private int sortMode;
    private int frameRate;
    private ScaleMode scaleMode;
    private int minCropDuration;
    private int minVideoDuration;
    private int maxVideoDuration;

    public int getResolutionMode() { return resolutionMode; }
    public int getRatioMode() { return ratioMode; }
    public int getRecordMode() { return recordMode; }
    public String[] getFilterList() { return filterList; }
    public int getBeautyLevel() { return beautyLevel; }
    public boolean getBeautyStatus() { return beautyStatus; }
    public CameraType getCameraType() { return cameraType; }
    public FlashType getFlashType() { return flashType; }
    public boolean isNeedClip() { return needClip; }
    public int getMaxDuration() { return maxDuration; }
    public int getMinDuration() { return minDuration; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public int getGop() { return gop; }
    public int getVideoBitrate() { return videoBitrate; }
    public int getSortMode() { return sortMode; }
    public int getFrameRate() { return frameRate; }
    public ScaleMode getScaleMode() { return scaleMode; }
    public int getMinCropDuration() { return minCropDuration; }
    public int getMinVideoDuration() { return minVideoDuration; }
    public int getMaxVideoDuration() { return maxVideoDuration; }

    public static class Builder {
        private final AliyunSnapVideoParam p = new AliyunSnapVideoParam();

        public Builder setResulutionMode(int v) { p.resolutionMode = v; return this; }
        public Builder setRatioMode(int v) { p.ratioMode = v; return this; }
        public Builder setRecordMode(int v) { p.recordMode = v; return this; }
        public Builder setBeautyLevel(int v) { p.beautyLevel = v; return this; }
        public Builder setBeautyStatus(boolean v) { p.beautyStatus = v; return this; }
        public Builder setCameraType(CameraType v) { p.cameraType = v; return this; }
        public Builder setFlashType(FlashType v) { p.flashType = v; return this; }
        public Builder setNeedClip(boolean v) { p.needClip = v; return this; }
        public Builder setMaxDuration(int v) { p.maxDuration = v; return this; }
        public Builder setMinDuration(int v) { p.minDuration = v; return this; }
        public Builder setVideQuality(VideoQuality v) { p.videoQuality = v; return this; }
        public Builder setGop(int v) { p.gop = v; return this; }
        public Builder setVideoBitrate(int v) { p.videoBitrate = v; return this; }
        public Builder setMinVideoDuration(int v) { p.minVideoDuration = v; return this; }
        public Builder setMaxVideoDuration(int v) { p.maxVideoDuration = v; return this; }
        public Builder setMinCropDuration(int v) { p.minCropDuration = v; return this; }
        public Builder setFrameRate(int v) { p.frameRate = v; return this; }
        public Builder setCropMode(ScaleMode v) { p.scaleMode = v; return this; }

        public AliyunSnapVideoParam build() { return p; }
    }
}
