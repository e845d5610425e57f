/*
 * Keeps the first-launch marker under the key "isFirstLaunch" in ACache, using the FIRST_LAUNCH
 * and NO_FIRST_LAUNCH constants as values. setFirstLaunch relies on the cache field that
 * isFirstLaunch sets, so isFirstLaunch must be called first.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;

public class SettingACacheUtils {

    private static ACache mCache;
    /**
     * 是首次启动
     */
    public static final String FIRST_LAUNCH ="first_launch";

    /**
     * 不是首次启动
     */
    public static final String NO_FIRST_LAUNCH ="no_first_launch";

    /**
     * 获取是否第一次启动App
     * @param context
     * @return
     */
    public static String isFirstLaunch(Context context){
        mCache = ACache.get(context);
        return mCache.getAsString("isFirstLaunch");
    }

    /**
     * 设置是否第一次启动App
     * @param flag
     */
    public static void setFirstLaunch(Context context,String flag){
        // Uses the field set by isFirstLaunch and ignores its context argument.
        mCache.put("isFirstLaunch",flag);
    }

}
