/*
 * Supplies one device identifier per process, cached in a static field that all instances share,
 * so once it is set later constructions do nothing. The constructor asks getUniqueId for a stored
 * or build-derived id; only if that throws does it create a random UUID and save it to the private
 * preferences file. getDeviceUuid returns the cached value.
 */
package com.zhy.http.okhttp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

/**
 * 获取设备的唯一标识
 */
public class DeviceUuidFactory {

    protected static final String PREFS_FILE = "device_id.xml";
    protected static final String PREFS_DEVICE_ID = "device_id";

    /**
     * Null until a constructor call sets it; every instance reads this same value.
     */
    protected static String uuid;

    public DeviceUuidFactory(Context context) {

        if (uuid == null) {
            try {
                // Any exception here leaves uuid null, which sends control into the random-UUID
                // branch below.
                uuid = getUniqueId(context);
            } catch (Exception er) {
                Log.e("error", "获取设备唯一ID出错了，详细： " + er.getMessage());
                uuid = null;
            }

            synchronized (DeviceUuidFactory.class) {
                // getUniqueId always returns a non-empty string when it does not throw, so this
                // branch runs only after an exception.
                if (uuid == null && TextUtils.isEmpty(uuid)) {
                    final String id = UUID.randomUUID().toString();
                    uuid = id;
                    final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE,
                            Context.MODE_PRIVATE);
                    // apply writes in the background; later getUniqueId calls read this value back
                    // as the stored id.
                    prefs.edit().putString(PREFS_DEVICE_ID, uuid).apply();
                }
            }
        }
    }

    public String getDeviceUuid() {
        return uuid;
    }

    /**
     * 判断对象是否为空: 对象为null，字符串去空白后长度为0，Map为empty
     *
     * @return boolean
     */

    private static boolean isEmpty(Object pO) {
        // Whitespace-only strings and empty maps also count as empty; any other non-null object
        // does not.
        if (pO == null) {
            return true;
        }
        if (pO instanceof String) {
            if (((String) pO).trim().length() == 0) {
                return true;
            }
        }
        if (pO instanceof Map) {
            if (((Map) pO).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private String getUniqueId(Context context) {

        final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String devId = prefs.getString(PREFS_DEVICE_ID, null);
        // If no id is stored, one is built and returned without being saved: the board name after
        // "99+", then "#", then one digit per field, its length mod 10, giving twelve digits. For
        // example, a 12-character field adds 2.
        if (TextUtils.isEmpty(devId)) {
            // 未保存过时，用设备构建信息拼出标识
            devId = "99+" + Build.BOARD //主板
                    + "#" + Build.BRAND.length() % 10
                    + Build.CPU_ABI.length() % 10 //CPU_ABI
                    + Build.DEVICE.length() % 10 //设备名
                    + Build.DISPLAY.length() % 10 //版本显示号
                    + Build.HOST.length() % 10 //主机
                    + Build.ID.length() % 10
                    + Build.MANUFACTURER.length() % 10 //制造商
                    + Build.MODEL.length() % 10
                    + Build.PRODUCT.length() % 10 // 显示产品名称
                    + Build.TAGS.length() % 10 // 构建标签
                    + Build.TYPE.length() % 10 // 构建类型
                    + Build.USER.length() % 10; // 构建用户
        }
        return devId;
    }

}
