package com.valmeza.aiyaya.imagepickers.data;

/**
 * Picker-wide constants.
 */
public class ImageContants {
    /**
     * 可上传视频的总时长上限（毫秒），由调用方在打开选择器前设置，用于超时提示
     */
    public static int MAX_VIDEO_TIME = 0;
    /**
     * 返回结果里已选列表的 key
     */
    public static final String INTENT_KEY_RESULT = "ImageBeans";
}
