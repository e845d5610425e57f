// Stand-in for the Aliyun short-video SDK (com.aliyun.struct): the paint (doodle) effect last applied in the editor.
package com.aliyun.struct.effect;

public class EffectPaint {
}
