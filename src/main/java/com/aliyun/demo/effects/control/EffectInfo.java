package com.aliyun.demo.effects.control;

import java.util.List;

/**
 * 效果面板选中的效果。
 */
public class EffectInfo {
    public UIEditorPage type;
    /** The effect's id in the editor. */
    public int id;
    /** MV: the same MV made for several frame shapes. */
    public List<AspectForm> list;
    /** AUDIO_MIX: weight of the music against the video's sound, 0..100. */
    public int musicWeight;
    /** AUDIO_MIX: true when only the weight changed, not the music. */
    public boolean isAudioMixBar;
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * An MV resource folder made for frames of width:height.
     */
    public static class AspectForm {
        public int width;
        public int height;
        public String path;

        public AspectForm(int width, int height, String path) {
            this.width = width;
            this.height = height;
            this.path = path;
        }
    }
}
