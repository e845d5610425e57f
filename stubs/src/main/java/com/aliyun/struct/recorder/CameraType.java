// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): camera facing; type is the android.hardware.Camera facing id.
package com.aliyun.struct.recorder;

public enum CameraType {
    BACK(0), FRONT(1);

    private final int type;

    CameraType(int type) { this.type = type; }

    public int getType() { return type; }
}
