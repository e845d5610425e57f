/*
 * Keeps the activity's root view as tall as the visible window area. A global layout listener on
 * that view re-measures the visible frame and changes the view's height whenever it changes. The
 * instance is held only by that listener.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * 有虚拟导航栏的设备上，让页面内容高度随可见区域变化，避免被导航栏遮挡
 */
public class AndroidWorkaround {

    private final View mChildOfContent;
    private int usableHeightPrevious;
    private final ViewGroup.LayoutParams frameLayoutParams;

    private AndroidWorkaround(View content) {
        mChildOfContent = ((ViewGroup) content).getChildAt(0);
        frameLayoutParams = mChildOfContent.getLayoutParams();
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                // requestLayout below triggers another global layout, which lands here again. The
                // height comparison stops that from looping.
                possiblyResizeChildOfContent();
            }
        });
    }

    /**
     * @param content android.R.id.content
     */
    public static void assistActivity(View content) {
        // Does nothing unless content is a ViewGroup with at least one child, since the
        // constructor reads child 0.
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            new AndroidWorkaround(content);
        }
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // r.bottom is the lowest visible pixel in window coordinates, so it becomes the child's
        // height. usableHeightPrevious starts at 0, so the first layout always applies it.
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    /**
     * 设备是否显示虚拟导航栏
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources rs = context.getResources();
        // getIdentifier returns 0 when the framework has no such resource, and that case counts as
        // no navigation bar.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && rs.getBoolean(id);
    }
}
