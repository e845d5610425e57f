/*
 * A single callback that receives the chosen EffectInfo; ViewStack stores one through
 * setEffectChange.
 */
package com.aliyun.demo.effects.control;

/**
 * 效果面板选中了一个效果。
 */
public interface OnEffectChangeListener {
    void onEffectChange(EffectInfo effectInfo);
}
