// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): flash light mode.
package com.aliyun.struct.recorder;

public enum FlashType {
    ON, OFF, AUTO, TORCH
}
