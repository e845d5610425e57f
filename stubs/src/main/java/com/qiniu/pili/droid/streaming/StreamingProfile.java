// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): stream settings; holds its values.
package com.qiniu.pili.droid.streaming;

/**
 * Setters just store values nothing reads back, so none reaches a stream, unlike the SDK, which
 * streams to the publish URL.
 */
public class StreamingProfile {
    public enum EncoderRCModes { QUALITY_PRIORITY }

    public enum BitrateAdjustMode { Auto }

    /** Stream statistics; none are produced here. */
    public static class StreamStatus {
    }

    private int videoQuality;
    private int audioQuality;
    private int encodingSizeLevel;
    private EncoderRCModes encoderRCMode;
    private int pictureStreamingResourceId;
    private BitrateAdjustMode bitrateAdjustMode;
    private String publishUrl;

    public StreamingProfile setVideoQuality(int v) { videoQuality = v; return this; }
    public StreamingProfile setAudioQuality(int v) { audioQuality = v; return this; }
    public StreamingProfile setEncodingSizeLevel(int v) { encodingSizeLevel = v; return this; }
    public StreamingProfile setEncoderRCMode(EncoderRCModes v) { encoderRCMode = v; return this; }
    public StreamingProfile setPictureStreamingResourceId(int v) { pictureStreamingResourceId = v; return this; }
    public StreamingProfile setBitrateAdjustMode(BitrateAdjustMode v) { bitrateAdjustMode = v; return this; }
    public StreamingProfile setPublishUrl(String v) { publishUrl = v; return this; }
}
