/*
 * One shared instance keeps activities in the order they were added. Screens add and remove
 * themselves, last returns the newest, and clearAll finishes every one.
 */
package com.elderix.tutuyue.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens of the app, so a forced logout can close them all.
 */
public class CActivityManager {

    private static final CActivityManager INSTANCE = new CActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    public static CActivityManager getInstance() {
        return INSTANCE;
    }

    public void addNew(Activity activity) {
        // Adding the same activity twice keeps its first place.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public Activity last() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    public void clearAll() {
        // The loop runs over a copy of an already emptied list, so later remove calls cannot
        // disturb it.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
