/*
 * Process-wide mutable flags and settings that other screens read and write, plus a builder for
 * share titles. Because the fields are static, every value lasts only as long as the app process
 * and starts at its default each time the app launches.
 */
package com.valmeza.aiyaya.utils;

import android.text.TextUtils;

/**
 * 全局常量与运行时标记
 */
public class Constant {

    /**
     * 发布视频成功后置true，回到首页时弹出上传成功提示后置回false
     */
    public static boolean showUploadSuccessDialog = false;

    /**
     * 是否由web分享链接打开
     */
    public static boolean isWeb = false;

    /**
     * 热修复补丁查询间隔（秒），服务端配置下发后更新
     */
    public static long ALI_SOPHIX_TIME = 60 * 60;

    /**
     * 分享标题
     *
     * @param name 作者昵称或作品名
     */
    public static String getShareTitle(String name) {
        // An empty or null name falls back to the fixed title with no name. For example, "Tom"
        // gives "Tom" followed by the fixed suffix.
        if (TextUtils.isEmpty(name)) {
            return "哎呀鸭";
        }
        return name + "的哎呀鸭作品";
    }
}
