/*
 * Reads and writes user and device settings as strings in an ACache store, one key per setting.
 * Each method fetches ACache.get(context); most store it in the shared static mCache first, while
 * the auto-play-video and login-check methods use a local variable. Many getters return a fixed
 * default when their key is missing, and the rest return getAsString's result directly.
 * setUserInfo fills the login keys from a server login result and announces the login over
 * EventBus. isLogin and isLoginNoActivity decide login state from the login_type key alone.
 */
package com.valmeza.aiyaya.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.LoginBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.RefreshMaterialEvent;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterPadActivity;

import de.greenrobot.event.EventBus;

public class UserInfoUtils {
    /**
     * Reassigned at the start of every method that uses it, so it holds whichever cache the latest
     * call fetched; no method relies on a value left by an earlier call.
     */
    private static ACache mCache;
    public static final String SDTV = "sd";
    public static final String HDTV = "hd";
    public static final String HOME_RED_KEY = "home_red";
    public static final String HOME_RED = "1";
    public static final String HOME_UNRED = "0";
    public static final String PGC_AUTO_CLOSE = "0";
    public static final String PGC_AUTO_OPEN = "1";


    // 获取用户id
    public static String getUid(Context context) {
        // The key is read twice, once for the null test and once for the return. For example,
        // after setUserInfo stored userid "1024" this returns "1024".
        mCache = ACache.get(context);
        // 如果id为空，代表用户未登录，则返回游客id
        if (null != mCache.getAsString("uid")) {
            return mCache.getAsString("uid");
        }
        return "0";
    }

    //获取自动播放的状态
    public static String isAutoPlay(Context context) {
        mCache = ACache.get(context);
        // A missing autoplay value reads as "1". This key is separate from auto_play_video used by
        // getIsAutoPlayVideo, so the two settings don't affect each other.
        if (null != mCache.getAsString("autoplay")) {
            return mCache.getAsString("autoplay");
        }
        return "1";
    }

    //保存自动播放的状态
    public static void setAutoPlay(Context context, String state) {
        mCache = ACache.get(context);
        mCache.put("autoplay", state);
    }

    public static String getUserIcon(Context context) {
        mCache = ACache.get(context);
        // No default: callers must handle a missing value. user_icon is written by setUserInfo and
        // setUserIcon.
        return mCache.getAsString("user_icon");
    }


    public static String getNickName(Context context) {
        mCache = ACache.get(context);
        // user_nick comes from setUserInfo or setNickName, with no fallback here.
        return mCache.getAsString("user_nick");
    }

    public static String getSignature(Context context) {
        mCache = ACache.get(context);
        // signature is written in this class only by setUserInfo.
        return mCache.getAsString("signature");
    }

    public static String getPhone(Context context) {
        mCache = ACache.get(context);
        // A missing phone gives the fixed string "123456" rather than null.
        if (null != mCache.getAsString("phone")) {
            return mCache.getAsString("phone");
        }
        return "123456";
    }

    public static String getUserType(Context context) {
        mCache = ACache.get(context);
        // A missing user_type reads as "1" until setUserType stores a value.
        if (null != mCache.getAsString("user_type")) {
            return mCache.getAsString("user_type");
        }
        return "1";
    }

    public static void setUserType(Context context, String type) {
        mCache = ACache.get(context);
        mCache.put("user_type", type);
    }

    public static String getDevice(Context context) {
        mCache = ACache.get(context);
        // No method in this class writes deviceid; when it is missing this returns "0".
        if (null != mCache.getAsString("deviceid")) {
            return mCache.getAsString("deviceid");
        }
        return "0";
    }

    public static String getVipStatus(Context context) {
        mCache = ACache.get(context);
        // The key is read once into isVip. A missing state maps to "2", while any stored value,
        // even an empty string, is returned as is.
        String isVip = mCache.getAsString("user_vip_state");
        if (isVip == null) {
            return "2";
        }
        return isVip;
    }

