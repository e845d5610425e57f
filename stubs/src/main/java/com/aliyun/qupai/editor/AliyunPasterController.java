// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): the editor's control of one paster (sticker or caption).
package com.aliyun.qupai.editor;

public interface AliyunPasterController {
    int getPasterType();

    void removePaster();

    boolean isPasterExists();

    void editCompleted();

    long getPasterStartTime();

    long getPasterDuration();
}
