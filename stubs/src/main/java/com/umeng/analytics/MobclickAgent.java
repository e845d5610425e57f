// Stand-in for Umeng analytics (com.umeng.analytics): records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public enum PageMode { MANUAL }

    /**
     * Empty here, while Umeng's onResume starts timing a session for the context.
     */
    public static void onResume(Context context) { }
    public static void onPause(Context context) { }
    public static void onPageStart(String pageName) { }
    public static void onPageEnd(String pageName) { }
    public static void setPageCollectionMode(PageMode mode) { }
    public static void onEvent(Context context, String eventId) { }
    public static void enableEncrypt(boolean enable) { }
    public static void setDebugMode(boolean debug) { }
}
