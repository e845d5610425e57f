package com.aliyun.demo.recorder.util;

/**
 * 录制界面用到的常量。
 * The beauty values are in 0..1 and are read by the recorder when it sets up beautify. The server
 * config (CommonTools) overwrites them; BEAUTY_PARAMS holds the defaults in the order red, smooth,
 * white, eye, face, jaw.
 */
public class RecordConstants {

    public static final float[] BEAUTY_PARAMS = {0.36f, 0.74f, 0.3f, 0.13f, 0.11f, 0.1f};

    public static float BEAUTY_RED = BEAUTY_PARAMS[0];      // 红润
    public static float BEAUTY_SMOOTH = BEAUTY_PARAMS[1];   // 磨皮
    public static float BEAUTY_WHITE = BEAUTY_PARAMS[2];    // 美白
    public static float BEAUTY_EYE = BEAUTY_PARAMS[3];      // 大眼
    public static float BEAUTY_FACE = BEAUTY_PARAMS[4];     // 瘦脸
    public static float BEAUTY_JAW = BEAUTY_PARAMS[5];      // 小脸
}
