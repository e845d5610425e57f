// Stand-in for the Aliyun short-video SDK (com.aliyun.qupai): the paint (doodle) canvas over the editor's preview.
package com.aliyun.qupai.editor;

import android.view.View;

public interface AliyunICanvasController {
    View getCanvas();

    boolean hasCanvasPath();

    void removeCanvas();

    void resetPaintCanvas();

    int applyPaintCanvas();

    void release();
}
