// Stand-in for ShareSDK (cn.sharesdk.onekeyshare): the share sheet. It keeps what it is given; showing it
// reaches no platform's app, and the callback is told the share is done (onComplete). The link of
// the last share stays on the device (preferences "sharesdk_shares", key "url"), as a platform's
// app would hold it for its user to open.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import java.util.HashMap;

public class OnekeyShare {
    private final HashMap<String, Object> params = new HashMap<>();
    private PlatformActionListener callback;

    public void setPlatform(String platform) { params.put("platform", platform); }
    public void disableSSOWhenAuthorize() { params.put("disableSSO", true); }
    public void setTitle(String title) { params.put("title", title); }
    public void setTitleUrl(String titleUrl) { params.put("titleUrl", titleUrl); }
    public void setText(String text) { params.put("text", text); }
    public void setImageUrl(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setImageUrlOnly(String imageUrl) { params.put("imageUrl", imageUrl); }
    public void setUrl(String url) { params.put("url", url); }
    public void setSite(String site) { params.put("site", site); }
    public void setSiteUrl(String siteUrl) { params.put("siteUrl", siteUrl); }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        context.getSharedPreferences("sharesdk_shares", Context.MODE_PRIVATE).edit().putString("url", (String) params.get("url")).apply();
        if (callback != null) {
            final String name = String.valueOf(params.get("platform"));
            Platform platform = new Platform(context, name) { };
            callback.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>(params));
        }
    }
}
