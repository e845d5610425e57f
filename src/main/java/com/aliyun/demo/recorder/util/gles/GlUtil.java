package com.aliyun.demo.recorder.util.gles;

import android.opengl.GLES20;
import android.util.Log;

/**
 * OpenGL 工具类。Must be called on a thread that holds a GL context.
 */
public class GlUtil {
    private static final String TAG = "GlUtil";

    /**
     * Creates textureId.length textures of width x height RGBA, linear filtered and clamped to the
     * edge, and writes their names into textureId. target is the texture target, e.g.
     * GLES20.GL_TEXTURE_2D.
     */
    public static void initEffectTexture(int width, int height, int[] textureId, int target) {
        int len = textureId.length;
        if (len > 0) {
            GLES20.glGenTextures(len, textureId, 0);
        }
        for (int i = 0; i < len; i++) {
            GLES20.glBindTexture(target, textureId[i]);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexImage2D(target, 0, GLES20.GL_RGBA, width, height, 0,
                    GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        }
        checkGlError("initEffectTexture");
    }

    private static void checkGlError(String op) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(TAG, op + ": glError 0x" + Integer.toHexString(error));
        }
    }
}
