/*
 * Debug and error logging that can be switched off process-wide with one static flag.
 */
package com.valmeza.aiyaya.utils;

import android.util.Log;

/**
 * 日志工具，isDebug为false时不输出
 */
public class LogUtil {

    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug) {
            // String.valueOf writes a null message as the text "null".
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
