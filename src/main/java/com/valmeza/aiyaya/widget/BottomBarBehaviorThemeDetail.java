/*
 * Watches an AppBarLayout in a CoordinatorLayout and posts the string event "video_release" on the
 * default EventBus when the bar has moved up to the lowest top seen so far.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import de.greenrobot.event.EventBus;

public class BottomBarBehaviorThemeDetail extends CoordinatorLayout.Behavior<View> {

    private int mMaxPositive;
    private int mMaxNegative;
    private int mLastTop;

    public BottomBarBehaviorThemeDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        int dependencyTop = dependency.getTop();// 距离顶部距离

        // A new highest top resets the lower bound to that top minus the bar's height, e.g. top 0
        // and height 300 give -300; every later change with a top at or below the bound posts the
        // event again.
        if (dependencyTop >= mMaxPositive) {
            mMaxPositive = dependencyTop;
            mMaxNegative = mMaxPositive - dependency.getMeasuredHeight();
        }

        if (dependencyTop < mMaxNegative) {
            mMaxNegative = dependencyTop;
        }

        int dy = mLastTop;
        mLastTop = dependencyTop;// 保存上次的数据

        if (dependencyTop < 0) {
            if (dependencyTop <= mMaxNegative) {
                EventBus.getDefault().post("video_release");
            }
        }
        return true;
    }
}
