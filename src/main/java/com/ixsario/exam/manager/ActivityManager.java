/*
 * Tracks live activities through Application lifecycle callbacks. init must be called once with
 * the Application before activities are created, or they are never recorded. After that,
 * onActivityCreated adds each activity, onActivityDestroyed removes it, and finishAllActivities
 * asks every activity that is not already finishing to finish.
 */
package com.ixsario.exam.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理存活的 Activity，由 Application 调用 init 注册
 */
public final class ActivityManager implements Application.ActivityLifecycleCallbacks {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ActivityManager instance;

    /**
     * Not synchronized; the lifecycle callbacks run on the main thread, so code that changes or
     * reads this list belongs there too.
     */
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActivityManager.class) {
                if (instance == null) {
                    instance = new ActivityManager();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        // Registering twice would record each activity twice, while onActivityDestroyed removes
        // only one entry per call.
        application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * 销毁所有的 Activity
     */
    public void finishAllActivities() {
        // Loops over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
