/*
 * Layout behavior that watches an AppBarLayout and posts the string event "stopmusic" on the
 * default EventBus when the bar seems to have stopped at its most collapsed position. It keeps the
 * highest and lowest top values seen so far and the top from the previous callback. All three
 * start at zero and are updated on each change.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * Des:  自定义Behavior 根据AppBarLayout的折叠状态发送停止音乐事件
 */

public class MyBottomBarBehavior extends CoordinatorLayout.Behavior<View> {
    private int mMaxPositive; // 最大正数
    private int mMaxNegative; // 最大负数
    private int mLastTop; // 上一次的顶部距离

    public MyBottomBarBehavior(Context context, AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        //这个方法主要看child和dependency有依赖关系
        if(dependency instanceof AppBarLayout) {
            return true;
        }else{
            return false;
        }
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child,  View dependency) {
        int top = dependency.getTop();
        // 更新1， 最大正数值
        if(top > mMaxPositive) {
            mMaxPositive = top;
        }
        // 更新2，最大负数值
        if(top < mMaxNegative) {
            mMaxNegative = top;
        }

        // 每次更新的偏移量
        int deltaDis = top - mLastTop;
        // 需要替换为上一次值
        mLastTop = top;

        // mMaxNegative == top 正在折叠
        // deltaDis 为0 停下来的那次
        if(top<0 && mMaxNegative == top && deltaDis == 0) {// 完全折叠状态
            EventBus.getDefault().post("stopmusic");
        }

        int  finalValue = 0;
        if(top > 0) {
            // 展开
            finalValue = mMaxPositive;
        }else if(top < 0){
            // 折叠
        }else{
            finalValue = 0;
        }
        return true;
    }

}
