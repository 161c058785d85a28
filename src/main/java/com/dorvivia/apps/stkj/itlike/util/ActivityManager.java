package com.dorvivia.apps.stkj.itlike.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// 记录打开的界面，finishAll 关闭它们（登录页、主页启动时清掉之前的界面）
public class ActivityManager {
    public static ActivityManager activityManager = new ActivityManager();

    private final List<Activity> activities = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The activity added during the current main-thread message, i.e. one still being launched. finishAll is
     * called from a screen's onCreate, so this is the caller, and finishAll leaves it open.
     */
    private Activity launching;

    public static ActivityManager getActivityManager() {
        return activityManager;
    }

    public void addActivity(final Activity activity) {
        activities.add(activity);
        launching = activity;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (launching == activity) {
                    launching = null;
                }
            }
        });
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
        if (launching == activity) {
            launching = null;
        }
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != launching) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
