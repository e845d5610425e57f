// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): receiver of stream statistics.
package com.qiniu.pili.droid.streaming;

public interface StreamStatusCallback {
    void notifyStreamStatusChanged(StreamingProfile.StreamStatus status);
}
