// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): the settings of one crop (transcode) job.
package com.aliyun.struct.crop;

import com.aliyun.struct.common.ScaleMode;
import com.aliyun.struct.common.VideoQuality;

public class CropParam {
    private String inputPath;
    private String outputPath;
    private int outputWidth;
    private int outputHeight;
    private ScaleMode scaleMode;
    private VideoQuality quality;
    private long startTime;
    private long endTime;

    public void setInputPath(String inputPath) {
        this.inputPath = inputPath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setOutputWidth(int outputWidth) {
        this.outputWidth = outputWidth;
    }

    public void setOutputHeight(int outputHeight) {
        this.outputHeight = outputHeight;
    }

    public void setScaleMode(ScaleMode scaleMode) {
        this.scaleMode = scaleMode;
    }

    public void setQuality(VideoQuality quality) {
        this.quality = quality;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getInputPath() { return inputPath; }
    public String getOutputPath() { return outputPath; }
    public long getStartTime() { return startTime; }
    public long getEndTime() { return endTime; }
}
