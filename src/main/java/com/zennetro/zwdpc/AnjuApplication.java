package com.zennetro.zwdpc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities, so the one in front can be reached from anywhere and
 * all of them can be closed at once.
 */
public class AnjuApplication extends Application {
    /**
     * Set in onCreate and null before it, so nothing may call getInstance from code that runs
     * before the application is created.
     */
    private static AnjuApplication instance;
    private final List<Activity> activities = new ArrayList<>();

    public static AnjuApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The newest open activity that is not finishing, or the application when none is open.
     */
    public Context getCurrentContext() {
        // Newest first, skipping finishing ones, so a screen that is closing never becomes the
        // context.
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (!activities.get(i).isFinishing()) {
                return activities.get(i);
            }
        }
        return this;
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        // Iterates a copy so that removeActivity during the loop cannot break the iteration.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
