package com.aliyun.demo.recorder.util;

import android.content.Context;

import com.aliyun.common.utils.StorageUtils;

import java.io.File;

/**
 * 资源拷贝。
 */
public class Common {

    /**
     * Folder in the assets, and under the cache folder, holding the recorder's resources; the
     * recorder lists its filters from "filter" inside it.
     */
    private static final String QU_NAME = "AliyunDemo";

    /**
     * Copies the assets' AliyunDemo folder into the cache folder
     * (StorageUtils.getCacheDirectory), keeping files that are already there. Slow: call it off
     * the UI thread.
     */
    public static void copyAll(Context context) {
        File target = new File(StorageUtils.getCacheDirectory(context), QU_NAME);
        FileUtils.copyAsset(context.getAssets(), QU_NAME, target);
    }
}
