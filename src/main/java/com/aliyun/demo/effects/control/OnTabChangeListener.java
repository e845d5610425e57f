/*
 * The callback takes no argument, so a listener is not told which tab is now shown.
 */
package com.aliyun.demo.effects.control;

/**
 * 效果面板的标签切换。
 */
public interface OnTabChangeListener {
    void onTabChange();
}
