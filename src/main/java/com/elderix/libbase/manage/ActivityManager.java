/*
 * Holds activities in a stack in push order; popActivity removes the given one wherever it sits,
 * not just the top.
 */
package com.elderix.libbase.manage;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open base screens in the order they were created.
 */
public class ActivityManager {
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        // Holder's INSTANCE is created when Holder is loaded, on the first getInstance call.
        return Holder.INSTANCE;
    }

    public void pushActivity(Activity activity) {
        activityStack.push(activity);
    }

    public void popActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the stack leaves it unchanged.
        activityStack.remove(activity);
    }

    private static final class Holder {
        private static final ActivityManager INSTANCE = new ActivityManager();
    }
}
