// Stand-in for the Aliyun short-video SDK (com.aliyun.quview): dp to pixels.
package com.aliyun.quview;

import android.content.Context;

public class DisplayUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
