/*
 * Collects static helpers used across the app: date and number formatting, login and daily sign-in
 * state kept in ACache, intent builders that open web, video, collection, user and upload screens,
 * and network calls that refresh server time, startup data, hot-fix polling and storage
 * configuration. A shared clock offset is central: updateLocalTime and startUpNoticeServer store
 * server time minus local time under the cache key timeDiff. getServerDate, the formatTime
 * overloads, getPublicParamsAD and the patch-polling methods add that offset back to get
 * server-adjusted times. Configuration flows one way: getServerConfig decrypts a response, caches
 * it as localConfig and copies its fields into AddressApi and the beauty defaults in
 * RecordConstants. initLocalConfig replays that cache and falls back to getServerConfig when the
 * cache is absent or unreadable. The network callbacks ignore errors and any status other than 1,
 * so a failed call leaves earlier state as it was.
 */
package com.valmeza.aiyaya.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.aliyun.demo.recorder.util.RecordConstants;
import com.valmeza.aiyaya.R;
import com.valmeza.aiyaya.application.AppManager;
import com.valmeza.aiyaya.application.FZApplication;
import com.valmeza.aiyaya.beans.BaiduInfoBean;
import com.valmeza.aiyaya.beans.BaseBean;
import com.valmeza.aiyaya.beans.ColumnNameBean;
import com.valmeza.aiyaya.beans.HotFixBean;
import com.valmeza.aiyaya.beans.PasteradBean;
import com.valmeza.aiyaya.beans.ServerConfigBean;
import com.valmeza.aiyaya.beans.ServerTimeBean;
import com.valmeza.aiyaya.beans.SysAdBean;
import com.valmeza.aiyaya.beans.SystemStartupBean;
import com.valmeza.aiyaya.eventtype.LoginEvent;
import com.valmeza.aiyaya.eventtype.SysMessageEvent;
import com.valmeza.aiyaya.setting.AddressApi;
import com.valmeza.aiyaya.setting.AppConfig;
import com.valmeza.aiyaya.setting.AppDeviceType;
import com.valmeza.aiyaya.setting.HttpApi;
import com.valmeza.aiyaya.ui.AboutUsActivity;
import com.valmeza.aiyaya.ui.ActDetailsActivity;
import com.valmeza.aiyaya.ui.AdvertisementH5Activity;
import com.valmeza.aiyaya.ui.CollectActivity;
import com.valmeza.aiyaya.ui.ImagePagerActivity;
import com.valmeza.aiyaya.ui.LoginAndRegisterActivity;
import com.valmeza.aiyaya.ui.MainActivity;
import com.valmeza.aiyaya.ui.UserDetailsActivity;
import com.valmeza.aiyaya.ui.VideoCourseDetailsActivity;
import com.valmeza.aiyaya.ui.VideoDetailsActivity;
import com.valmeza.aiyaya.ui.material.UploadMaterialActivity;
import com.valmeza.aiyaya.ui.material.UploadMaterialCoverActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.utils.DeviceUuidFactory;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import okhttp3.Call;

import wseemann.media.FFmpegMediaMetadataRetriever;

/**
 * Every member is static, so callers use the helpers without creating an instance; the only state
 * held here is the handler and the toast field.
 */
public class CommonTools {

    public static final String USER_VIDEO = "0";

    public static final String TYPE_BACKGROUND_TO_FOREGROUND = "0";    //从后台切换到前台时去请求系统设置
    public static final String TYPE_STARTUP = "1";    //请求系统设置信息


