package com.belvirex.basic.component;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Stack of the app's live screens: each BaseActivity adds itself on create and removes itself on
 * destroy. The last entry is the screen on top.
 */
public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** The screen under the top one, or null. */
    public synchronized Activity getPreActivity() {
        int size = mActivities.size();
        return size >= 2 ? mActivities.get(size - 2) : null;
    }

    /** The screen two below the top one, or null. */
    public synchronized Activity getPrePreActivity() {
        int size = mActivities.size();
        return size >= 3 ? mActivities.get(size - 3) : null;
    }

    public synchronized void finishAllActivity() {
        List<Activity> activities = new ArrayList<>(mActivities);
        mActivities.clear();
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
