// Stand-in for the Aliyun short-video SDK (com.aliyun.recorder): the recorded parts and their duration limits.
package com.aliyun.recorder.supply;

public interface AliyunIClipManager {
    void setMinDuration(int minDuration);

    void setMaxDuration(int maxDuration);

    int getMinDuration();

    int getMaxDuration();

    int getDuration();

    int getPartCount();

    void deletePart();

    void deleteAllPart();
}