    /**
     * Built when the class is first loaded and bound to that thread's looper; handleMessage adds
     * nothing, so the handler only runs Runnables posted to it, such as the delayed screen start
     * in the course overload of openVideoDetaisl.
     */
    private static Handler mHandler =
            new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                }
            };
    private static Toast mToast;


    public static String getRandomSize() {
        // Math.random() lies in [0, 1), so the expression lies in [1, 101) and the int cast
        // truncates it to 1..100; for example 0.999 gives 100.9, which becomes 100.
        int dd = (int) (Math.random() * 100 + 1);
        return String.valueOf(dd);
    }


    /**
     * Maps a third-party platform name to a login-type code: QQ gives "2", SinaWeibo gives "3",
     * and anything else, including null, gives "1". The comparison is case-sensitive.
     */
    public static String getOtherLoginType(String platformName) {
        if ("QQ".equals(platformName)) {
            return "2";
        } else if ("SinaWeibo".equals(platformName)) {
            return "3";
        }
        return "1";
    }

    /**
     * Same mapping with a different code set (QQ "4", SinaWeibo "5", otherwise "3"); "3" means
     * SinaWeibo in getOtherLoginType but the fallback here, so callers must not mix the two
     * results.
     */
    public static String getOtherLoginTypeNative(String platformName) {
        if ("QQ".equals(platformName)) {
            return "4";
        } else if ("SinaWeibo".equals(platformName)) {
            return "5";
        }
        return "3";
    }

    public static java.util.Date getDate(String dateString) {
        // The pattern uses Chinese year, month, day, hour, minute and second markers;
        // formatVideoInfo and formatTime(long) build text in exactly this pattern before parsing
        // it back here.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        java.util.Date date = null;
        try {
            date = dateFormat.parse(dateString);
        } catch (ParseException e) {
            // On text that does not match the pattern the exception is only printed, and the
            // method returns null, so callers receive null instead of an exception.
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Formats epoch milliseconds as a 24-hour "yyyy-MM-dd HH:mm" string in the device time zone;
     * for example 0 in a UTC zone gives "1970-01-01 00:00". Any exception yields an empty string.
     */
    @SuppressLint("SimpleDateFormat")
    public static String getFormatedDateTime(long time) {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String date = "";
        try {
            date = sDateFormat.format(new java.util.Date(time + 0));
        } catch (Exception e) {
        }
        return date;
    }

    /***
     * 获取前时间组成对应格式 yyyy-MM-dd
     */
    public static String getCurrentDateTimeYMD() {
        // Uses the uncorrected device clock, not the server offset; the result is the day part of
        // the sign-in cache key, so that key changes at local midnight.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = "";
        try {
            date = sDateFormat.format(new java.util.Date(System.currentTimeMillis() + 0));
        } catch (Exception e) {
        }
        return date;
    }

    /***
     * 当天是否已签到
     */
    public static Boolean isDaySign(Context context) {
        // A logged-out user is never reported as signed in, whatever the cache holds.
        if (!isLogin(context)) {
            return false;
        }
        ACache mACache = ACache.get(context);
        // The key joins the cached phone, today's date and a fixed suffix, like
        // "<phone>_yyyy-MM-dd_signstatus"; an entry written on an earlier day no longer matches.
        String daySign = mACache.getAsString(mACache.getAsString("phone") + "_" + getCurrentDateTimeYMD() + "_signstatus");
        // Only the stored value "0" counts as signed; setIsDaySign writes exactly that value.
        if (daySign != null && "0".equals(daySign)) {
            return true;
        }
        return false;
    }

    /***
     * 记录当天签到状态
     */
    public static void setIsDaySign(Context context, Boolean issign) {
        // Writes only for a logged-in user, and only when issign is true, so passing false leaves
        // any existing entry for today untouched.
        if (isLogin(context)) {
            ACache mACache = ACache.get(context);
            String daySign = mACache.getAsString("phone") + "_" + getCurrentDateTimeYMD() + "_signstatus";
            String st = "1";
            if (issign) {
                st = "0";
            }
            // The entry lives 60 * 60 * 24 = 86400 seconds in ACache; because the date is part of
            // the key it also stops matching once the day changes.
            if (issign)
                mACache.put(daySign, st, 60 * 60 * 24);
        }
    }

    /**
     * 获取服务器yyyyMMdd日期
     */
    public static String getServerDate() {
        // Returns today's date as yyyyMMdd on the server clock: the cached timeDiff (server millis
        // minus local millis) is added to the local time; for example local 9000 with diff 1000
        // gives 10000.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // This reads through the okhttp library's ACache class on the application context, not the
        // app's own ACache used by updateLocalTime.
        com.zhy.http.okhttp.utils.ACache mACache = com.zhy.http.okhttp.utils.ACache.get(FZApplication.getContext());
        Object timeDiff = mACache.getAsObject("timeDiff");
        Date date = new Date(System.currentTimeMillis());
        // The cached object is unboxed with a long cast, so it must have been stored as a Long;
        // without an entry the plain local time is used.
        if (null != timeDiff) {
            date = new Date(System.currentTimeMillis() + (long) timeDiff);
        }
        return format.format(date);
    }


    /***
     * 格式化阅读数
     */
    public static String formatNum(int num) {
        // Counts below 10000 come back unchanged, negatives included. Larger counts are divided by
        // 10000, rounded to one decimal and suffixed with "w"; 12345 gives "1.2w" and 156789 gives
        // "15.7w".
        DecimalFormat formater = new DecimalFormat("0.0");
        if (num < 10000) {
            return String.valueOf(num);
        } else {
            float shu = num / 10000f;
            try {
                // The formatted text is parsed back into a Float, so a whole value keeps its ".0",
                // e.g. 10000 gives "1.0w". If the default locale writes a decimal comma, the parse
                // throws and the raw number is returned instead.
                return Float.valueOf(formater.format(shu)) + "w";
            } catch (Exception e) {
                return String.valueOf(num);
            }
        }
    }

    /**
     * 图片浏览
     *
     * @param imagesList
     */
    public static void imageBrower(Context context, int position, ArrayList<String> imagesList) {
        // Opens the image pager at the given index; the list travels under "image_urls" and the
        // index under "image_index".
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", imagesList);
        intent.putExtra("image_index", position);
        // NEW_TASK lets startActivity succeed from a non-Activity context, but the cast below
        // still requires an Activity, so other contexts fail with ClassCastException after the
        // pager has already been started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * 反射来获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        // Reads the resource id of the status bar height from the platform's internal dimension
        // class by reflection and converts it to pixels. Any failure, such as a missing class or
        // field, is printed and leaves the result 0.
        int statusBarHeight = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field value is a resource id, not a size; it is turned into text and parsed back
            // to an int before getDimensionPixelSize resolves it to pixels.
            int x = Integer.parseInt(field.get(o).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * The year of the device clock, four digits; getMonth and getDay below give zero-padded
     * two-digit values.
     */
    public static String getYear() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
        return sdf.format(new Date());
    }

    public static String getMonth() {
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        return sdf.format(new Date());
    }

    public static String getDay() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return sdf.format(new Date());
    }


    /**
     * The "hh" pattern is the 12-hour hour (01 to 12), so 13:05:09 gives "010509" and the value
     * repeats twice a day.
     */
    public static String getTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("hhmmss");
        return sdf.format(new Date());
    }


    public static boolean isLogin(Context mContext) {
        // Logged in means login_type holds a non-empty value other than "0"; clearLoginInfo writes
        // "0", so a logout reads as false here.
        ACache mACache = ACache.get(mContext);
        if (TextUtils.isEmpty(mACache.getAsString("login_type")))
            return false;

        if ("0".equals(mACache.getAsString("login_type"))) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 生成一个和状态栏大小相同的矩形条
     *
     * @param activity 需要设置的activity
     * @param color    状态栏颜色值
     */
    public static void setTranslucentStatus(Activity activity, int color) {
        // Does nothing before KitKat. From KitKat it makes the status bar translucent and lets
        // SystemStatusManager paint a tinted view behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemStatusManager tintManager = new SystemStatusManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            //使用颜色资源
            tintManager.setStatusBarTintColor(activity.getResources().getColor(color));
            // Fitting system windows pads the content so it is not drawn under the translucent
            // bar.
            activity.getWindow().getDecorView().setFitsSystemWindows(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // STATUS_BAR_VISIBLE is 0, so this call clears every system UI visibility flag set
                // on the decor view, not only the status bar one.
                activity.getWindow().getDecorView().setSystemUiVisibility(View.STATUS_BAR_VISIBLE);
            }
        }
    }


    /**
     * 毫秒时间转化为日期 yyyy-mm-dd hh:mm:ss
     *
     * @param l
     * @return
     */
    public static String getDateToString(long l) {
        // Formats epoch milliseconds as a 24-hour "yyyy-MM-dd HH:mm:ss" string in the device time
        // zone.
        Date result = new Date(l);
        Format formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(result);
    }

    /**
     * 格式化视频时间
     */
    public static String formatVideoInfo(long date) {
        // Dividing by 1000 and multiplying back drops the milliseconds, e.g. 1500 becomes 1000;
        // the int cast means the seconds value must fit in an int. The time is then formatted into
        // the pattern getDate parses, parsed back, and passed to
        // DateUtils.formatDateForVideoInfoTime.
        date /= 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        return DateUtils.formatDateForVideoInfoTime(CommonTools.getDate(sdf.format(new Date(((int) date) * 1000L))));
    }

    /**
     * 视频时间格式化
     *
     * @param dateTime
     * @return
     */
    public static String formatTime(long dateTime) {
        // Same round trip as formatVideoInfo, truncated to whole seconds and reparsed through
        // getDate, but the final text comes from DateUtils.formatDateTime.
        dateTime /= 1000;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        java.util.Date date = CommonTools.getDate(sdf.format(new Date(((int) dateTime) * 1000L)));
        return DateUtils.formatDateTime(date);
    }

    /**
     * Same "yyyy-MM-dd HH:mm" output as getFormatedDateTime, but any exception reaches the caller
     * instead of yielding an empty string.
     */
    public static String formatMaterialTime(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(date));
    }

    /**
     * 视频时间格式化
     *
     * @param dateTime
     * @return
     */
    public static String formatTimeMM(long dateTime) {
        // Gives the same text as getDateToString for the same milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(dateTime));
    }

    /**
     * Builds a yyyyMMddHHmmss string on the server clock from the app ACache's timeDiff; a local
     * 10:00:00 with a diff of 30000 ms gives 10:00:30. Without an entry the local clock is used.
     */
    public static String formatTime(Context mContext) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        ACache mACache = ACache.get(mContext);
        Date date;
        Object timeDiffObj = mACache.getAsObject("timeDiff");
        if (null != timeDiffObj) {
            long timeDiff = (long) timeDiffObj;
            date = new Date(System.currentTimeMillis() + timeDiff);
        } else {
            date = new Date(System.currentTimeMillis());
        }
        return sdf.format(date);
    }

    /**
     * 获取服务器当前时间戳
     *
     * @param context
     * @param localTimeMillis
     * @return
     */
    public static String formatTime(Context context, long localTimeMillis) {
        // Returns epoch milliseconds as decimal text shifted by the cached offset read through the
        // okhttp ACache; local 1000 with diff -200 gives "800", and without an entry the input is
        // returned unchanged.
        long timeDiffMillis = 0;
        Object timeDiff = com.zhy.http.okhttp.utils.ACache.get(context).getAsObject("timeDiff");
        if (timeDiff != null) {
            timeDiffMillis = (long) timeDiff;
            localTimeMillis += timeDiffMillis;
        }
        return String.valueOf(localTimeMillis);
    }

    /**
     * Builds the common query string appended to web and ad URLs: clientapptype=1, then device id,
     * app version, device token, user id and the server-adjusted timestamp, joined by "&" with no
     * trailing "&". The values are concatenated as they are, without URL encoding.
     */
    public static String getPublicParamsAD(Context context) {
        long timestamp = System.currentTimeMillis();

        String clientimei = "clientimei=" + CommonTools.getDeviceId(context) + "&";  //设备号
        String clientappversion = "clientappversion=" + Utils.getAppInfo(context) + "&"; //app版本号
        String clientdevicetoken = "clientdevicetoken=" + UserInfoUtils.getDevice(context) + "&";
        String clientuserid = "clientuserid=" + UserInfoUtils.getUid(context) + "&"; // 用户登录uid
        String formatTime = CommonTools.formatTime(context, timestamp);
        String clienttimestamp = "clienttimestamp=" + formatTime; //服务器时间戳

        return "clientapptype=1&" + clientimei + clientappversion + clientdevicetoken + clientuserid + clienttimestamp;
    }


    /**
     *
     * @param context
     * @param from
     * @param webviewUrl
     * @param title
     * @param adid
     * @param adposition
     * @param adtype
     */
    public static void openWebView(Context context, String from, String webviewUrl, String title, String adid, String adposition, int adtype) {
        // A non-empty adid reports the click through HttpApi.operateAd and ReportUtils before the
        // page opens; without one no report is sent.
        if (!TextUtils.isEmpty(adid)) {
            HttpApi.operateAd(adid, adposition);
            ReportUtils.setReportInfo("0", adid, "3");
        }
        // webviewUrl must be non-null. The separator depends on whether a query already exists:
        // "page?a=1" becomes "page?a=1&clientapptype=1&...", while "page" becomes
        // "page?clientapptype=1&...".
        if (webviewUrl.contains("?")) {
            webviewUrl += "&" + CommonTools.getPublicParamsAD(context);
        } else {
            webviewUrl += "?" + CommonTools.getPublicParamsAD(context);
        }

        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("url", webviewUrl);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Same flow as the overload above, but it also forwards adtype, fromPage and the share icon
     * url (under "shareiconurl") and appends "&activityid=" plus activityid; a null activityid is
     * appended as the text "null".
     */
    public static void openWebView(Context context, String from, String webviewUrl, String title, String adid, String adposition, int adtype, String fromPage, String url, String activityid) {
        if (!TextUtils.isEmpty(adid)) {
            ReportUtils.setReportInfo("0", adid, "3");
            HttpApi.operateAd(adid, adposition);
        }
        if (webviewUrl.contains("?")) {
            webviewUrl += "&" + CommonTools.getPublicParamsAD(context) + "&activityid=" + activityid;
        } else {
            webviewUrl += "?" + CommonTools.getPublicParamsAD(context) + "&activityid=" + activityid;
        }

        Intent intent = new Intent(context, AboutUsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("url", webviewUrl);
        intent.putExtra("title", title);
        intent.putExtra("adtype", adtype);
        intent.putExtra("fromPage", fromPage);
        intent.putExtra("shareiconurl", url);
        context.startActivity(intent);
    }

    //轮播图点击跳转页面
    public static void openWebView(Context context, String from, String adposition, SysAdBean sysAdBean) {
        if (!TextUtils.isEmpty(sysAdBean.getAdid() + "")) {
            ReportUtils.setReportInfo("0", sysAdBean.getAdid() + "", "3");
            HttpApi.operateAd(sysAdBean.getAdid() + "", adposition);
        }
        String regex;
        // Activity banners (adtype 3) take their link from expandurl, all others from adurl; when
        // the chosen link is empty nothing opens, although the click has already been reported
        // above.
        switch (sysAdBean.getAdtype()) {
            case 3:    //活动
                regex = sysAdBean.getExpandurl();
                break;
            default:
                regex = sysAdBean.getAdurl();
                break;
        }
        if (TextUtils.isEmpty(regex))
            return;
        // Activity banners open ActDetailsActivity instead of a web page. adurl must hold a
        // decimal id there: parseInt is not guarded on this path, and the emptiness check above
        // looked at expandurl, not adurl.
        if(sysAdBean.getAdtype() == 3){
            LogUtil.d("zhqw","html   url : " + regex);
            Intent intent = new Intent(context,ActDetailsActivity.class);
            intent.putExtra("activityid", Integer.parseInt(sysAdBean.getAdurl()));
            intent.putExtra("activitylabel", "1");
            intent.putExtra("fromPage", "banner");
            context.startActivity(intent);
        }else {
            // Other banners get the common parameters appended with "&" or "?" as in the other
            // openWebView overloads, then open in AboutUsActivity with the banner's title, type
            // and icon.
            if (regex.contains("?")) {
                regex += "&" + CommonTools.getPublicParamsAD(context);
            } else {
                regex += "?" + CommonTools.getPublicParamsAD(context);
            }
            if(sysAdBean.getAdtype() == 3)//如果是活动 统计带入activityid
                regex += "&activityid=" + sysAdBean.getAdurl();  //活动id

            Intent intent = new Intent(context, AboutUsActivity.class);
            intent.putExtra("from", from);
            intent.putExtra("url", regex);
            intent.putExtra("title", sysAdBean.getAdtitle());
            intent.putExtra("adtype", sysAdBean.getAdtype());
            if(sysAdBean.getAdtype() == 3){
                try{
                    intent.putExtra("activityid", Integer.parseInt(sysAdBean.getAdurl()));
                }catch (Exception e){

                }
            }

            intent.putExtra("shareiconurl", sysAdBean.getAdicon());
            context.startActivity(intent);
        }
    }

    /**
     * 打开视频详情
     *
     * @param context
     * @param videoId
     * @param videoUrl
     * @param playPostion
     * @param videoType
     */
    public static void openVideoDetaisl(Context context, int videoId, String videoUrl, int playPostion, int videoType, int seasons, List<PasteradBean> adInfo) {
        // This overload and the ones used for continuous play pass the id under "video_id". The
        // list-style overloads use "videoid". VideoDetailsActivity reads either key.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        // Every extra goes into one Bundle copied onto the intent at once; the play position
        // travels under the key "video_play_postion", spelled as shown, which the receiver must
        // match.
        Bundle bundle = new Bundle();
        bundle.putInt("video_id", videoId);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPostion);
        bundle.putInt("video_type", videoType);
        bundle.putInt("video_season", seasons);
        // The ad list is cast to Serializable, so the List implementation passed in must be
        // serializable; a null list leaves "ad_info" out entirely.
        if (adInfo != null)
            bundle.putSerializable("ad_info", (Serializable) adInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * @param context
     * @param videoId
     * @param videoUrl
     * @param playPosition
     * @param videoType
     * @param season
     */
    public static void openVideoDetaisl(Context context, int videoId, String videoUrl, int playPosition, int videoType, int season) {
        // Unlike the ad overloads it also sets isList and NEW_TASK, so it can be started from a
        // non-Activity context.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoid", videoId);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPosition);
        bundle.putInt("video_type", videoType);
        bundle.putInt("video_season", season);
        bundle.putBoolean("isList", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 课程 和 视频详情的跳转
     * @param context
     * @param videoId
     * @param courseId
     * @param videoUrl
     * @param playPosition
     * @param videoType
     * @param season
     */
    public static void openVideoDetaisl(Context context, int videoId, int courseId, String videoUrl, int playPosition, int videoType, int season) {
        // Starts the main screen and then a detail screen. A non-zero courseId picks
        // VideoCourseDetailsActivity, zero picks VideoDetailsActivity; an open instance of the
        // other screen is killed and isFromShare is set.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("videoid", videoId);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPosition);
        bundle.putInt("video_type", videoType);
        bundle.putInt("video_season", season);
        bundle.putBoolean("isList", true);
        if (courseId != 0) {//播放课程中的课程视频
            // Killing the other detail screen keeps at most one of the two detail screens in
            // AppManager's list at a time; isFromShare tells the new screen this happened.
            if(AppManager.getInstance().isExistActivity(VideoDetailsActivity.class)){
                AppManager.getInstance().killActivity(VideoDetailsActivity.class);
                bundle.putBoolean("isFromShare", true);
            }
            intent = new Intent(context, VideoCourseDetailsActivity.class);
            // courseId and isFromShare are written into the bundle before putExtras, which copies
            // the bundle's current contents into the intent; keys added after that call would not
            // reach the screen.
            bundle.putInt("courseId",courseId);
            intent.putExtras(bundle);

        } else {//播放单个视频
            if(AppManager.getInstance().isExistActivity(VideoCourseDetailsActivity.class)){
                AppManager.getInstance().killActivity(VideoCourseDetailsActivity.class);
                bundle.putBoolean("isFromShare", true);
            }
            intent.putExtras(bundle);
        }
        // MainActivity starts at once; the detail intent is posted to mHandler 650 ms later, so it
        // is started after the main screen and lands above it.
        context.startActivity(new Intent(context, MainActivity.class));
        final Intent finalI = intent;
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                context.startActivity(finalI);
            }
        },650);
    }

    /**
     * True only when cls resolves to an activity and one of at most 10 running tasks has it as its
     * base activity. From Lollipop, getRunningTasks returns only a restricted set of tasks, mostly
     * the caller's own.
     */
    private static boolean isExsitMianActivity(Context context,Class<?> cls){
        Intent intent = new Intent(context, cls);
        ComponentName cmpName = intent.resolveActivity(context.getPackageManager());
        boolean flag = false;
        if (cmpName != null) { // 说明系统中存在这个activity
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfoList = am.getRunningTasks(10);  //最多取10个运行中的任务
            for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
                if (taskInfo.baseActivity.equals(cmpName)) { // 说明它已经启动了
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }

    /**
     * 视频列表点击
     *
     * @param context
     * @param cateid
     * @param videoid
     * @param videoUrl
     * @param playPostion
     * @param invokeFlag
     * @param videoOwnerid
     * @param videoType
     * @param season
     */
    public static void openVideoDetaisl(Context context, int cateid, int videoid, String videoUrl, int playPostion,
                                        String invokeFlag, String videoOwnerid, int videoType, int season) {
        // List-click variant: besides the common keys it carries the category id, invokeflag and
        // the owner id, and sets isList and NEW_TASK.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("cateid", cateid);
        bundle.putInt("videoid", videoid);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPostion);
        bundle.putString("invokeflag", invokeFlag);
        bundle.putString("videoownerid", videoOwnerid);
        bundle.putInt("video_type", videoType);
        bundle.putInt("video_season", season);
        bundle.putBoolean("isList", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 用做详情视频的连播
     *
     * @param context
     * @param videoId
     * @param videoUrl
     * @param playPostion
     * @param videoType
     */
    public static void openVideoDetaisl(Context context, int videoId, String videoUrl, int playPostion, int videoType, int season, String variousId, List<PasteradBean> adInfo) {
        // Continuous-play variant that also carries the collection id under "variousid" for the
        // detail screen.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_id", videoId);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPostion);
        bundle.putInt("video_type", videoType);
        bundle.putInt("video_season", season);
        bundle.putString("variousid", variousId);
        if (adInfo != null)
            bundle.putSerializable("ad_info", (Serializable) adInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 视频分享
     *
     * @param context
     * @param cateid  视频分类id
     * @param videoid 视频id
     */
    public static void openVideoDetails(Context context, int cateid, int videoid, String videoCover, String source, String invokeFlag, String videoOwnerId, int videoType) {
        // Shortcut for non-activity callers: empty activityid and rownum and isact false.
        openVideoDetails(context, cateid, videoid, videoCover, source, invokeFlag, videoOwnerId, "", "", false, videoType);
    }

    /**
     * 活动视频列表活动
     *
     * @param context
     * @param cateid
     * @param videoid
     * @param invokeflag
     * @param videoownerid
     * @param videoType
     * @param activityid
     * @param rownum
     * @param isact
     */
    public static void openVideoDetails(Context context, int cateid, int videoid, String videoCover, String source,
                                        String invokeflag, String videoownerid, String activityid, String rownum, boolean isact, int videoType) {

        // Uses plain intent extras instead of a Bundle; the key set differs from the
        // openVideoDetaisl overloads, so VideoDetailsActivity must read these keys for this entry
        // point.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        intent.putExtra("cateid", cateid);
        intent.putExtra("videoid", videoid);
        intent.putExtra("videoownerid", videoownerid);
        intent.putExtra("videocover", videoCover);
        intent.putExtra("source", source);
        intent.putExtra("invokeflag", invokeflag);
        intent.putExtra("videoownerid", videoownerid);
        intent.putExtra("activityid", activityid);
        intent.putExtra("rownum", rownum);
        intent.putExtra("isact", isact);
        // The video type travels under the key "back", not "video_type" as in the other overloads.
        intent.putExtra("back", videoType);
        context.startActivity(intent);
    }

    /**
     * 发布处视频连播
     *
     * @param context
     * @param videoId
     * @param videoUrl
     * @param isAuto
     */
    public static void openVideoDetaisl(Context context, int videoId, String videoUrl, int playPostion, int videoType, int seasons, int isAuto, boolean isShowBound, List<PasteradBean> adInfo) {
        // Publish-page variant: adds isAuto and stores isShowBound under "showSoftInput" next to
        // the usual keys.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_id", videoId);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPostion);
        bundle.putInt("video_type", videoType);
        bundle.putInt("video_season", seasons);
        bundle.putInt("isAuto", isAuto);
        bundle.putBoolean("showSoftInput", isShowBound);
        if (adInfo != null)
            bundle.putSerializable("ad_info", (Serializable) adInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 视频详情，带列表位置和来源
     *
     * @param context
     * @param videoId
     * @param videoUrl
     * @param playPostion
     * @param videoType
     * @param isShowBound
     * @param i
     * @param smallVideo
     */
    public static void openVideoDetaisl(Context context, int videoId, String videoUrl, int playPostion, int videoType, boolean isShowBound, int i, String smallVideo, List<PasteradBean> adInfo) {
        // Passes the tapped list position as "list_pos" and the caller tag as "from"; no season is
        // sent from here.
        Intent intent = new Intent(context, VideoDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("video_id", videoId);
        bundle.putString("video_url", videoUrl);
        bundle.putInt("video_play_postion", playPostion);
        bundle.putInt("video_type", videoType);
        bundle.putInt("list_pos", i);
        bundle.putBoolean("showSoftInput", isShowBound);
        bundle.putString("from", smallVideo);
        if (adInfo != null)
            bundle.putSerializable("ad_info", (Serializable) adInfo);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * 进入历史和合集列表
     *
     * @param context
     * @param from
     * @param variousId
     * @param variousTitle
     * @param variousOwner
     */
    public static void openHistoryOrVarious(Context context, int from, String variousId, String variousTitle, String variousOwner, int IsConceal) {
        // Opens CollectActivity with a collection's id, title, owner and conceal flag; the int
        // from selects the mode in the receiving screen.
        Intent intent = new Intent(context, CollectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        bundle.putString("variousId", variousId);
        bundle.putString("variousName", variousTitle);
        bundle.putString("variousUserId", variousOwner);
        bundle.putInt("variousIsConceal", IsConceal);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 查看历史
     *
     * @param context
     * @param from
     */
    public static void openHistoryOrVarious(Context context, int from) {
        // History variant: only "from" is sent, so the collection keys are absent and the receiver
        // must cope with their defaults.
        Intent intent = new Intent(context, CollectActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("from", from);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void openUserDetail(Context context, String userId) {
        // Opens a user's page by id; the overload below also passes isProduce under "isType".
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra("userId", userId);
        context.startActivity(intent);
    }


    public static void openUserDetail(Context context, String userId,String isProduce) {
        Intent intent = new Intent(context, UserDetailsActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("isType", isProduce);
        context.startActivity(intent);
    }


    /**
     * Splits an episode count into range labels of countLimit each; a range of one episode becomes
     * a single number. With 25 and 10 this gives "1-10", "11-20", "21-25"; with 21 and 10 it gives
     * "1-10", "11-20", "21".
     */
    public static ArrayList<String> teleplayTitle(int playCount, int countLimit) {

        ArrayList<String> data = new ArrayList<String>();

        if(playCount <= countLimit){
        	// When everything fits in one range the label is "1" for a single episode and "1-7"
        	// for 7.
        	if(playCount == 1){
        		data.add("1" );
        	}else{
        		data.add("1-" + playCount );
			}

        }else{
            // index counts the full ranges and lastLimit holds the episodes left over; countLimit
            // must be non-zero on this path.
            int index = playCount / countLimit;
            int lastLimit = playCount % countLimit;
            for(int i=0; i < index; i++){
                int statrNum = i * countLimit + 1;
                int endNum = statrNum + countLimit -1;
                data.add(String.valueOf(statrNum)+"-"+String.valueOf(endNum));
            }
            if(lastLimit!=0){
                if(lastLimit == 1){
                    data.add( index * countLimit + 1 + "");
                }else{
                    int startNum = index * countLimit + 1;
                    data.add(String.valueOf(startNum)+"-"+String.valueOf(playCount));
                }

            }
        }
        return data;
    }
    /**
     * Returns 1 when number is at least countLimit, otherwise the ceiling of playCount / number:
     * 25 with number 5 gives 5, and 23 gives 4 plus 1 for the remainder, also 5. On the second
     * path number must be non-zero.
     */
    public static int teleplayPage(int playCount, int countLimit ,int number) {
    	if( number >= countLimit){
    		return 1;
    	}else{
    		int p =   playCount / number ;
    		if(playCount % number != 0){
    			p++;
    		}
    		return p;
		}
    }


    /**
     * A second-resolution timestamp, so two calls within the same second return the same text.
     */
    public static String getRandomTime() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    public static String getDeviceId(Context mContext) {
        // Takes the UUID from DeviceUuidFactory and falls back to getUuid only when its text is
        // empty.
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(mContext);
        String deviceId = deviceUuidFactory.getDeviceUuid().toString();

        if(TextUtils.isEmpty(deviceId)){
            deviceId = getUuid();
        }

        return deviceId;
    }

    public static String getUuid(){
        // Joins a random UUID, the current millis and the first int from a Random seeded with 100;
        // the fixed seed makes that last part identical on every call, so uniqueness rests on the
        // UUID and the clock.
        return UUID.randomUUID()+ String.valueOf(System.currentTimeMillis()) +  new Random(100).nextInt();
    }

    public static void showToast(Context context, String content) {
        // A null context suppresses the toast; otherwise the context is not used and ToastUtils
        // shows the text.
        if (context == null)
            return;
        ToastUtils.showToast(content);
    }


    public static void cancelToast() {
        // Cancels and forgets the held toast; resetting it to null makes a second call do nothing,
        // and any exception from cancel is ignored.
        if (mToast != null) {
            try {
                mToast.cancel();
                mToast = null;
            } catch (Exception e) {
            }
        }
    }


    /**
     * 更新服务器时间
     */
    public static void updateLocalTime(final Context context) {
        // Skips the request when offline. On a status-1 reply with a positive serverTime it caches
        // serverTime minus the local clock as timeDiff; the readers in this class add that offset
        // back.
        if (!NetworkUtils.isNetAvailable(context)) {
            return;
        }
        OkHttpUtils.post().url(AddressApi.getServerTime()).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int arg2) {

            }

            @Override
            public void onResponse(String response, int arg1) {
                if (response == null) {
                    return;
                }
                ServerTimeBean serverTimeBean = JSON.parseObject(response, ServerTimeBean.class);
                if (serverTimeBean == null || serverTimeBean.getStatus() != 1) {
                    return;
                }
                ServerTimeBean.Data data = serverTimeBean.getData();
                if (data != null) {
                    long serverTime = data.getServerTime();
                    if (serverTime > 0) {
                        ACache mACache = ACache.get(context);
                        // The difference is computed when the reply arrives, so request latency is
                        // included in the offset; for example a server time of 10000 read at local
                        // 9000 stores 1000.
                        mACache.put("timeDiff", serverTime - System.currentTimeMillis());
                    }
                }
            }
        });
    }

    /**
     * 从服务器更新的时间开机 广告
     */
    public static void startUpNoticeServer(String type) {
        // Sends the startup request for the given type with no network check. A status-1 reply
        // refreshes timeDiff, the cached loading picture and the hot-fix polling interval.
        OkHttpUtils.post().url(AddressApi.getStartUp(type)).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int arg2) {

            }

            @Override
            public void onResponse(String response, int arg1) {
                if (response == null) {
                    return;
                }
                LogUtil.d("QF", "getStartUp():" + response);

                ServerTimeBean serverTimeBean = JSON.parseObject(response, ServerTimeBean.class);
                if (serverTimeBean == null || serverTimeBean.getStatus() != 1) {
                    return;
                }
                ServerTimeBean.Data data = serverTimeBean.getData();
                if (data != null) {
                    long serverTime = serverTimeBean.getData().getServerTime();
                    if (serverTime > 0) {
                        long timeDiff = serverTime - System.currentTimeMillis();

                        ACache mCache = ACache.get(FZApplication.getContext());
                        mCache.put("timeDiff", timeDiff);
                    }

                    // The loading picture is stored on every status-1 reply with data, whether or
                    // not the server time was positive.
                    ACache.get(FZApplication.getContext()).put("loading_pic", data.getSLOGEN());

                    //热更新信息保存
                    long hotFixTimeOut = data.getHotRepairTime();
                    // The interval is treated as seconds: checkWhetcherQueryNewPatchLocal compares
                    // it with elapsed milliseconds divided by 1000. It goes into
                    // Constant.ALI_SOPHIX_TIME now and into the cache under QueryPatchTime for
                    // later runs.
                    if (hotFixTimeOut > 0) {
                        Constant.ALI_SOPHIX_TIME = hotFixTimeOut;
                        ACache.get(FZApplication.getContext()).put("QueryPatchTime", hotFixTimeOut);
                    }
                }
            }
        });
    }


    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3 dp at density 1.5 gives
        // 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float px2sp(Context context, float pxValue) {
        // applyDimension with COMPLEX_UNIT_SP treats pxValue as an sp amount and returns pixels,
        // value times scaledDensity; 10 at scaledDensity 2 gives 20.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, pxValue, context.getResources().getDisplayMetrics());
    }

    public static void getServerConfig(final Context context) {
        // Requests the storage and beauty configuration, sending the current config code, app
        // version code and the longitude and latitude held by BaiduInfoBean. Offline calls return
        // at once without touching any state.
        if (!NetworkUtils.isNetAvailable(context)) {
            return;
        }

        // When AddressApi is missing any required value, the code is reset to -1 first, so the
        // request carries -1 instead of the last known code.
        if (shouldUpdateLocalConfig()) {
            AddressApi.setServerConfigCode(-1);
        }

        OkHttpUtils.post().url(AddressApi.getServerConfig(AddressApi.SERVER_CONFIG_CODE, Utils.getAppVersionCode(context), String.valueOf(BaiduInfoBean.getInstance().getLng()),
                String.valueOf(BaiduInfoBean.getInstance().getLat()))).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int arg2) {

            }

            @Override
            public void onResponse(final String response, int arg1) {
                LogUtil.d("QF", "getServerConfig():" + response);
                if (response == null) {
                    return;
                }
                ServerConfigBean bean = JSON.parseObject(response, ServerConfigBean.class);
                if (bean == null || bean.getStatus() != 1) {
                    return;
                }
                ServerConfigBean.Data data = bean.getData();
                if (null == data) {
                    return;
                }

                //配置更新
                if (data.getIsUpdate() == 1) {
                    //解密
                    ServerConfigBean.Data decryptData = CryptUtils.getDecryptData(context, data);
                    // Only an update flag of 1 with a non-null decrypt result refreshes the cache
                    // and AddressApi; otherwise the code and every field keep their earlier
                    // values, and only the beauty defaults below are applied.
                    if (decryptData != null) {
                        bean.setData(decryptData);

                        //解密成功，本地存一份
                        try {
                            // The bean is cached through toString(), and initLocalConfig parses
                            // that text back with JSON.parseObject, so toString must keep
                            // producing the bean's JSON. A failure here only skips the caching.
                            String localConfig = bean.toString();
                            ACache.get(context).put("localConfig", localConfig);
                        } catch (Exception e) {

                        }

                        //方便类中使用，配置变量到AddressApi类近行更新统一管理
                        if (!TextUtils.isEmpty(data.getInBucket())) {//OSS_BUCKET -> OSS_IN_BUCKET
                            AddressApi.setOssInBucket(decryptData.getInBucket());
                        }

                        if (!TextUtils.isEmpty(data.getEndPoint())) {//OSS_ENDPOINT
                            AddressApi.setOssEndpoint(decryptData.getEndPoint());
                        }

                        if (!TextUtils.isEmpty(data.getAccessKeyId())) {//OSS_KEYID
                            AddressApi.setOssKeyid(decryptData.getAccessKeyId());
                        }

                        if (!TextUtils.isEmpty(data.getAccessKeySecret())) {//OSS_KEYSECRET
                            AddressApi.setOssKeysecret(decryptData.getAccessKeySecret());
                        }

                        if (!TextUtils.isEmpty(data.getSmallFlowDir())) {//OSS_SMALL_FLOW_DIR
                            AddressApi.setOssSmallFlowDir(data.getSmallFlowDir());
                        }

                        if (!TextUtils.isEmpty(data.getLessFlowDir())) {//OSS_LESS_FLOW_DIR
                            AddressApi.setOssLessFlowDir(data.getLessFlowDir());
                        }

                        if (!TextUtils.isEmpty(data.getMediumFlowDir())) {//OSS_MEDIUM_FLOW_DIR
                            AddressApi.setOssMediumFlowDir(data.getMediumFlowDir());
                        }

                        if (!TextUtils.isEmpty(data.getTopFlowDir())) {//OSS_TOP_FLOW_DIR
                            AddressApi.setOssTopFlowDir(data.getTopFlowDir());
                        }

                        if (!TextUtils.isEmpty(data.getImageBucket())) {//OSS_IMAGE_BUCKET
                            AddressApi.setOssImageBucket(data.getImageBucket());
                        }

                        // The signature time is null-checked rather than text-checked because it
                        // is not a String; shouldUpdateLocalConfig treats -1 there as unset.
                        if (null != data.getSignatureTime()) {//OSS_SIGNATURE_TIME
                            AddressApi.setOssSignatureTime(data.getSignatureTime());
                        }

                        if (!TextUtils.isEmpty(data.getHeadImgLocation())) {//OSS_HEAD_IMAGE_LOCATION
                            AddressApi.setOssHeadImageLocation(data.getHeadImgLocation());
                        }

                        if (!TextUtils.isEmpty(data.getVideoimgLocation())) {//OSS_VIDEO_IMAGE_LOCATION
                            AddressApi.setOssVideoImageLocation(data.getVideoimgLocation());
                        }

                        if (!TextUtils.isEmpty(data.getAuthImgLocation())) {//OSS_AUTH_IMAGE_LOCATION
                            AddressApi.setOssAuthImageLocation(data.getAuthImgLocation());
                        }

                        if (!TextUtils.isEmpty(data.getCustomEndpoint())) {//OSS_CUSTOM_ENDPOINT
                            AddressApi.setOssCustomEndpoint(data.getCustomEndpoint());
                        }

                        if (!TextUtils.isEmpty(data.getCustomInEndpoint())) {//OSS_CUSTOM_IN_ENDPOINT
                            AddressApi.setOssCustomInEndpoint(data.getCustomInEndpoint());
                        }

                        if (!TextUtils.isEmpty(data.getOutbucket())) {//OSS_OUT_BUCKET
                            AddressApi.setOssOutBucket(data.getOutbucket());
                        }

                        //素材类配置
                        if (!TextUtils.isEmpty(data.getMaterialBucket())) {//OSS_MATERIAL_BUCKET
                            AddressApi.setOssMaterialBucket(data.getMaterialBucket());
                        }

                        if (!TextUtils.isEmpty(data.getMaterialLocation())) {//OSS_MATERIAL_LOCATION
                            AddressApi.setOssMaterialLocation(data.getMaterialLocation());
                        }

                        // A non-numeric code is stored as -1, so the next request does not send a
                        // stale code.
                        try {
                            AddressApi.setServerConfigCode(Integer.parseInt(data.getCode()));
                        } catch (Exception e) {
                            AddressApi.setServerConfigCode(-1);
                        }
                    }
                }

                //美颜默认值
                try {
                    // Runs whether or not the config was updated. A missing or non-numeric value
                    // makes parseFloat throw, and the outer catch then replaces all six values,
                    // including any already assigned here.
                    RecordConstants.BEAUTY_RED = Float.parseFloat(data.getRed());
                    RecordConstants.BEAUTY_SMOOTH = Float.parseFloat(data.getSmooth());
                    RecordConstants.BEAUTY_WHITE = Float.parseFloat(data.getWhite());
                    RecordConstants.BEAUTY_EYE = Float.parseFloat(data.getEye());
                    RecordConstants.BEAUTY_FACE = Float.parseFloat(data.getFace());
                    RecordConstants.BEAUTY_JAW = Float.parseFloat(data.getJaw());

                    // Writes the fresh beauty values into the cached localConfig so
                    // initLocalConfig picks them up later; its own catch keeps a cache failure
                    // from reaching the outer catch and resetting the values just parsed.
                    try {
                    ACache mACache = ACache.get(context);
                    String localConfig = mACache.getAsString("localConfig");
                    if (!TextUtils.isEmpty(localConfig)) {
                        ServerConfigBean tempBean = JSON.parseObject(localConfig, ServerConfigBean.class);
                        ServerConfigBean.Data tempData = tempBean.getData();
                        tempData.setRed(data.getRed());
                        tempData.setSmooth(data.getSmooth());
                        tempData.setWhite(data.getWhite());
                        tempData.setEye(data.getEye());
                        tempData.setFace(data.getFace());
                        tempData.setJaw(data.getJaw());
                        tempBean.setData(tempData);

                        mACache.put("localConfig", tempBean.toString());
                    }
                    } catch (Exception ignored) {
                    }
                } catch (Exception e) {
                    // Fixed defaults, in the order red, smooth, white, eye, face, jaw, used when
                    // the reply holds no usable beauty values.
                    float[] params = {0.36f, 0.74f, 0.3f, 0.13f, 0.11f, 0.1f};
                    RecordConstants.BEAUTY_RED = params[0];
                    RecordConstants.BEAUTY_SMOOTH = params[1];
                    RecordConstants.BEAUTY_WHITE = params[2];
                    RecordConstants.BEAUTY_EYE = params[3];
                    RecordConstants.BEAUTY_FACE = params[4];
                    RecordConstants.BEAUTY_JAW = params[5];
                }
            }
        });
    }

    /**
     * Restores AddressApi and the beauty values from the cached localConfig. A missing or
     * unreadable cache resets the code to -1 and asks the server again.
     */
    public static void initLocalConfig(Context context) {
        String localConfig = ACache.get(context).getAsString("localConfig");
        if (localConfig != null) {
            try {
                ServerConfigBean tempBean = JSON.parseObject(localConfig, ServerConfigBean.class);
                ServerConfigBean.Data decryptData = tempBean.getData();

                // The code is parsed first, so a non-numeric code throws before any other field is
                // set and goes straight to the refetch path.
                AddressApi.setServerConfigCode(Integer.parseInt(decryptData.getCode()));
                // Unlike getServerConfig, these setters run unconditionally, so a field absent
                // from the cache overwrites AddressApi with null.
                AddressApi.setOssKeysecret(decryptData.getAccessKeySecret());
                AddressApi.setOssKeyid(decryptData.getAccessKeyId());
                AddressApi.setOssEndpoint(decryptData.getEndPoint());
                AddressApi.setOssInBucket(decryptData.getInBucket());

                AddressApi.setOssSmallFlowDir(decryptData.getSmallFlowDir());
                AddressApi.setOssLessFlowDir(decryptData.getLessFlowDir());
                AddressApi.setOssMediumFlowDir(decryptData.getMediumFlowDir());
                AddressApi.setOssTopFlowDir(decryptData.getTopFlowDir());
                AddressApi.setOssImageBucket(decryptData.getImageBucket());
                AddressApi.setOssSignatureTime(decryptData.getSignatureTime());
                AddressApi.setOssHeadImageLocation(decryptData.getHeadImgLocation());
                AddressApi.setOssVideoImageLocation(decryptData.getVideoimgLocation());
                AddressApi.setOssAuthImageLocation(decryptData.getAuthImgLocation());
                AddressApi.setOssCustomEndpoint(decryptData.getCustomEndpoint());
                AddressApi.setOssCustomInEndpoint(decryptData.getCustomInEndpoint());
                AddressApi.setOssOutBucket(decryptData.getOutbucket());

                AddressApi.setOssMaterialBucket(decryptData.getMaterialBucket());
                AddressApi.setOssMaterialLocation(decryptData.getMaterialLocation());//素材

                // The channel avatar and cover directories are assigned only here in this class,
                // so they exist only when the cache holds them; shouldUpdateLocalConfig treats
                // them as required.
                AddressApi.OSS_CHANNEL_AVATAR_LOCATION = decryptData.getCheadimgLocation(); //频道头像地址目录
                AddressApi.OSS_CHANNEL_COVER_LOCATION = decryptData.getCcoverLocation(); //频道封面地址目录

                //美颜默认值
                try {
                    RecordConstants.BEAUTY_RED = Float.parseFloat(decryptData.getRed());
                    RecordConstants.BEAUTY_SMOOTH = Float.parseFloat(decryptData.getSmooth());
                    RecordConstants.BEAUTY_WHITE = Float.parseFloat(decryptData.getWhite());
                    RecordConstants.BEAUTY_EYE = Float.parseFloat(decryptData.getEye());
                    RecordConstants.BEAUTY_FACE = Float.parseFloat(decryptData.getFace());
                    RecordConstants.BEAUTY_JAW = Float.parseFloat(decryptData.getJaw());
                } catch (Exception e) {
                    // Unusable cached beauty values fall back to RecordConstants.BEAUTY_PARAMS in
                    // the same order; this case does not trigger a refetch.
                    RecordConstants.BEAUTY_RED = RecordConstants.BEAUTY_PARAMS[0];
                    RecordConstants.BEAUTY_SMOOTH = RecordConstants.BEAUTY_PARAMS[1];
                    RecordConstants.BEAUTY_WHITE = RecordConstants.BEAUTY_PARAMS[2];
                    RecordConstants.BEAUTY_EYE = RecordConstants.BEAUTY_PARAMS[3];
                    RecordConstants.BEAUTY_FACE = RecordConstants.BEAUTY_PARAMS[4];
                    RecordConstants.BEAUTY_JAW = RecordConstants.BEAUTY_PARAMS[5];
                }
            } catch (Exception e) {
                AddressApi.setServerConfigCode(-1);
                // getServerConfig returns early when offline, so with a broken cache and no
                // network AddressApi stays unfilled until a later call succeeds.
                getServerConfig(FZApplication.getContext());
            }
        } else {
            AddressApi.setServerConfigCode(-1);
            getServerConfig(FZApplication.getContext());
        }
    }

    public static boolean shouldUpdateLocalConfig() {
        // True when any of the 19 required AddressApi strings is empty or holds the literal text
        // "null", or when the signature time is still -1; getServerConfig then resets the code to
        // -1.
        if (TextUtils.isEmpty(AddressApi.OSS_KEYID) || TextUtils.equals(AddressApi.OSS_KEYID, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_KEYSECRET) || TextUtils.equals(AddressApi.OSS_KEYSECRET, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_ENDPOINT) || TextUtils.equals(AddressApi.OSS_ENDPOINT, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_IN_BUCKET) || TextUtils.equals(AddressApi.OSS_IN_BUCKET, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_SMALL_FLOW_DIR) || TextUtils.equals(AddressApi.OSS_SMALL_FLOW_DIR, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_LESS_FLOW_DIR) || TextUtils.equals(AddressApi.OSS_LESS_FLOW_DIR, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_MEDIUM_FLOW_DIR) || TextUtils.equals(AddressApi.OSS_MEDIUM_FLOW_DIR, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_TOP_FLOW_DIR) || TextUtils.equals(AddressApi.OSS_TOP_FLOW_DIR, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_IMAGE_BUCKET) || TextUtils.equals(AddressApi.OSS_IMAGE_BUCKET, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_HEAD_IMAGE_LOCATION) || TextUtils.equals(AddressApi.OSS_HEAD_IMAGE_LOCATION, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_VIDEO_IMAGE_LOCATION) || TextUtils.equals(AddressApi.OSS_VIDEO_IMAGE_LOCATION, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_AUTH_IMAGE_LOCATION) || TextUtils.equals(AddressApi.OSS_AUTH_IMAGE_LOCATION, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_CUSTOM_ENDPOINT) || TextUtils.equals(AddressApi.OSS_CUSTOM_ENDPOINT, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_CUSTOM_IN_ENDPOINT) || TextUtils.equals(AddressApi.OSS_CUSTOM_IN_ENDPOINT, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_OUT_BUCKET) || TextUtils.equals(AddressApi.OSS_OUT_BUCKET, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_MATERIAL_BUCKET) || TextUtils.equals(AddressApi.OSS_MATERIAL_BUCKET, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_MATERIAL_LOCATION) || TextUtils.equals(AddressApi.OSS_MATERIAL_LOCATION, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_CHANNEL_COVER_LOCATION) || TextUtils.equals(AddressApi.OSS_CHANNEL_COVER_LOCATION, "null")) {
            return true;
        }
        if (TextUtils.isEmpty(AddressApi.OSS_CHANNEL_AVATAR_LOCATION) || TextUtils.equals(AddressApi.OSS_CHANNEL_AVATAR_LOCATION, "null")) {
            return true;
        }

        // -1 marks a signature time that was never set.
        if (AddressApi.OSS_SIGNATURE_TIME == -1) {
            return true;
        }

        return false;
    }


    //获取当前运行的activity
    public static String getActivity(Activity context, int i) {

        // Only one task is requested, so only index 0 can return the top activity's component
        // name; a higher index returns null and a negative one throws.
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);

        if (rti != null) {
            if (i < rti.size()) {
                return rti.get(i).topActivity.toString();
            } else {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * 跳转到上传素材
     *
     * @param mContext
     * @param from
     */
    public static void openUploadMaterialActivity(Activity mContext, int from, int materialID) {
        // Only runs for a logged-in user (per UserInfoUtils). It fetches the material column; an
        // empty title leads to the cover-upload flow, otherwise the upload screen opens with
        // validated time limits. Request errors and unparsable replies do nothing.
        if (UserInfoUtils.isLogin(mContext)) {
            HttpApi.getMaterialTitle(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {

                }

                @Override
                public void onResponse(String response, int id) {
                    LogUtil.d("zhqw", "CommonTools openUploadMaterialActivity response : " + response);
                    if (!TextUtils.isEmpty(response)) {
                        ColumnNameBean bean = JSON.parseObject(response, ColumnNameBean.class);
                        if (null != bean) {
                            if (bean.getStatus() == 1) {
                                ColumnNameBean.Data data = bean.getData();
                                if (null == data) {
                                    return;
                                }
                                String columnName = data.getTitle();
                                // The intent is filled before the title check but is only started
                                // in the branch that has a column name.
                                Intent intent = new Intent(mContext, UploadMaterialActivity.class);
                                intent.putExtra("from", from);
                                intent.putExtra("materialID", materialID);
                                if (TextUtils.isEmpty(columnName) || TextUtils.equals("null", columnName)) {//栏目名字为空，则去选择栏目
                                    CommonTools.checkPermissionAndOpenUploadMaterialCoverAct(mContext);
                                } else {
                                    intent.putExtra("columnName", columnName);

                                    try {//后台传参错误就有Toast提示：数据异常
                                        // The limits must satisfy min >= 0, max > 0 and max > min:
                                        // min 3 with max 60 opens the screen, min 5 with max 5
                                        // shows the data error toast. Non-numeric limits show the
                                        // network error toast.
                                        int min = Integer.parseInt(data.getMin());
                                        int max = Integer.parseInt(data.getMax());
                                        if (min < 0 || max <= 0 || max <= min) {
                                            showToast(mContext, "数据异常");
                                        } else {
                                            intent.putExtra("minTime", min);
                                            intent.putExtra("maxTime", max);
                                            mContext.startActivity(intent);
                                        }
                                    } catch (Exception e) {//非法字符串异常
                                        //Toast提示：网络异常
                                        showToast(mContext, "网络异常");
                                    }
                                }
                            } else {
                                // Any other status shows the server's message through the
                                // application context.
                                showToast(FZApplication.getContext(), bean.getMessage());
                            }
                        }
                    }
                }
            });
        }
    }

    public static void checkPermissionAndOpenUploadMaterialCoverAct(final Activity mContext) {
        // Asks the server whether the current user may upload material; status 1 opens the cover
        // upload screen, any other status shows the server's message, and request errors are
        // ignored.
        OkHttpUtils.post()
                .url(AddressApi.getReadyMaterial(UserInfoUtils.getUid(FZApplication.getContext())))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (!TextUtils.isEmpty(response)) {
                            BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                            if (null != baseBean) {
                                if (baseBean.getStatus() == 1) {
                                    Intent intent = new Intent(mContext, UploadMaterialCoverActivity.class);
                                    mContext.startActivity(intent);
                                } else {
                                    showToast(mContext, baseBean.getMessage());
                                }
                            }
                        }
                    }
                });
    }


    public static void clearLoginInfo(Activity mContext) {
        // Logging out replaces uid and user_token with the device's values, blanks the profile
        // fields and sets login_type to "0", which makes isLogin return false.
        ACache mACache = ACache.get(mContext);
        mACache.put("uid", UserInfoUtils.getDevice(mContext));
        mACache.put("user_token", UserInfoUtils.getDeviceToken(mContext));
        mACache.put("phone", "");
        mACache.put("user_nick", "");
        mACache.put("user_icon", "");
        mACache.put("login_type", "0");
        mACache.put("userispush", "");
        mACache.put("signature", "");

        // An empty alias is set so the push service no longer ties this device to the former
        // user's alias.
        JPushInterface.setAlias(FZApplication.getContext(), "", null);
        // Two events are posted, a LoginEvent and the plain String "login", so subscribers of
        // either event type refresh.
        EventBus.getDefault().post(new LoginEvent("login"));
        EventBus.getDefault().post("login");
    }

    public static void showOffSiteLoginDialog(final Activity mContext, final boolean finishCurrentActivity) {
        // A null or finishing activity cannot host the dialog, so nothing is shown then.
        if(null == mContext || mContext.isFinishing()) return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("通知");
        builder.setMessage("账号在其他地方登录")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, LoginAndRegisterActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                        if (finishCurrentActivity) {
                            mContext.finish();
                        }
                    }
                });
        // The dialog cannot be dismissed by back or an outside tap; only the button closes it,
        // opening the login screen with type 0 and optionally finishing the current activity.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * 轮询检查热更新查询请求
     */
    public static void checkWhetcherQueryNewPatchLocal() {
        // Decides whether to ask the server about a new patch: the cached interval, cached offset
        // and last query time give a server-adjusted elapsed time, and the server is asked once
        // that exceeds the interval.
        ACache mACache = ACache.get(FZApplication.getContext());

        Object timeOutObj = mACache.getAsObject("QueryPatchTime");
        try {
            // Without a cached interval, unboxing null throws NullPointerException, which the
            // catch absorbs, leaving Constant.ALI_SOPHIX_TIME as it was; a non-positive interval
            // is ignored too.
            long timeOut = (long) timeOutObj;
            if (timeOut > 0) {
                Constant.ALI_SOPHIX_TIME = timeOut;
            }
        } catch (Exception e) {
        }

        Object timeDiffObj = mACache.getAsObject("timeDiff");
        long timeDiff = 0;
        if (null != timeDiffObj) {
            try {
                timeDiff = (long) timeDiffObj;
            } catch (Exception e) {
            }
        }

        Object lastQueryTimeObj = mACache.getAsObject("LastQueryTime");
        long lastQueryTime = 0;
        if (null != lastQueryTimeObj) {
            try {
                lastQueryTime = (long) lastQueryTimeObj;
            } catch (Exception e) {
            }
        }


        // Server-adjusted like the LastQueryTime written by checkWhetherQueryNewPatchServer, so
        // the two values are on the same clock.
        long currentTime = System.currentTimeMillis() + timeDiff;

        // Integer division truncates: with an interval of 3600 a gap of 3600999 ms gives 3600,
        // which is not greater, so the query waits until the gap reaches 3601000 ms. Without a
        // recorded query the last time is 0 and the gap is the whole epoch time.
        if ((currentTime - lastQueryTime) / 1000 > Constant.ALI_SOPHIX_TIME) { //轮询间隔

            checkWhetherQueryNewPatchServer();
        }
    }

    /**
     * 是否查询新补丁
     */
    public static void checkWhetherQueryNewPatchServer() {
        // Only a status-1 reply whose flag is "0" records the current server-adjusted time as
        // LastQueryTime and restarts the interval; any other reply leaves it, so the next local
        // check asks again.
        OkHttpUtils.post().url(AddressApi.getWhetherHotFix()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                LogUtil.d("QF", "getWhetherHotFix:" + response);
                HotFixBean bean = JSON.parseObject(response, HotFixBean.class);
                if (bean == null || bean.getStatus() != 1) {
                    return;
                }
                HotFixBean.Data data = bean.getData();
                if (null == data) {
                    return;
                }
                // 0  查询新补丁
                if ("0".equals(data.getIsOrNo())) {
                    ACache mACache = ACache.get(FZApplication.getContext());

                    Object timeDiffObj = mACache.getAsObject("timeDiff");
                    long timeDiff = 0;
                    if (null != timeDiffObj) {
                        try {
                            timeDiff = (long) timeDiffObj;
                        } catch (Exception e) {
                        }
                    }

                    //更新查询时间
                    long currentTime = System.currentTimeMillis() + timeDiff;
                    mACache.put("LastQueryTime", currentTime);
                }
            }
        });
    }

    /**
     * 获取视频时长，先通过FFMPEG，取不到再通过MediaMetadataRetriever
     *
     * @param path
     * @return
     */
    public static int getVideoDuration(String path) {
        // Returns the duration in milliseconds as reported by the retrievers. The platform
        // retriever is only tried when the FFmpeg result is not positive.
        int duration = 0;
        //1.先通过FFMPEG获取
        duration = getVideoDurationByFFMPEG(path);
        // If both steps fail, duration keeps the FFmpeg result, which is 0 whenever that step
        // failed.
        if (duration > 0)
            return duration;

        //2.通过MediaMetadataRetriever获取
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            // A null path skips setDataSource; extraction then yields nothing usable, and parseInt
            // of null throws NumberFormatException, which the catch absorbs.
            if (null != path) {
                HashMap<String, String> headers = new HashMap<String, String>();
                // The header map is sent with network sources through the setDataSource overload
                // that accepts request headers.
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retr.setDataSource(path, headers);
            }
            String time = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.parseInt(time);
        } catch (Exception e) {

        } finally {
            try {
                // Release runs in its own try so a failure while freeing the retriever cannot
                // replace the result.
                retr.release();
            } catch (Exception ignored) {
            }
        }
        return duration;
    }

    /**
     * 通过FFMPEG获取视频时长
     *
     * @param path
     * @return
     */
    public static int getVideoDurationByFFMPEG(String path) {
        // Returns the FFmpeg-reported duration in milliseconds, or 0 when the source cannot be
        // opened or the value is missing or not numeric.
        FFmpegMediaMetadataRetriever retr = new FFmpegMediaMetadataRetriever();
        try {
            if (null != path) {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("User-Agent", "Mozilla/5.0 (Linux; U; Android 4.4.2; zh-CN; MW-KW-001 Build/JRO03C) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 UCBrowser/1.0.0.001 U4/0.8.0 Mobile Safari/533.1");
                retr.setDataSource(path, headers);
            }
            String time = retr.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
            return Integer.parseInt(time);
        } catch (Exception e) {

        } finally {
            // The finally block releases the native retriever before the parsed value is returned,
            // on success and on failure.
            retr.release();
        }
        return 0;
    }


    /**
     * 判断Activity是否Destroy
     *
     * @param activity
     * @return
     */
    public static boolean isDestroy(Activity activity) {
        // isDestroyed exists only from Jelly Bean MR1, so on older releases only a null or
        // finishing activity counts as destroyed.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Fetches startup data with type "0", posts the unread message count, and shows a full-screen
     * ad dialog when the reply carries an ad; the context must be an Activity because it is cast
     * before showing the dialog.
     */
    public static void getFullScreenAdNoticeFromServer(final Context mContext) {
        OkHttpUtils.post().url(AddressApi.getStartUp("0")).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int arg2) {

            }

            @Override
            public void onResponse(String response, int arg1) {
                if (response == null) {
                    return;
                }
                LogUtil.d("zxn", "getFullScreenAdNoticeFromServer():" + response);
                final SystemStartupBean bean = JSON.parseObject(response, SystemStartupBean.class);
                if (bean == null || bean.getStatus() != 1) {
                    return;
                }
                final SystemStartupBean.AdDataBean adDataBean = bean.getData() != null ? bean.getData().getAd() : null;
                if (bean.getData() != null) {
                    // msgcount must be numeric; otherwise Integer.valueOf throws and the callback
                    // ends before the ad step.
                    int unread = Integer.valueOf(bean.getData().getMsgcount());
                    EventBus.getDefault().post(new SysMessageEvent(unread));
                }
                if (adDataBean != null) {
                    String adpicture = adDataBean.getAdpicture();

                    // Checked after the reply arrives because the activity may have closed while
                    // the request ran; the dialog is shown only for a live activity.
                    if (CommonTools.isDestroy((Activity) mContext)) {
                        return;
                    }
                    FullScreenAdDialog.showDialog(mContext,adpicture,new FullScreenAdDialog.DialogListener() {

                        @Override
                        public void onOk() {
                            LogUtil.d("zxn", "getFullScreenAdNoticeFromServer():点击图片了！！！");
                            String adurl = adDataBean.getAdurl();
                            String adtitle = adDataBean.getAdtitle();
                            // A tap on the picture opens the ad page only when the ad has a
                            // non-empty url; a null title is passed on as is.
                            if (adurl != null && !"".equals(adurl)) {
                                Intent intent = new Intent(mContext, AdvertisementH5Activity.class);
                                intent.putExtra("from", "ad");
                                intent.putExtra("url",adurl);
                                intent.putExtra("title",adtitle);
                                mContext.startActivity(intent);
                            }
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.d("zxn", "getFullScreenAdNoticeFromServer():点击关闭按钮了！！！");
                        }
                    });
                }
            }
        });
    }


    //平板版
    public static boolean isPad(Context context) {
        // Decided by the setting AppConfig.getAppDeviceType(). The context is not used.
        if (AppConfig.getAppDeviceType() == AppDeviceType.pad) {
            return true;
        } else {
            return false;
        }
    }

    //电视版
    public static boolean isTV(Context context) {
        // Like isPad, this reads only AppConfig.getAppDeviceType(), so a single setting never
        // makes both methods return true.
        if (AppConfig.getAppDeviceType() == AppDeviceType.tv) {
            return true;
        } else {
            return false;
        }
    }
}
