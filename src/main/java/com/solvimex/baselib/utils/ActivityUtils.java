/*
 * Keeps a static list of activities in creation order, fed by BaseActivity, and finishes groups of
 * them chosen by exact class.
 */
package com.solvimex.baselib.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理：BaseActivity创建时入栈、销毁时出栈
 */
public class ActivityUtils {

    private static final List<Activity> activityStack = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 栈中是否有该类的Activity
     */
    public static boolean include(Class<?> cls) {
        for (Activity activity : activityStack) {
            // Exact class match: a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 关闭除该类以外的所有Activity
     */
    public static void finishAllExcept(Class<?> cls) {
        // Iterates over a copy so removing from activityStack inside the loop does not break the
        // iteration; the later removeActivity from onDestroy then finds nothing to remove.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.getClass().equals(cls)) {
                activityStack.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 从栈顶依次关闭，直到该类的Activity（它本身保留）
     */
    public static void popAllActivityUntilSpecify(Class<?> cls) {
        // Walks from the top down, so removing index i leaves lower indices intact: for [A, B, C]
        // with cls A, C and B are finished and A stays; if no activity matches, all are finished.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                break;
            }
            activityStack.remove(i);
            activity.finish();
        }
    }
}
