// Stand-in for the Aliyun short-video SDK (com.aliyun.editor): kinds of effect that can be reset.
package com.aliyun.editor;

public enum EffectType {
    EFFECT_TYPE_MIX, EFFECT_TYPE_MV_AUDIO
}
