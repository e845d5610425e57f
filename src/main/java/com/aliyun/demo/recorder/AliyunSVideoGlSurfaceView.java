package com.aliyun.demo.recorder;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * 录制预览的GLSurfaceView。The recorder (setDisplayView) sets its renderer and draws the camera
 * frames into it.
 */
public class AliyunSVideoGlSurfaceView extends GLSurfaceView {

    public AliyunSVideoGlSurfaceView(Context context) {
        super(context);
    }

    public AliyunSVideoGlSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