    /**
     * 存储主页是否刷新 0不刷新 1刷新
     *
     * @param context
     * @return
     */
    public static String getHomeRefresh(Context context) {
        mCache = ACache.get(context);
        // home_refresh holds "0" or "1": setHomeRefresh writes "0", setHomeRefreshJpush writes
        // "1", and a missing key reads as "0".
        if (mCache.getAsString("home_refresh") != null) {
            return mCache.getAsString("home_refresh");
        }
        return "0";
    }

    /**
     * 获取主页刷新的页面
     *
     * @param context
     * @return
     */
    public static String getHomeRefreshPage(Context context) {
        mCache = ACache.get(context);
        // A missing page returns an empty string rather than null.
        if (mCache.getAsString("home_refresh_page") != null) {
            return mCache.getAsString("home_refresh_page");
        }
        return "";
    }

    /**
     * 存储纬度
     *
     * @param context
     * @return
     */
    public static String getLat(Context context) {
        mCache = ACache.get(context);
        // Coordinates are kept as strings with no parsing or range check; the setters store
        // whatever string they receive.
        if (mCache.getAsString("map_lat") != null) {
            return mCache.getAsString("map_lat");
        }
        return "39.915119";//默认北京
    }

    /**
     * 存储纬度
     *
     * @param context
     * @return
     */
    public static void setLat(Context context, String lat) {
        mCache = ACache.get(context);
        // Stored unchanged, so getLat returns exactly this string.
        mCache.put("map_lat", lat);
    }

    /**
     * 存储经度
     *
     * @param context
     * @return
     */
    public static String getLng(Context context) {
        mCache = ACache.get(context);
        if (mCache.getAsString("map_lng") != null) {
            return mCache.getAsString("map_lng");
        }
        return "116.403963";//默认北京
    }

    /**
     * 存储经度
     *
     * @param context
     * @return
     */
    public static void setLng(Context context, String lng) {
        mCache = ACache.get(context);
        mCache.put("map_lng", lng);
    }

    /**
     * 存储业务id
     *
     * @param context
     * @return
     */
    public static String getBannerId(Context context) {
        mCache = ACache.get(context);
        // A missing banner_id reads as "", unlike the ad-id getters below, which default to "0".
        if (mCache.getAsString("banner_id") != null) {
            return mCache.getAsString("banner_id");
        }
        return "";
    }

    /**
     * 存储业务id
     *
     * @param context
     * @return
     */
    public static void setBannerId(Context context, String bannerId) {
        mCache = ACache.get(context);
        mCache.put("banner_id", bannerId);
    }


    /**
     * banner的theme id
     * @param context
     * @return
     */
    public static void setBannerThemeId(Context context,String themeId){
        mCache = ACache.get(context);
        mCache.put("banner_theme_id",themeId);
    }

    public static String getBannerThemeId(Context context){
        mCache = ACache.get(context);
        // Follows the same pattern as banner_id, returning "" when the key is absent.
        if (mCache.getAsString("banner_theme_id") != null) {
            return mCache.getAsString("banner_theme_id");
        }
        return "";
    }

    /**
     * 获取图片的地址
     *
     * @param context
     * @return
     */
    public static String getSlogen_Img(Context context) {
        mCache = ACache.get(context);
        // The key differs from the method name: this reads loading_pic and returns "" when it is
        // missing.
        if (mCache.getAsString("loading_pic") != null) {
            return mCache.getAsString("loading_pic");
        }
        return "";
    }

    /**
     * 存储主页首页广告标识
     *
     * @param context
     * @return
     */
    public static String getHomeAdId(Context context) {
        mCache = ACache.get(context);
        // Each ad-id getter and setter pair has its own key (home_ad_id, minsingle_ad_id,
        // guest_ad_id, duck_ad_id, original_ad_id, weekhot_ad_id), and every one of these getters
        // defaults to "0".
        if (mCache.getAsString("home_ad_id") != null) {
            return mCache.getAsString("home_ad_id");
        }
        return "0";
    }

