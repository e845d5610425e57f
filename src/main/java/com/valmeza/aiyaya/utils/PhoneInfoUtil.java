/*
 * Gives access to a lazily created singleton that holds the system TelephonyManager, but only
 * while READ_PHONE_STATE is granted. getInstance() checks the permission on every call and returns
 * null when it is missing, so callers must handle null. The TelephonyManager is fetched only in
 * the call that creates the instance, and only if the permission is granted at that moment.
 */
package com.valmeza.aiyaya.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.valmeza.aiyaya.application.FZApplication;

/**
 * <p>Title:PhoneInfoUtil</P>
 * <p>Description: 获取手机唯一标识的工具类</p>
 */

public class PhoneInfoUtil {
    private static PhoneInfoUtil mInstance = null;
    private static TelephonyManager mTelephonemanager;
    /*
                权限列表声明
             */
    private static String[] mPerms = {Manifest.permission.READ_PHONE_STATE};
    private String IMSI;

    private PhoneInfoUtil() {

    }

    @SuppressLint("MissingPermission")
    public static PhoneInfoUtil getInstance() {
        if (mInstance == null) {
            synchronized (PhoneInfoUtil.class) {
                if (mInstance == null) {
                    mInstance = new PhoneInfoUtil();
                    if (!mInstance.hasPermission(FZApplication.getContext(), mPerms)) {
                        //需要提示用户授予权限读取手机数据
                        return null;
                    }
                    mTelephonemanager = (TelephonyManager) FZApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
                }
            }
        }
        if (!mInstance.hasPermission(FZApplication.getContext(), mPerms)) {
            //需要提示用户授予权限读取手机数据
            return null;
        }
        return mInstance;
    }


    //检查是否已经授予权限
    public boolean hasPermission(Context context, String[] permissions) {
        // A null or empty array counts as not granted. Below API 23 the check always passes.
        // Otherwise every entry is checked, and one that is not granted makes the result false.
        if (permissions == null || permissions.length == 0) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//如果小于 23，不需要处理
            return true;
        }
        boolean result = true;
        for (String pss : permissions) {
            //每个权限都要授权
            boolean hasPermission = ContextCompat.checkSelfPermission(context, pss)
                    == PackageManager.PERMISSION_GRANTED;
            if (!hasPermission)
                result = false;
        }
        return result;
    }
}
