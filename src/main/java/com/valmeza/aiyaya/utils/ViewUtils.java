/*
 * Two view-size helpers: one gives the platform navigation bar height in pixels, or 0 when the
 * dimension is absent; the other gives a view's natural size by measuring it with unconstrained
 * specs.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.view.View;

/**
 * View相关工具
 */
public class ViewUtils {

    /**
     * 导航栏高度（像素）
     */
    public static int getNavigationBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 按内容测量View，返回最小所需的宽高{width, height}
     */
    public static int[] getViewMin(View view) {
        // UNSPECIFIED lets the view take whatever size its content wants. The measure call must
        // run before the measured width and height are valid.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return new int[]{view.getMeasuredWidth(), view.getMeasuredHeight()};
    }
}
