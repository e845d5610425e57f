// Stand-in for the Aliyun short-video SDK (com.aliyun.crop): the media cropper.
package com.aliyun.crop.supply;

import com.aliyun.struct.crop.CropParam;

public interface AliyunICrop {
    void setCropCallback(CropCallback callback);

    int startCropAudio(String inputPath, String outputPath, long startTimeUs, long endTimeUs);

    void setCropParam(CropParam param);

    int startCrop();

    void cancel();
}
