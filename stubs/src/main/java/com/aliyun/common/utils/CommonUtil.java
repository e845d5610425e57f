// Stand-in for the Aliyun short-video SDK (com.aliyun.common): free bytes on the shared storage, as its file system reports them.
package com.aliyun.common.utils;

import android.os.Environment;

public class CommonUtil {

    public static long SDFreeSize() {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
