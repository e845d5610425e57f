package com.aliyun.demo.recorder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.sensetime.stmobile.STMobileAuthentificationNative;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 美颜(人脸)SDK的授权检查。
 * The licence file comes from the assets. An activation code saved by an earlier check is tried
 * first; otherwise the SDK is asked for a new one, which is saved when given. Without a licence
 * file, or when the SDK refuses, the licence is invalid and beautify stays off.
 */
public class STLicenseUtils {
    private static final String TAG = "STLicenseUtils";
    private static final String LICENSE_NAME = "st_license.lic";
    private static final String PREF_ACTIVATE_CODE_FILE = "activate_code_file";
    private static final String PREF_ACTIVATE_CODE = "activate_code";

    /**
     * Returns true only when the SDK accepts the licence.
     */
    public static boolean checkLicense(Context context) {
        String license = readLicense(context);
        if (license == null || license.length() == 0) {
            Log.e(TAG, "no license file");
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences(PREF_ACTIVATE_CODE_FILE, Context.MODE_PRIVATE);
        String activateCode = sp.getString(PREF_ACTIVATE_CODE, null);
        if (activateCode != null) {
            int result = STMobileAuthentificationNative.checkActiveCodeFromBuffer(context, license, license.length(),
                    activateCode, activateCode.length());
            if (result == 0) {
                return true;
            }
            Log.e(TAG, "saved activate code refused: " + result);
        }
        activateCode = STMobileAuthentificationNative.generateActiveCodeFromBuffer(context, license, license.length());
        if (activateCode == null || activateCode.length() == 0) {
            Log.e(TAG, "license invalid");
            return false;
        }
        sp.edit().putString(PREF_ACTIVATE_CODE, activateCode).apply();
        return true;
    }

    private static String readLicense(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(LICENSE_NAME);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
