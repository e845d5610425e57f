// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): how a picture fits its frame (LB letterbox, PS crop).
package com.aliyun.struct.common;

public enum ScaleMode {
    LB, PS
}
