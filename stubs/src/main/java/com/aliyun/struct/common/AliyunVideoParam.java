// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): output settings of a compose; holds its values.
package com.aliyun.struct.common;

import java.io.Serializable;

public class AliyunVideoParam implements Serializable {
    private VideoQuality videoQuality;
    private boolean hwAutoSize;
    private ScaleMode scaleMode;
    private int bitrate;
    private int frameRate;
    private int gop;
    private int outputWidth;
    private int outputHeight;

    public void setVideoQuality(VideoQuality videoQuality) { this.videoQuality = videoQuality; }
    public VideoQuality getVideoQuality() { return videoQuality; }
    public void setHWAutoSize(boolean hwAutoSize) { this.hwAutoSize = hwAutoSize; }
    public void setScaleMode(ScaleMode scaleMode) { this.scaleMode = scaleMode; }
    public ScaleMode getScaleMode() { return scaleMode; }
    public void setBitrate(int bitrate) { this.bitrate = bitrate; }
    public void setFrameRate(int frameRate) { this.frameRate = frameRate; }
    public void setGop(int gop) { this.gop = gop; }
    public void setOutputWidth(int outputWidth) { this.outputWidth = outputWidth; }
    public int getOutputWidth() { return outputWidth; }
    public void setOutputHeight(int outputHeight) { this.outputHeight = outputHeight; }
    public int getOutputHeight() { return outputHeight; }

    public static class Builder {
        private final AliyunVideoParam p = new AliyunVideoParam();

        public Builder gop(int v) { p.gop = v; return this; }
        public Builder bitrate(int v) { p.bitrate = v; return this; }
        public Builder frameRate(int v) { p.frameRate = v; return this; }
        public Builder videoQuality(VideoQuality v) { p.videoQuality = v; return this; }

        public AliyunVideoParam build() { return p; }
    }
}
