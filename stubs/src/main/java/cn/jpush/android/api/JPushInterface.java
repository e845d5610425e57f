// Stand-in for the JPush SDK (cn.jpush.android.api): there is no push service here; nothing is
// registered and no notification arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void setAlias(Context context, String alias, Object callback) {
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
