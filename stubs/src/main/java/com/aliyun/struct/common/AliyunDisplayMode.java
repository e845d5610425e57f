// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): display mode of an imported clip.
package com.aliyun.struct.common;

public enum AliyunDisplayMode {
    DEFAULT
}
