/*
 * Tracks open activities in one static stack shared by all callers. addActivity pushes an activity
 * and removeActivity takes it out, so the last one added is the top. Other methods look up, count
 * or finish activities by exact class, and AppExit finishes every tracked activity, then asks the
 * system to kill the package's background processes.
 */
package com.valmeza.aiyaya.application;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Stack;

/**
 * 应用程序Activity管理类：用于Activity管理和应用程序退出
 */
public class AppManager {

    /**
     * Created lazily by addActivity; the null checks below treat a null stack as empty.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (activityStack != null) {
            activityStack.remove(activity);
        }
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.isEmpty()) {
            return null;
        }
        // lastElement is the most recently added activity that has not been removed.
        return activityStack.lastElement();
    }

    public Activity getActivity(int index) {
        return activityStack.get(index);
    }

    public int getActivitySize() {
        return activityStack == null ? 0 : activityStack.size();
    }

    public boolean isExistActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                // equals on Class matches the exact class only; a subclass of cls does not match.
                if (activity.getClass().equals(cls)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 结束指定类名的Activity
     */
    public void killActivity(Class<?> cls) {
        if (activityStack == null) {
            return;
        }
        // Iterates over a copy, so removing from activityStack inside the loop does not throw
        // ConcurrentModificationException. Every instance of cls is finished, not only the first.
        for (Activity activity : new Stack<Activity>() {{ addAll(activityStack); }}) {
            if (activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        if (activityStack == null) {
            return;
        }
        for (Activity activity : activityStack) {
            if (activity != null) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the stack is empty even while some of those finishes are
        // still pending.
        activityStack.clear();
    }

    /**
     * 退出应用程序
     */
    public void AppExit(Context context) {
        finishAllActivity();
        ActivityManager activityMgr = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityMgr.killBackgroundProcesses(context.getPackageName());
    }
}
