// Stand-in for the Aliyun short-video SDK (com.qu.preview): camera frame callback of the recorder's preview.
package com.qu.preview.callback;

import android.hardware.Camera;
import java.util.List;

public interface OnFrameCallBack {
    void onFrameBack(byte[] bytes, int width, int height, Camera.CameraInfo info);

    Camera.Size onChoosePreviewSize(List<Camera.Size> supportList, Camera.Size preferPreviewSize);

    void openFailed();
}
