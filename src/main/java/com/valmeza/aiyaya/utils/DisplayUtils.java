/*
 * Converts between px, dp and sp using the application's display metrics, and reports the screen
 * size in pixels from the same metrics.
 */
package com.valmeza.aiyaya.utils;

import android.util.DisplayMetrics;

import com.valmeza.aiyaya.application.FZApplication;

public class DisplayUtils {
    public static int px2dip(float pxValue) {
        float scale = FZApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. At
        // density 1.5, 7 dp gives 10.5 + 0.5 = 11 px.
        return (int) (pxValue / scale + 0.5f);
    }

    public static int dip2px(float dipValue) {
        float scale = FZApplication.getInstance().getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Value of pixels to scaled pixels.
     */
    public static int px2sp(float pxValue) {
        // scaledDensity includes the user's font-size setting, so sp conversions change with that
        // setting while dp conversions do not.
        float fontScale = FZApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Value of scaled pixels to px.
     */
    public static int sp2px(float spValue) {
        float fontScale = FZApplication.getInstance().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // The new DisplayMetrics is replaced at once by the application's metrics, and those are
        // what is read.
        dm = FZApplication.getInstance().getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        dm = FZApplication.getInstance().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
