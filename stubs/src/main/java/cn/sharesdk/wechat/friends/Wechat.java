// Stand-in for ShareSDK (cn.sharesdk.wechat.friends): the Wechat platform; sign-in as in Platform.
package cn.sharesdk.wechat.friends;

import android.content.Context;
import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat(Context context) {
        super(context, NAME);
    }
}
