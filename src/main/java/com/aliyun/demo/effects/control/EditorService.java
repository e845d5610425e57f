/*
 * Holds three values, each written through its own setter: the full-screen flag, one effect id per
 * editor page, and the latest paint.
 */
package com.aliyun.demo.effects.control;

import com.aliyun.struct.effect.EffectPaint;

import java.util.EnumMap;
import java.util.Map;

/**
 * 编辑界面的状态，供效果面板读取：是否全屏、各页最后应用的效果、最后的涂鸦。
 */
public class EditorService {

    private boolean isFullScreen;
    private Map<UIEditorPage, Integer> mTabEffect = new EnumMap<>(UIEditorPage.class);
    private EffectPaint mPaint;

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    /**
     * Records the id of the effect last applied on that page.
     */
    public void addTabEffect(UIEditorPage page, int effectId) {
        // The EnumMap keeps one entry per page, so a later id for the same page replaces the
        // earlier one.
        mTabEffect.put(page, effectId);
    }

    public void setPaint(EffectPaint paint) {
        mPaint = paint;
    }
}
