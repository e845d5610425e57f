package com.valmeza.aiyaya.setting;

/**
 * The kind of device a build is made for; see AppConfig.getAppDeviceType().
 */
public enum AppDeviceType {
    phone, pad, tv
}
