/*
 * Implemented by the screen that owns the bottom controls; ViewStack stores one through
 * setBottomAnimation.
 */
package com.aliyun.demo.effects.control;

/**
 * 显示/隐藏被效果面板遮挡的底部控件。
 */
public interface BottomAnimation {
    void showBottomView();

    void hideBottomView();
}
