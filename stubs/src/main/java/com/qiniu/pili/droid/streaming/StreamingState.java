// Stand-in for the Qiniu PLDroid streaming SDK (com.qiniu.pili.droid.streaming): streamer states.
package com.qiniu.pili.droid.streaming;

public enum StreamingState {
    STREAMING, SHUTDOWN, IOERROR, DISCONNECTED
}