    /**
     * 存储主页首页广告标识
     *
     * @param context
     * @return
     */
    public static void setHomeAdId(Context context, String adId) {
        mCache = ACache.get(context);
        mCache.put("home_ad_id", adId);
    }


    /**
     * 存储家人首页广告标识
     *
     * @param context
     * @return
     */
    public static String getMinSingleAdId(Context context) {
        mCache = ACache.get(context);
        if (mCache.getAsString("minsingle_ad_id") != null) {
            return mCache.getAsString("minsingle_ad_id");
        }
        return "0";
    }

    /**
     * 游客首页广告标识
     *
     * @param context
     * @return
     */
    public static String getVGuestAdId(Context context) {
        mCache = ACache.get(context);
        if (mCache.getAsString("guest_ad_id") != null) {
            return mCache.getAsString("guest_ad_id");
        }
        return "0";
    }

    public static String getDuckAdId(Context context) {
        mCache = ACache.get(context);
        if (mCache.getAsString("duck_ad_id") != null) {
            return mCache.getAsString("duck_ad_id");
        }
        return "0";
    }

    public static String getOriginalAdId(Context context) {
        mCache = ACache.get(context);
        if (mCache.getAsString("original_ad_id") != null) {
            return mCache.getAsString("original_ad_id");
        }
        return "0";
    }


    /**
     * 存储家人首页广告标识
     *
     * @param context
     * @return
     */
    public static void setMinSingleAdId(Context context, String adId) {
        mCache = ACache.get(context);
        mCache.put("minsingle_ad_id", adId);
    }

    /**
     * 存储游客首页广告标识
     *
     * @param context
     * @return
     */
    public static void setVGuestAdId(Context context, String adId) {
        mCache = ACache.get(context);
        mCache.put("guest_ad_id", adId);
    }


    public static void setDuckAdId(Context context, String adId) {
        mCache = ACache.get(context);
        mCache.put("duck_ad_id", adId);
    }

    public static void setOriginalAdId(Context context, String adId) {
        mCache = ACache.get(context);
        mCache.put("original_ad_id", adId);
    }


    /**
     * 获取周热门隐藏广告
     *
     * @param context
     * @return
     */
    public static String getWeekHotAdId(Context context) {
        mCache = ACache.get(context);
        if (mCache.getAsString("weekhot_ad_id") != null) {
            return mCache.getAsString("weekhot_ad_id");
        }
        return "0";
    }


    /**
     * 设置周热门隐藏广告
     *
     * @param context
     * @param adId
     */
    public static void setWeekHotAdId(Context context, String adId) {
        mCache = ACache.get(context);
        // The stored value replaces any earlier one; getWeekHotAdId reads it back under the same
        // key.
        mCache.put("weekhot_ad_id", adId);
    }


    /**
     * 设置主页刷新的页面
     *
     * @param context
     * @param page
     */
    public static void setHomeRefreshPage(Context context, String page) {
        mCache = ACache.get(context);
        mCache.put("home_refresh_page", page);
    }

    /**
     * 获得存储的主页数据
     *
     * @param context
     * @return
     */
    public static String getHomeData(Context context) {
        mCache = ACache.get(context);
        // home_data holds the raw string passed to setHomeData; a missing key reads as "".
        if (mCache.getAsString("home_data") != null) {
            return mCache.getAsString("home_data");
        }
        return "";
    }

    public static String getUserdescription(Context context) {
        mCache = ACache.get(context);
        // No method in this class writes userdescription; a missing key reads as "".
        if (mCache.getAsString("userdescription") != null) {
            return mCache.getAsString("userdescription");
        }
        return "";
    }

    /**
     * 存储主页数据
     *
     * @param context
     * @param data
     */
    public static void setHomeData(Context context, String data) {
        mCache = ACache.get(context);
        mCache.put("home_data", data);
    }

