// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): receiver of streamer states.
package com.qiniu.pili.droid.streaming;

public interface StreamingStateChangedListener {
    void onStateChanged(StreamingState state, Object extra);
}
