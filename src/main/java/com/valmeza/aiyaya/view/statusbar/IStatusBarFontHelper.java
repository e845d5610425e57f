package com.valmeza.aiyaya.view.statusbar;

import android.app.Activity;

/**
 * Implementations return whether the light or dark status bar font could be applied.
 */
public interface IStatusBarFontHelper {
    /**
     * 已经封装好的状态栏颜色变化
     * 通过字体颜色床架你过去将状态栏字体颜色变黑
     *
     * @param activity 需要设置的 activity
     * @param lightStatusBar 状态栏颜色
     * @return 返回是否成功
     */
    boolean setStatusBarLightMode(Activity activity, boolean lightStatusBar);
}
