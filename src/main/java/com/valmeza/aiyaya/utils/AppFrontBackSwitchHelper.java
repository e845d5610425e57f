/*
 * Tracks whether any activity of the application is started and reports foreground and background
 * switches to one listener. register stores the listener and hooks the lifecycle callbacks. The
 * callbacks count started activities, calling onFront when the count rises from 0 to 1 and onBack
 * when it falls from 1 to 0.
 */
package com.valmeza.aiyaya.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class AppFrontBackSwitchHelper {

    private OnAppStatusListener mOnAppStatusListener;

    public void register(Application application, OnAppStatusListener onAppStatusListener) {
        mOnAppStatusListener = onAppStatusListener;
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    /**
     * Only unhooks the callbacks. The listener stays stored and the count keeps its value, so
     * registering again continues from it.
     */
    public void unRegister(Application application) {
        application.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    public interface OnAppStatusListener {
        void onFront(Activity activity);

        void onBack(Activity activity);
    }

    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        // Started minus stopped activities. Moving between two activities keeps it at 1 or more,
        // because the next one starts before the previous one stops, so no event fires.
        private int activityStartCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            if (activityStartCount == 1 && mOnAppStatusListener != null) {
                // 从后台返回前台
                mOnAppStatusListener.onFront(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            if (activityStartCount == 0 && mOnAppStatusListener != null) {
                // 从前台到后台
                mOnAppStatusListener.onBack(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };
}
