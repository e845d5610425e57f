package com.aliyun.demo.util;

import com.aliyun.demo.effects.control.EffectInfo;

import java.util.List;

/**
 * 编辑界面的工具方法。
 */
public class Common {

    /**
     * The path of the MV form whose shape is closest to a videoWidth x videoHeight video, the
     * first one on a tie; null for an empty list or a video without size. E.g. for 720x1280, the
     * 9:16 form wins over 1:1 and 16:9.
     */
    public static String getMVPath(List<EffectInfo.AspectForm> list, int videoWidth, int videoHeight) {
        if (list == null || list.isEmpty() || videoWidth <= 0 || videoHeight <= 0) {
            return null;
        }
        float ratio = (float) videoWidth / videoHeight;
        String path = null;
        float best = Float.MAX_VALUE;
        for (EffectInfo.AspectForm form : list) {
            if (form.width <= 0 || form.height <= 0) {
                continue;
            }
            float diff = Math.abs((float) form.width / form.height - ratio);
            if (diff < best) {
                best = diff;
                path = form.path;
            }
        }
        return path;
    }
}
