// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): display mode of the editor's preview.
package com.aliyun.struct.common;

public enum VideoDisplayMode {
    SCALE, FILL
}
