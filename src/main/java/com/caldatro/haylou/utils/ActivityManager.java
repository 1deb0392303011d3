package com.caldatro.haylou.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.Iterator;
import java.util.Stack;

/**
 * Activity 栈管理: BaseActivity adds each activity when it is created and removes it when it is
 * destroyed.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getAppManager() {
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * @return the activity added last, or null when none is open
     */
    public synchronized Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * Finishes every open activity of the class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every open activity of the class with RESULT_OK and the intent as its result.
     */
    public synchronized void finishActivity(Class<?> cls, Intent intent) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                activity.setResult(Activity.RESULT_OK, intent);
            }
        }
        finishActivity(cls);
    }

    public synchronized void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * Finishes every open activity but those of the class.
     */
    public synchronized void finishOthersActivity(Class<?> cls) {
        Iterator<Activity> it = activityStack.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }
}
