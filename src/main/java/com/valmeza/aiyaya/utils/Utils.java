/*
 * General helpers: a digits-only check, the version name and code from the package manager, the
 * status bar height in px or dp, and conversion of a gallery content URI to a file URI through
 * MediaStore's DATA column. Failed lookups fall back to "", 0 or the unchanged URI instead of
 * throwing.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

/**
 * 通用工具
 */
public class Utils {

    /**
     * 是否全为数字（空串为false）
     */
    public static boolean isNumeric(String str) {
        // The whole string must be one or more ASCII digits, so "-1", "1.5" and " 12" are false,
        // as are null and "".
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * 应用版本名
     */
    public static String getAppInfo(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 应用版本号
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * Looks up the app's own package with no flags. NameNotFoundException is mapped to null, and
     * both callers handle the null.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 状态栏高度
     *
     * @param isPx true返回像素值，false返回dp值
     */
    public static int getStatusBarHeight(Context context, boolean isPx) {
        int height = 0;
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            height = context.getResources().getDimensionPixelSize(resId);
        }
        if (isPx) {
            return height;
        }
        // Converts to dp and rounds half up. For example, 72px at density 2.75 is about 26.18,
        // which becomes 26.
        return (int) (height / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 把相册返回的content://的uri转为文件的file://uri，查不到路径时原样返回
     */
    public static Uri getAbsoluteAlbumUri(Context context, Uri uri) {
        // A null URI or any non-content scheme, such as file, is returned unchanged.
        if (uri == null || !"content".equals(uri.getScheme())) {
            return uri;
        }
        Cursor cursor = null;
        try {
            // Only the DATA column is requested. A null cursor, no rows or an empty path all fall
            // through to returning the original URI.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                if (!TextUtils.isEmpty(path)) {
                    return Uri.fromFile(new File(path));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is also closed when the method returns early with the file URI.
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri;
    }
}
