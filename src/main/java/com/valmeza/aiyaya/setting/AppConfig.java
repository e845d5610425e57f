package com.valmeza.aiyaya.setting;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.valmeza.aiyaya.application.FZApplication;

/**
 * Build-wide settings.
 */
public class AppConfig {

    /**
     * 当前包对应的设备类型：手机、平板或电视（the setting aiyaya.device: phone, pad or tv; phone by default）
     */
    public static AppDeviceType getAppDeviceType() {
        return AppDeviceType.valueOf(System.getProperty("aiyaya.device", "phone"));
    }

    /**
     * True when the installed package is a debuggable build.
     */
    public static boolean getIsDebugMode() {
        Context context = FZApplication.getContext();
        if (context == null) {
            return false;
        }
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
