/*
 * Adds colored placeholder views to the activity's decor view to act as backgrounds for
 * transparent system bars. The top view is as tall as the platform status bar, and the bottom view
 * is as tall as the navigation bar. Each view is created on the first enable and afterwards only
 * switched between VISIBLE and GONE, so repeated calls do not add a second view. The bottom view
 * is only created when AndroidWorkaround reports a navigation bar.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 透明状态栏/导航栏下，在窗口顶部（底部）垫一条着色的View作为状态栏（导航栏）背景
 */
public class SystemStatusManager {

    private final Activity mActivity;
    private View mStatusBarTintView;
    private View mNavBarTintView;

    public SystemStatusManager(Activity activity) {
        this.mActivity = activity;
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        // Disabling before the view has ever been created does nothing.
        if (enabled && mStatusBarTintView == null) {
            mStatusBarTintView = addTintView(getDimen("status_bar_height"), Gravity.TOP);
        }
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    public void setNavigationBarTintEnabled(boolean enabled) {
        // If no navigation bar is reported, the field stays null and each later enable call checks
        // again.
        if (enabled && mNavBarTintView == null && AndroidWorkaround.checkDeviceHasNavigationBar(mActivity)) {
            mNavBarTintView = addTintView(getDimen("navigation_bar_height"), Gravity.BOTTOM);
        }
        if (mNavBarTintView != null) {
            mNavBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Colors only apply once the status view exists, so a color set before enabling is dropped.
     */
    public void setStatusBarTintColor(int color) {
        if (mStatusBarTintView != null) {
            mStatusBarTintView.setBackgroundColor(color);
        }
    }

    private View addTintView(int height, int gravity) {
        // The decor view is a FrameLayout on the platform, so FrameLayout params with top or
        // bottom gravity pin the strip to that edge. Adding the strip last makes it draw above the
        // existing content.
        ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
        View view = new View(mActivity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = gravity;
        view.setLayoutParams(params);
        decorView.addView(view);
        return view;
    }

    private int getDimen(String name) {
        int resId = mActivity.getResources().getIdentifier(name, "dimen", "android");
        // The height is looked up by name among the platform's "android" dimensions. If the
        // dimension is absent, the height is 0 and the strip has no height.
        return resId > 0 ? mActivity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
