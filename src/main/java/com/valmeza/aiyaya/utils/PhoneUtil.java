/*
 * Regex checks for phone numbers and passwords. Each check returns false for null or empty input
 * before running its pattern.
 */
package com.valmeza.aiyaya.utils;

import android.text.TextUtils;

/**
 * 手机号、密码格式校验
 */
public class PhoneUtil {

    /**
     * 大陆手机号：1开头第二位3-9的11位数字
     */
    public static boolean isMobileNO(String mobile) {
        // Example: "13812345678" passes, while "12812345678" fails because its second digit is 2.
        return !TextUtils.isEmpty(mobile) && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 11位数字即可（不校验号段）
     */
    public static boolean isEelevenNO(String mobile) {
        // Any 11 digits pass, for example "12345678901".
        return !TextUtils.isEmpty(mobile) && mobile.matches("^\\d{11}$");
    }

    /**
     * 密码：6-16位字母或数字
     */
    public static boolean isPassword(String password) {
        // Example: "abc123" passes; "abc12" is too short, and "abc_123" has a character outside
        // the allowed set.
        return !TextUtils.isEmpty(password) && password.matches("^[A-Za-z0-9]{6,16}$");
    }
}
