/*
 * Detects MIUI by reading a system property through reflection on the hidden SystemProperties
 * class.
 */
package com.valmeza.aiyaya.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;

/**
 * 判断手机系统
 */
public class OSJudgementUtil {

    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";

    /**
     * 是否为小米MIUI系统
     */
    public static boolean isMIUI() {
        // A missing property comes back as an empty string, and a reflection failure returns null;
        // in both cases this is false.
        return !TextUtils.isEmpty(getSystemProperty(KEY_MIUI_VERSION_NAME));
    }

    private static String getSystemProperty(String key) {
        // Every reflection error, such as a missing class or method, is caught and becomes null.
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
