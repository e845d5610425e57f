/*
 * ViewPager whose swiping is off until enableScroll(true) is called. While it is off, both touch
 * hooks return false.
 */
package com.valmeza.aiyaya.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Des:默认不能滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {
    private boolean mEnableScroll = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public void enableScroll(boolean enable) {
        mEnableScroll = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mEnableScroll) {
            return super.onTouchEvent(event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets touches reach the page content. Returning false in
        // onTouchEvent means the pager consumes no swipe, and page changes made in code are
        // unaffected.
        if (mEnableScroll) {
            return super.onInterceptTouchEvent(event);
        } else {
            return false;
        }
    }
}
