// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): encoder choice.
package com.qiniu.pili.droid.streaming;

public enum AVCodecType {
    SW_VIDEO_WITH_SW_AUDIO_CODEC
}
