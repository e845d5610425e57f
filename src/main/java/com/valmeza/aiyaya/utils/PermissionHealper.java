package com.valmeza.aiyaya.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

/**
 * <p>Title:PermissionHealper</P>
 * <p>Description: 6.0以上隐私权限处理</p>
 */
public class PermissionHealper {

    /**
     * If either storage permission is missing, all three are requested together with request
     * code 1. The result reaches the activity's onRequestPermissionsResult. When all are granted,
     * it returns without asking.
     */
    public static void getExternalStoragePermission(Activity activity) {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS
        };
        boolean isAllGranted = true;

        // 判断是否所有的权限都已经授予了
        for (int i = 0; i < permissions.length; i++) {
            if (Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS.equals(permissions[i])) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
                break;
            }
        }

        if (isAllGranted) {
            return;
        }
        // 若有权限未授予，则申请所有权限
        ActivityCompat.requestPermissions(activity, permissions, 1);
    }


}