    /**
     * 主页是否刷新
     *
     * @param context
     */
    public static void setHomeRefresh(Context context) {
        mCache = ACache.get(context);
        // Writes "0", while setHomeRefreshJpush writes "1" to the same key, so the last of the two
        // calls decides what getHomeRefresh returns.
        mCache.put("home_refresh", "0");
    }

    /**
     * 主页是否刷新
     *
     * @param context
     */
    public static void setHomeRefreshJpush(Context context) {
        mCache = ACache.get(context);
        mCache.put("home_refresh", "1");
    }

    /**
     * 存储设备号
     *
     * @param context
     * @return
     */
    public static String getDeviceToken(Context context) {
        mCache = ACache.get(context);
        // devicetoken is a different key from the deviceid read by getDevice; both default to "0".
        if (null != mCache.getAsString("devicetoken")) {
            return mCache.getAsString("devicetoken");
        }
        return "0";
    }


    public static String getIsPush(Context context) {
        mCache = ACache.get(context);
        // No default: the result may be null until setPush stores a value.
        return mCache.getAsString("push");
    }


    // 获取usertoken
    public static String getToken(Context context) {
        mCache = ACache.get(context);
        // user_token is filled by setUserInfo from the login token; a missing value gives "0".
        if (null != mCache.getAsString("user_token")) {
            return mCache.getAsString("user_token");
        }
        return "0";
    }

    public static void setPush(Context context, String ispush) {
        mCache = ACache.get(context);
        mCache.put("push", ispush);

    }


//其他

    // 获取是否自动播放视频
    public static String getIsAutoPlayVideo(Context context) {
        // A local ACache is used instead of mCache, so the shared field is left untouched; a
        // missing value defaults to "1".
        ACache mAutoPlay = ACache.get(context);
        String auto;
        if (null == mAutoPlay.getAsString("auto_play_video")) {
            auto = "1";
        } else {
            auto = mAutoPlay.getAsString("auto_play_video");
        }
        return auto;
    }

    // 设置是否自动播放
    public static void setAutoPlayVideo(Context context, String auto) {
        ACache mAutoPlay = ACache.get(context);
        // Writes auto_play_video, the key that getIsAutoPlayVideo reads.
        mAutoPlay.put("auto_play_video", auto);
    }

//推送

    //获取推送id
    public static String getPushId(Context context) {
        mCache = ACache.get(context);
        // pushId has no default and may be null until setPushId runs.
        return mCache.getAsString("pushId");
    }
        public static void setPushId(Context context, String pushId) {
            mCache = ACache.get(context);
            mCache.put("pushId", pushId);

        }

// 视频清晰度

    public static String getDefinition(Context context) {
        mCache = ACache.get(context);
        // definition is read without a default, and no method in this class writes it.
        return mCache.getAsString("definition");
    }



    /**
     * 存储用户的登录信息
     *
     * @param context
     * @param loginBean
     * @param loginType
     */
    public static void setUserInfo(Context context, LoginBean.DataBean loginBean, String loginType) {
        // loginBean must be non-null, because every field is read from it.
        mCache = ACache.get(context);
        mCache.put("uid", loginBean.getUserid());
        mCache.put("phone", loginBean.getUsermobile());
        mCache.put("user_nick", loginBean.getUsernick());
        mCache.put("user_icon", loginBean.getUserpic());
        mCache.put("user_token", loginBean.getLogintoken());
        // The same login token is stored under both user_token and client_token.
        mCache.put("client_token", loginBean.getLogintoken());
        mCache.put("user_sex", loginBean.getUsersex());
        mCache.put("user_birthday", loginBean.getUserbirthday());
        // login_type is the only key that isLogin and isLoginNoActivity test; storing "0" here
        // still counts as logged out.
        mCache.put("login_type", loginType);
        // user_number is overwritten only when the new value is non-empty, so an empty or null
        // number keeps whatever was stored before.
        if (!TextUtils.isEmpty(loginBean.getUsernumber())) {
            mCache.put("user_number", loginBean.getUsernumber());
        }
        mCache.put("signature", loginBean.getSignature());
        // Events are posted after all cache writes, so subscribers that read this cache see the
        // new login values.
        EventBus.getDefault().post(new LoginEvent("login"));
        EventBus.getDefault().post(new RefreshMaterialEvent());
        // The user id and the BaiduInfoBean coordinates go to HttpApi.loginInfo; the coordinates
        // become strings by concatenation with "".
        HttpApi.loginInfo(loginBean.getUserid(), BaiduInfoBean.getInstance().getLat() + "", BaiduInfoBean.getInstance().getLng() + "");
    }


