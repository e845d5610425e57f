package com.aliyun.demo.effects.control;

/**
 * 编辑界面的效果页。
 */
public enum UIEditorPage {
    FILTER_EFFECT,
    OVERLAY,
    CAPTION,
    MV,
    AUDIO_MIX,
    PAINT;

    public int index() {
        return ordinal();
    }

    /**
     * The page with that index; an unknown index gives FILTER_EFFECT, the first page.
     */
    public static UIEditorPage get(int index) {
        UIEditorPage[] pages = values();
        if (index < 0 || index >= pages.length) {
            return FILTER_EFFECT;
        }
        return pages[index];
    }
}
