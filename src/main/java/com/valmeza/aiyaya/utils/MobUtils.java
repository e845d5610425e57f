/*
 * Wraps Umeng MobclickAgent calls for session, page and custom-event tracking behind one static
 * switch. Each method forwards only while the switch is on, so turning it off makes every call
 * here a no-op. openTrack can be called at any time and affects only the calls made after it.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 数据统计工具类
 * 建议把所有的统计操作都放到一起，方便管理
 */
public class MobUtils {

    /**
     * Shared by all callers; it starts true, so tracking is on until openTrack(false) is called.
     */
    private static boolean mOpenTrack = true;

    public static void openTrack(boolean open){
        mOpenTrack = open;
    }

    public static void onResume(Context context) {
        if(mOpenTrack) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if(mOpenTrack) {
            MobclickAgent.onPause(context);
        }
    }


    /**
     * 页面进入
     *
     * @param pageName 当前页面名称
     */
    public static void onPageStart(String pageName) {
        if(mOpenTrack) {
            MobclickAgent.onPageStart(pageName);

        }
    }

    /**
     * 页面退出
     *
     * @param pageName 当前页面名称
     */
    public static void onPageEnd(String pageName) {
        if(mOpenTrack) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    /**
     * When tracking is on, switches Umeng page collection to manual mode.
     */
    public static void openActivityDurationTrack(boolean openTrack) {
        if(mOpenTrack) {
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
        }
    }


    /**
     * 自定义事件统计
     *
     * @param context 上下文引用
     * @param eventId 自定义的事件的ID   example : do_transaction
     */
    public static void onEvent(Context context, String eventId) {
        if(mOpenTrack) {
            MobclickAgent.onEvent(context, eventId);
        }
    }


    /**
     * 设置是否打开日志加密的传输模式
     * @param enable 是否加密
     */
    public static void enableEncrypt(boolean enable) {
        // While the switch is off, the encryption setting is not passed on at all.
        if(mOpenTrack) {
            MobclickAgent.enableEncrypt(enable);
        }
    }


    /**
     * 页面进入
     *
     * @param pageName 当前页面名称
     * @param context 上下文引用(Activity名称)
     */
    public static void onResumeActivityOnly(Context context, String pageName) {
        // The page starts before the session resumes; onPauseActivityOnly mirrors this by ending
        // the page before pausing.
        if(mOpenTrack) {
            MobclickAgent.onPageStart(pageName);
            MobclickAgent.onResume(context);
        }
    }

    /**
     * 页面退出
     *
     * @param pageName 当前页面名称
     * @param context 上下文引用(Activity名称)
     */
    public static void onPauseActivityOnly(Context context, String pageName) {
        if(mOpenTrack) {
            MobclickAgent.onPageEnd(pageName);
            MobclickAgent.onPause(context);
        }
    }


    /**
     * 打开友盟debug模式
     *
     * @param isDebug 自定义是否是debug模式(一般是设置BuildConfig.DEBUG)
     */
    public static void setDebugMode(boolean isDebug) {
        // The debug mode is set only when tracking is on, so calling this while the switch is off
        // has no effect.
        if(mOpenTrack) {
            MobclickAgent.setDebugMode(isDebug);
        }
    }

}