    // 判断登录状态
    public static boolean isLogin(Context context) {
        Intent loginIntent;
        ACache cache = ACache.get(context);
        // The decision rests on login_type alone, and a logged-out result also opens a login
        // screen, so calling this has a UI side effect.
        String type = cache.getAsString("login_type");
        // A null or empty type opens the phone login screen with type extra 0 on any device and
        // returns false.
        if ("".equals(type) || type == null) {
            loginIntent = new Intent(context, LoginAndRegisterActivity.class);
            loginIntent.putExtra("type", 0);
            context.startActivity(loginIntent);
            return false;
        } else if ("0".equals(cache.getAsString("login_type"))) {
            // Reached only when the type is "0": pads and TVs get the pad screen with type 1, and
            // other devices get the phone screen with type 0.
            if (CommonTools.isPad(context) || CommonTools.isTV(context)) {
                loginIntent = new Intent(context, LoginAndRegisterPadActivity.class);
                loginIntent.putExtra("type", 1);
            } else {
                loginIntent = new Intent(context, LoginAndRegisterActivity.class);
                loginIntent.putExtra("type", 0);
            }
            context.startActivity(loginIntent);
            return false;
        }
        // Any other type, e.g. "1", counts as logged in, and no screen opens.
        return true;
    }

    // 判断登录状态（无界面，不跳转）
    public static boolean isLoginNoActivity(Context context) {
        // A null context counts as logged out instead of reaching ACache.get.
        if (context == null) {
            return false;
        }
        ACache cache = ACache.get(context);
        String type = cache.getAsString("login_type");
        // Same rules as isLogin without starting an activity: null, "" or "0" give false, and
        // anything else gives true.
        if ("".equals(type) || type == null) {
            return false;
        } else if ("0".equals(cache.getAsString("login_type"))) {
            return false;
        }
        return true;
    }


    // 获取类型
    public static String getLoginType(Context context) {
        mCache = ACache.get(context);
        // Returns login_type as stored, which may be null before any login.
        return mCache.getAsString("login_type");
    }

    /**
     * 获取性别
     *
     * @param context
     * @return
     */
    public static String getSex(Context context) {
        mCache = ACache.get(context);
        // user_sex is set by setUserInfo and setSex; there is no default.
        return mCache.getAsString("user_sex");
    }

    /**
     * 设置性别
     *
     * @param context
     * @param sex
     */
    public static void setSex(Context context, String sex) {
        mCache = ACache.get(context);
        mCache.put("user_sex", sex);
    }

    public static String getBirthday(Context context) {
        mCache = ACache.get(context);
        // user_birthday comes from setUserInfo or setBirthday, with no fallback.
        return mCache.getAsString("user_birthday");
    }

    public static void setBirthday(Context context, String birthday) {
        mCache = ACache.get(context);
        mCache.put("user_birthday", birthday);
    }

    public static String getUsernumber(Context context) {
        mCache = ACache.get(context);
        // This may return an older number, because setUserInfo skips empty numbers.
        return mCache.getAsString("user_number");
    }

    public static void setNickName(Context context, String name) {
        mCache = ACache.get(context);
        // Replaces the nickname stored by setUserInfo; getNickName reads this key.
        mCache.put("user_nick",name);
    }

    public static void setUserIcon(Context context, String icon) {
        mCache = ACache.get(context);
        // Replaces the icon stored by setUserInfo; getUserIcon reads this key.
        mCache.put("user_icon",icon);
    }

}
