/*
 * Stores and reads string settings in one private SharedPreferences file named by COMMON_PARAMS;
 * the public constants are the keys the app passes in. The preferences object is fetched once and
 * cached in a static field shared by both accessors.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {

    //免费进入
    public final static String PARAMS_FREE_COME_IN = "params_free_come_in";
    //新用户 引导 提示
    public final static String PARAMS_LOGIN_NEW_USER_TIP = "params_login_new_user_tip";
    //课程 界面 引导 提示
    public final static String PARAMS_COURSE_FRAGMENT_TIP = "params_course_fragment_tip";
    //课程 详情 引导 提示
    public final static String PARAMS_COURSE_DETAIL_TIP = "params_course_detail_tip";

    // 是否已经接受《隐私协议》
    public final static String PARAMS_MAIN_ACTIVITY_IS_Agreement = "params_main_activity_is_privacy_agreement";
    // 是否在主界面 显示 引导 购买列表 对话框
    public final static String PARAMS_MAIN_ACTIVITY_SHOW_GUIDE_BUYLIST_DIALOG = "params_main_activity_show_guide_buylist_dialog";
    // 是否在主界面 显示 隐私 对话框
    public final static String PARAMS_MAIN_ACTIVITY_SHOW_PRIVACY_DIALOG = "params_main_activity_show_privacy_dialog";

    private static final String COMMON_PARAMS = "common_params";
    private static SharedPreferences instance;

    /**
     * apply() queues the write to disk and returns without waiting for it.
     */
    public static void saveString(Context context, String key, String value) {
        SharedPreferences sp = getInstance(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static String getString(Context context, String key) {
        SharedPreferences sp = getInstance(context);
        // Returns an empty string, not null, when the key has never been saved.
        return sp.getString(key, "");
    }

    /**
     * Synchronized so that concurrent first calls create the cached instance only once; later
     * calls ignore the context passed in.
     */
    private synchronized static SharedPreferences getInstance(Context context) {
        if (instance == null) {
            instance = context.getSharedPreferences(COMMON_PARAMS, Context.MODE_PRIVATE);
        }
        return instance;
    }

}
