package com.valmeza.aiyaya.setting;

/**
 * The kind of device a build is made for; see AppConfig.APP_DEVICE_TYPE.
 */
public enum AppDeviceType {
    phone, pad, tv
}
