// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): gathers clips and images into an editor project.
package com.aliyun.qupai.import_core;

import com.aliyun.struct.common.AliyunDisplayMode;
import com.aliyun.struct.common.AliyunVideoParam;

public interface AliyunIImport {
    void setVideoParam(AliyunVideoParam param);

    int addVideo(String path, long startTime, long endTime, long overlapDuration, AliyunDisplayMode mode);

    int addVideo(String path, long startTime, long endTime, long overlapDuration, long rotation, long transition, AliyunDisplayMode mode);

    int addImage(String path, long startTime, long endTime, long overlapDuration, long duration, AliyunDisplayMode mode);

    String generateProjectConfigure();
}
