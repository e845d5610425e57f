/*
 * Holds app-wide state: the Application instance and its context in static fields set in onCreate,
 * and static flags that screens set and read to decide whether course pages reload. A start/stop
 * counter reports the app moving between foreground and background. onCreate also registers a
 * connectivity receiver and sets up deep links so that they open MiddleActivity.
 */
package com.valmeza.aiyaya.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.microquation.linkedme.android.LinkedME;
import com.valmeza.aiyaya.beans.SplashBean;
import com.valmeza.aiyaya.receiver.ConnectionChangeReceiver;
import com.valmeza.aiyaya.ui.MiddleActivity;
import com.valmeza.aiyaya.utils.SPUtils;

/**
 * The app's Application: keeps the app context, the flags that screens share and the
 * foreground/background state of the app.
 */
public class FZApplication extends Application {

    private static FZApplication instance;
    /**
     * Set once in onCreate and null before it runs.
     */
    private static Context context;

    //课程信息需要刷新（登录、购买、退出后）
    public static boolean mIsRefreshCourseCollection = false;
    public static boolean mIsRefreshCourseFragment = false;
    //启动页配置的引导注册信息
    public static SplashBean.Data.Guide mGuide;

    public static final int STATE_FOREGROUND = 0;
    public static final int STATE_BACKGROUND = 1;

    private AppBackgroundListener mAppBackgroundListener;
    /**
     * Counts activities that have started and not yet stopped; only the two lifecycle callbacks
     * below change it.
     */
    private int mStartedActivities = 0;

    public interface AppBackgroundListener {
        void onAppStateChange(int state);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        // Registered here, not in the manifest: since API 24 a manifest receiver no longer gets
        // CONNECTIVITY_ACTION.
        registerReceiver(new ConnectionChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // The deep-link service: a shared link that opens the app is handed to MiddleActivity.
        LinkedME.getInstance(this);
        LinkedME.getInstance().setHandleActivity(MiddleActivity.class.getName());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old count, so only the start that takes it from 0 to
                // 1 reports foreground. For example: A starts (0 to 1, foreground), B starts (1 to
                // 2), A stops (2 to 1), B stops (1 to 0, background). Switching screens never
                // reports background, because the next activity starts before the previous one
                // stops.
                if (mStartedActivities++ == 0 && mAppBackgroundListener != null) {
                    mAppBackgroundListener.onAppStateChange(STATE_FOREGROUND);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement compares the new count, so only the stop that brings it to 0
                // reports background.
                if (--mStartedActivities == 0 && mAppBackgroundListener != null) {
                    mAppBackgroundListener.onAppStateChange(STATE_BACKGROUND);
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static FZApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Holds a single listener: setting another replaces it, and null silences the reports while
     * the count keeps running.
     */
    public void setAppBackgroundListener(AppBackgroundListener listener) {
        mAppBackgroundListener = listener;
    }

    /**
     * 登录状态或购买信息改变后，课程相关页面需重新加载
     */
    public static void setRefreshCourseInfo() {
        mIsRefreshCourseCollection = true;
        mIsRefreshCourseFragment = true;
    }

    /**
     * 用户是否已确认《个人信息保护指引》（主界面弹窗点“知道了”后保存为"0"）
     */
    public static boolean getIsAgreement(Context context) {
        // Calling equals on the literal means a missing value (null) gives false rather than an
        // exception; any value other than "0" also gives false.
        return "0".equals(SPUtils.getString(context, SPUtils.PARAMS_MAIN_ACTIVITY_SHOW_PRIVACY_DIALOG));
    }

    /**
     * @return {屏幕高, 屏幕宽}
     */
    public int[] getScreen() {
        // On a portrait 1080×1920 screen this returns {1920, 1080}, height first.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return new int[]{dm.heightPixels, dm.widthPixels};
    }
}
