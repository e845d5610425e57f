// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): compose events.
package com.aliyun.qupai.editor;

public interface AliyunIComposeCallBack {
    void onComposeError(int errorCode);

    void onComposeProgress(int progress);

    void onComposeCompleted();
}
